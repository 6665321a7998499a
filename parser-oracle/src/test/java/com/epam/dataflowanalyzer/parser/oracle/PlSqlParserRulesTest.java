/*
 * Runs PlSqlParserProcessor directly, without Spring, on small PL/SQL scripts, and checks one
 * group of rules per test. The groups are table read and modify roles, routine calls with their
 * name parts and links, and the statement, join and clause counters. They also cover package body
 * members, comment character counts, lexer error positions and blank input. Entities and source
 * excerpts are compared through the entities and between helpers of OracleParserProcessorTest.
 */
package com.epam.dataflowanalyzer.parser.oracle;

import static com.epam.dataflowanalyzer.parser.oracle.OracleParserProcessorTest.between;
import static com.epam.dataflowanalyzer.parser.oracle.OracleParserProcessorTest.entities;
import static org.assertj.core.api.Assertions.assertThat;

import com.epam.dataflowanalyzer.commons.parser.exception.Position;
import com.epam.dataflowanalyzer.parser.oracle.model.OracleParseEntity;
import com.epam.dataflowanalyzer.parser.oracle.model.OracleSQLParseOutput;

import java.util.List;

import org.junit.jupiter.api.Test;

class PlSqlParserRulesTest {

    private final PlSqlParserProcessor processor = new PlSqlParserProcessor();

    /**
     * Fails the test on any parsing error, so every later assertion sees output from a clean
     * parse.
     */
    private OracleSQLParseOutput parse(String sql) {
        OracleSQLParseOutput output = processor.process(sql);
        assertThat(output.getParsingErrors()).isEmpty();
        return output;
    }

    @Test
    void tablesAreModifiedWhereWrittenAndReadWhereRead() {
        OracleSQLParseOutput output = parse("""
                SELECT * FROM t_from a JOIN t_join b ON b.id = a.id WHERE a.x IN (SELECT x FROM t_in);
                INSERT INTO t_ins (id) SELECT id FROM t_ins_src;
                UPDATE t_upd SET v = (SELECT MAX(v) FROM t_upd_src) WHERE EXISTS (SELECT 1 FROM t_exists);
                DELETE FROM hr.t_del@remote WHERE id IN (SELECT id FROM t_del_src);
                MERGE INTO t_merge m USING (SELECT id FROM t_using_sub) s ON (m.id = s.id)
                  WHEN NOT MATCHED THEN INSERT (id) VALUES (s.id);
                MERGE INTO t_merge2 m USING t_using n ON (m.id = n.id) WHEN MATCHED THEN UPDATE SET m.v = n.v;
                CREATE TABLE t_created AS SELECT * FROM t_ctas_src;
                """);

        // INSERT, UPDATE, DELETE and MERGE targets are MODIFY, while subqueries and USING sources
        // are READ. hr.t_del@remote puts the link name first, giving REMOTE.HR.T_DEL. The CREATE
        // TABLE AS target t_created yields no entity, though its source is read, and aliases
        // produce no entries.
        assertThat(entities(output)).containsExactlyInAnyOrder(
                "TABLE READ T_FROM", "TABLE READ T_JOIN", "TABLE READ T_IN", "TABLE MODIFY T_INS",
                "TABLE READ T_INS_SRC", "TABLE MODIFY T_UPD", "TABLE READ T_UPD_SRC", "TABLE READ T_EXISTS",
                "TABLE MODIFY REMOTE.HR.T_DEL", "TABLE READ T_DEL_SRC", "TABLE MODIFY T_MERGE",
                "TABLE READ T_USING_SUB", "TABLE MODIFY T_MERGE2", "TABLE READ T_USING", "TABLE READ T_CTAS_SRC",
                "ROUTINE CALL MAX");
    }

    @Test
    void routinesAreCalledWithEveryNamePartAndLink() {
        OracleSQLParseOutput output = parse("""
                begin
                  p_one;
                  pkg.p_two(1);
                  hr.pkg.p_three(p_x => 1);
                  pkg.p_four@remote(2);
                  v := f_five(3) + hr.not_a_call;
                end;
                /
                """);

        // A bare statement call such as p_one counts as a call, but hr.not_a_call inside an
        // expression without parentheses does not. The link moves to the front of the name, giving
        // REMOTE.PKG.P_FOUR.
        assertThat(entities(output)).containsExactlyInAnyOrder("ROUTINE CALL P_ONE", "ROUTINE CALL PKG.P_TWO",
                "ROUTINE CALL HR.PKG.P_THREE", "ROUTINE CALL REMOTE.PKG.P_FOUR", "ROUTINE CALL F_FIVE");
        // Only the call made through @remote carries the link flag, and its entity name keeps its
        // source case.
        assertThat(output.getEntities()).filteredOn(entity -> ((OracleParseEntity) entity).isHasLink())
                .extracting(entity -> entity.getEntityName()).containsExactly("p_four");
    }

