/*
 * Checks the rules of SnowflakeParserProcessor by parsing multi-statement SQL texts and comparing
 * the results with expected values. Most tests go through parse, which fails at once on any
 * parsing error. The entities helper of SnowflakeParserProcessorTest turns an output into strings
 * of kind, access and upper-cased name, and counts turns it into statement counts. The error and
 * blank-input cases call the processor directly, because parse would stop them at the error check.
 */
package com.epam.dataflowanalyzer.parser.snowflake;

import static com.epam.dataflowanalyzer.parser.snowflake.SnowflakeParserProcessorTest.counts;
import static com.epam.dataflowanalyzer.parser.snowflake.SnowflakeParserProcessorTest.entities;
import static org.assertj.core.api.Assertions.assertThat;

import com.epam.dataflowanalyzer.commons.metadata.parser.model.SQLParseOutput;

import org.junit.jupiter.api.Test;

class SnowflakeParserRulesTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own processor.
     */
    private final SnowflakeParserProcessor processor = new SnowflakeParserProcessor();

    /**
     * Asserts an empty error list before returning, so a test that expects errors must call
     * processor.process itself.
     */
    private SQLParseOutput parse(String sql) {
        SQLParseOutput output = processor.process(sql);
        assertThat(output.getParsingErrors()).isEmpty();
        return output;
    }

    @Test
    void tableSourcesFollowTheStatementAroundThem() {
        // Targets of UPDATE, DELETE, MERGE, each INTO of INSERT FIRST, CREATE and both names of a
        // RENAME are MODIFY; tables read in FROM, JOIN, USING, subqueries and LIKE are READ.
        assertThat(entities(parse("""
                UPDATE s.upd u SET v = f.v FROM s.upd_src f JOIN s.upd_join j ON j.id = f.id WHERE u.id = f.id;
                DELETE FROM s.del USING s.del_using WHERE del.id IN (SELECT id FROM s.del_sub);
                MERGE INTO s.mrg m USING s.mrg_src x JOIN s.mrg_join y ON x.id = y.id ON m.id = x.id
                  WHEN MATCHED THEN UPDATE SET m.v = x.v WHEN NOT MATCHED THEN INSERT (id) VALUES (x.id);
                INSERT FIRST WHEN v > 0 THEN INTO s.ins_pos ELSE INTO s.ins_neg SELECT v FROM s.ins_src;
                CREATE TABLE s.ctas AS SELECT * FROM s.ctas_src;
                CREATE TABLE s.copy LIKE s.copy_src;
                ALTER TABLE s.old_name RENAME TO s.new_name;
                """))).containsExactlyInAnyOrder(
                "TABLE MODIFY S.UPD", "TABLE READ S.UPD_SRC", "TABLE READ S.UPD_JOIN", "TABLE MODIFY S.DEL",
                "TABLE READ S.DEL_SUB", "TABLE MODIFY S.MRG", "TABLE READ S.MRG_SRC", "TABLE READ S.MRG_JOIN",
                "TABLE MODIFY S.INS_POS", "TABLE MODIFY S.INS_NEG", "TABLE READ S.INS_SRC", "TABLE MODIFY S.CTAS",
                "TABLE READ S.CTAS_SRC", "TABLE MODIFY S.COPY", "TABLE READ S.COPY_SRC", "TABLE MODIFY S.OLD_NAME",
                "TABLE MODIFY S.NEW_NAME");
        // Routines: altered with and without a new name, dropped, described.
        assertThat(entities(parse("""
                ALTER FUNCTION s.f(NUMBER) RENAME TO s.g;
                ALTER FUNCTION s.h(VARCHAR) SET SECURE;
                DROP PROCEDURE s.p(VARCHAR);
                DESCRIBE FUNCTION s.d();
                """))).containsExactlyInAnyOrder(
                "ROUTINE MODIFY S.F", "ROUTINE MODIFY S.G", "ROUTINE MODIFY S.H", "ROUTINE MODIFY S.P",
                "ROUTINE READ S.D");
    }

    @Test
    void subqueryTableFunctionAndValuesSourcesAreParsed() {
        // TABLE(s.split_rows(...)) yields a READ entity, while the VALUES list and LATERAL FLATTEN
        // yield none.
        SQLParseOutput output = parse("""
                INSERT INTO s.tgt
                SELECT q.id FROM (SELECT id FROM s.inner_src) q
                  JOIN TABLE(s.split_rows(q.id)) r ON r.id = q.id
                  LEFT JOIN (VALUES (1, 'a'), (2, 'b')) v (id, name) ON v.id = q.id,
                  LATERAL FLATTEN(input => q.payload) f;
                MERGE INTO s.mrg USING (SELECT id FROM s.mrg_sub) x ON s.mrg.id = x.id WHEN MATCHED THEN DELETE;
                """);

        // Named sources count, and so do the tables of a subquery in FROM.
        assertThat(entities(output)).containsExactlyInAnyOrder("TABLE MODIFY S.TGT", "TABLE READ S.SPLIT_ROWS",
                "TABLE READ S.INNER_SRC", "TABLE MODIFY S.MRG", "TABLE READ S.MRG_SUB");
        // The two joins are JOIN TABLE(...) and LEFT JOIN (VALUES ...); the comma before LATERAL
        // adds none.
        assertThat(output.getJoinCount()).isEqualTo(2);
    }

    @Test
    void procedureBodiesAreParsedOrKeptAsText() {
        // The first body is Snowflake Scripting in a $$ block, so its statements are parsed; the
        // JAVASCRIPT body stays a string, so s.ignored is never reported.
        SQLParseOutput output = parse("""
                CREATE OR REPLACE PROCEDURE s.load(n INTEGER) RETURNS VARCHAR LANGUAGE SQL AS
                $$
                DECLARE
                  total INTEGER DEFAULT 0;
                BEGIN
                  IF (n > 0) THEN
                    INSERT INTO s.facts SELECT * FROM s.stage;
                  ELSE
                    CREATE VIEW s.v_empty AS SELECT 1 AS one;
                  END IF;
                  FOR i IN 1 TO n DO
                    total := total + i;
                  END FOR;
                  EXECUTE IMMEDIATE 'TRUNCATE TABLE s.stage';
                  RETURN 'done';
                EXCEPTION
                  WHEN OTHER THEN RETURN 'failed';
                END;
                $$;
                CREATE PROCEDURE s.js() RETURNS STRING LANGUAGE JAVASCRIPT AS
                $$ // runs in JavaScript
                  return snowflake.execute({sqlText: "DELETE FROM s.ignored"}) ? 'x' : 'y'; $$;
                """);

        // Statements inside the SQL body are found, the JavaScript body is a string.
        assertThat(entities(output)).containsExactlyInAnyOrder(
                "TABLE MODIFY S.FACTS", "TABLE READ S.STAGE", "VIEW MODIFY S.V_EMPTY");
        // One insert (INSERT INTO s.facts), two selects (SELECT * FROM s.stage and SELECT 1 AS
        // one) and one exec (EXECUTE IMMEDIATE); the IF and FOR of the body add nothing to these
        // counts.
        assertThat(counts(output)).containsExactly(1, 0, 0, 0, 2, 0, 0, 0, 0, 1);
        // The "// runs in JavaScript" text lies inside the $$ string, so it is not counted as a
        // comment.
        assertThat(output.getCommentedCharactersCount()).isZero();
    }

    @Test
    void nestedConstructsCountEachTime() {
        // Traced: selects 3 (CTE, main, after UNION ALL); join 1 (CROSS JOIN); case 2 (the outer
        // and the nested CASE); if 4 (IFF, IF EXISTS, IF NOT EXISTS, IF SUSPENDED); complex 3;
        // exec 2 (CALL and EXECUTE IMMEDIATE, whose CALL inside the string is not counted again).
        SQLParseOutput output = parse("""
                WITH w AS (SELECT a, ROW_NUMBER() OVER (PARTITION BY a ORDER BY b) rn FROM s.t1, s.t2)
                SELECT CASE WHEN a = 1 THEN CASE b WHEN 2 THEN 'x' END END, IFF(rn > 1, 1, 0)
                FROM w CROSS JOIN s.t3 UNION ALL SELECT 1, 2 FROM s.t4;
                DROP TABLE IF EXISTS s.t5;
                CREATE TABLE IF NOT EXISTS s.t6 (id INT);
                ALTER WAREHOUSE wh RESUME IF SUSPENDED;
                CALL s.p1(1); EXECUTE IMMEDIATE 'CALL s.p2()';
                """);

        // insert, update, delete, merge, select, join (the comma is none), case, if, complex (WITH, OVER,
        // UNION), exec
        assertThat(counts(output)).containsExactly(0, 0, 0, 0, 3, 1, 2, 4, 3, 2);
    }

    @Test
    void commentsAndErrors() {
        // All three comment forms count; dashes inside a string do not.
        assertThat(parse("SELECT '-- no' /* one */ FROM t -- two\n// three").getCommentedCharactersCount())
                .isEqualTo("/* one */".length() + "-- two".length() + "// three".length());
        // The unclosed quote must give at least one parsing error rather than an exception.
        assertThat(processor.process("SELECT 'unclosed FROM t").getParsingErrors()).isNotEmpty();
        // Input of only whitespace gives an output equal to a freshly built SQLParseOutput, with
        // every count zero.
        assertThat(processor.process(" \n ")).isEqualTo(new SQLParseOutput());
    }
}