    @Test
    void eachStatementJoinAndClauseCountsOnce() {
        OracleSQLParseOutput output = parse("""
                DECLARE
                  CURSOR c1 IS SELECT a FROM t1, t2, t3 WHERE t1.id = t2.id;
                  CURSOR c2 RETURN t1%ROWTYPE;
                BEGIN
                  FOR r IN (SELECT * FROM t1 LEFT JOIN t2 ON t2.id = t1.id CROSS JOIN t3) LOOP
                    INSERT INTO t4 SELECT * FROM t1 WHERE id IN (SELECT id FROM t5, t6);
                  END LOOP;
                  WITH w (n) AS (SELECT 1 FROM dual UNION ALL SELECT n + 1 FROM w WHERE n < 3)
                    CYCLE n SET is_cycle TO 'Y' DEFAULT 'N'
                  SELECT MAX(n) INTO v FROM w;
                  SELECT ROW_NUMBER() OVER (ORDER BY LEVEL) INTO v FROM dual START WITH 1 = 1 CONNECT BY LEVEL < 3;
                  MERGE INTO t7 USING t8 ON (t7.id = t8.id)
                    WHEN MATCHED THEN UPDATE SET t7.v = 1
                    WHEN NOT MATCHED THEN INSERT (id) VALUES (1);
                  UPDATE t9 SET v = 1;
                  DELETE t10;
                  EXECUTE IMMEDIATE 'a';
                  EXECUTE IMMEDIATE 'b' USING v;
                END;
                """);

        // c2 has no query but still counts as a cursor declaration. UPDATE and INSERT count 1 each
        // although MERGE also has UPDATE and INSERT branches, and DELETE counts 1 even without
        // FROM. The two explicit joins are LEFT JOIN and CROSS JOIN, and each EXECUTE IMMEDIATE
        // adds one for exec 2.
        assertThat(List.of(output.getCursorStatementCount(), output.getSelectStatementCount(),
                output.getMergeStatementCount(), output.getUpdateStatementCount(), output.getInsertStatementCount(),
                output.getDeleteStatementCount(), output.getJoinCount(), output.getNonAnsiJoinCount(),
                output.getComplexStatementCount(), output.getExecCount()))
                .containsExactly(2, 5, 1, 1, 1, 1, 2, 2, 6, 2);
    }

    @Test
    void packageBodyMembersAreCollectedWithNestedOnesButNotSpecsOrStandaloneUnits() {
        String script = """
                CREATE OR REPLACE PACKAGE pkg AS
                  PROCEDURE spec_only;
                END pkg;
                /
                CREATE OR REPLACE PACKAGE BODY pkg AS
                  PROCEDURE outer_proc IS
                    FUNCTION inner_fn RETURN NUMBER IS BEGIN RETURN 1; END;
                  BEGIN
                    NULL;
                  END outer_proc;
                  PROCEDURE spec_only IS BEGIN NULL; END;
                END pkg;
                /
                CREATE OR REPLACE PROCEDURE standalone IS BEGIN NULL; END;
                /
                """;

        // The spec's spec_only declaration is skipped while the body's one is kept, and the
        // standalone procedure is left out. The nested inner_fn is listed on its own even though
        // its text is also inside outer_proc's content. A member ending in a bare END; has content
        // ending there.
        assertThat(parse(script).getOraclePackageEntities())
                .extracting(entity -> entity.getType() + " " + entity.getName() + " " + entity.getContent())
                .containsExactlyInAnyOrder(
                        "PROCEDURE outer_proc " + between(script, "PROCEDURE outer_proc", "END outer_proc;"),
                        "FUNCTION inner_fn FUNCTION inner_fn RETURN NUMBER IS BEGIN RETURN 1; END;",
                        "PROCEDURE spec_only PROCEDURE spec_only IS BEGIN NULL; END;");
    }

    @Test
    void commentsAreCountedByCharacterOutsideStrings() {
        OracleSQLParseOutput output = parse(
                "SELECT '-- no' || q'[/* no */]' x FROM dual -- tail\n/* multi\nline */ SELECT 1 FROM dual;--end");

        // The three comments are 7, 16 and 5 characters long, 28 in total. The newline inside the
        // block comment counts, but the one ending the line comment does not.
        assertThat(output.getCommentedCharactersCount())
                .isEqualTo("-- tail".length() + "/* multi\nline */".length() + "--end".length());
    }

    @Test
    void lexerErrorsCarryTheirPositionAndBlankInputGivesEmptyOutput() {
        assertThat(processor.process("SELECT 1 ? FROM dual").getParsingErrors())
                .extracting(error -> error.getPosition())
                .containsExactly(new Position(1, 9));
        // Whitespace-only input must give output equal to a fresh OracleSQLParseOutput, with no
        // errors and nothing collected.
        assertThat(processor.process(" \n ")).isEqualTo(new OracleSQLParseOutput());
    }
}
