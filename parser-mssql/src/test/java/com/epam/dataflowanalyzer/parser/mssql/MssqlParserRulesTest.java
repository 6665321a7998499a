/*
 * Runs MssqlParserProcessor directly on small T-SQL scripts and checks one group of rules per
 * test. The groups are which tables are read or modified, which routines count as called, the
 * statement and join counters, characters inside comments, and blank input. Entity checks compare
 * the strings that the imported entities helper builds, and the expected names appear upper-cased
 * even where the SQL writes them in lower case.
 */
package com.epam.dataflowanalyzer.parser.mssql;

import static com.epam.dataflowanalyzer.parser.mssql.MssqlParserProcessorTest.entities;
import static org.assertj.core.api.Assertions.assertThat;

import com.epam.dataflowanalyzer.commons.metadata.parser.model.SQLParseOutput;
import com.epam.dataflowanalyzer.parser.mssql.model.MssqlParseEntity;

import java.util.List;

import org.junit.jupiter.api.Test;

class MssqlParserRulesTest {

    /**
     * JUnit Jupiter makes a new test instance for each test method by default, so every test gets
     * its own processor.
     */
    private final MssqlParserProcessor processor = new MssqlParserProcessor();

    /**
     * Fails the test on any parsing error, so the later assertions only ever look at output from a
     * script that parsed cleanly.
     */
    private SQLParseOutput parse(String sql) {
        SQLParseOutput output = processor.process(sql);
        assertThat(output.getParsingErrors()).isEmpty();
        return output;
    }

    @Test
    void tablesAreModifiedWhereStoredAndReadWhereRead() {
        SQLParseOutput output = parse("""
                CREATE TABLE dbo.t_new (id INT NOT NULL PRIMARY KEY, parent_id INT REFERENCES dbo.t_parent (id))
                ALTER TABLE dbo.t_alt ADD note NVARCHAR(100) NULL
                CREATE INDEX ix_idx ON dbo.t_idx (id)
                SELECT id INTO #copy FROM dbo.t_src WITH (NOLOCK)
                UPDATE dbo.t_upd SET total = (SELECT SUM(v) FROM dbo.t_sub WHERE t_sub.id = t_upd.id)
                UPDATE a SET a.v = 1 FROM dbo.t_from a
                DELETE d FROM dbo.t_del d
                TRUNCATE TABLE dbo.t_trunc
                DROP TABLE IF EXISTS dbo.t_drop
                ;WITH totals AS (SELECT id FROM dbo.t_cte_src)
                MERGE dbo.t_merge AS m USING totals ON m.id = totals.id WHEN MATCHED THEN DELETE;
                GO
                CREATE VIEW dbo.v_new AS SELECT id FROM dbo.t_view_src
                GO
                CREATE TRIGGER dbo.tr_audit ON dbo.t_trig AFTER INSERT AS
                    INSERT INTO dbo.t_audit (id) SELECT id FROM inserted
                """);

        // Some targets here are MODIFY and some are READ. The CREATE TABLE target is MODIFY while
        // its REFERENCES table is READ, and the CREATE INDEX target is only READ. UPDATE or DELETE
        // through an alias yields a READ table plus an ALIAS entry, and the trigger's inserted
        // pseudo-table shows up as a plain TABLE READ.
        assertThat(entities(output)).containsExactlyInAnyOrder(
                "TABLE MODIFY DBO.T_NEW", "TABLE READ DBO.T_PARENT", "TABLE MODIFY DBO.T_ALT", "TABLE READ DBO.T_IDX",
                "TABLE MODIFY #COPY", "TABLE READ DBO.T_SRC", "TABLE MODIFY DBO.T_UPD", "TABLE READ DBO.T_SUB",
                "TABLE READ DBO.T_FROM", "ALIAS READ A", "TABLE READ DBO.T_DEL", "ALIAS READ D",
                "TABLE MODIFY DBO.T_TRUNC", "TABLE MODIFY DBO.T_DROP", "TABLE READ DBO.T_CTE_SRC", "ALIAS READ TOTALS",
                "TABLE MODIFY DBO.T_MERGE", "ALIAS READ M", "TABLE MODIFY DBO.V_NEW", "TABLE READ DBO.T_VIEW_SRC",
                "TABLE MODIFY DBO.T_AUDIT", "TABLE READ INSERTED", "ROUTINE CALL SUM");
    }

    @Test
    void routinesAreCalledWithEveryNamePartAndNotWhenDefined() {
        SQLParseOutput output = parse("""
                CREATE PROCEDURE dbo.p_def @x INT AS
                    EXEC p_one @x
                    EXECUTE dbo.p_two @a = 1, @b = @x OUTPUT
                    EXEC db.dbo.p_three
                    EXEC srv.db.dbo.p_four
                    EXEC ('SELECT 1')
                    SELECT dbo.fn_scalar(1), CAST(@x AS BIGINT) FROM dbo.fn_table(2) f
                GO
                DROP FUNCTION dbo.fn_old
                """);

        // Only ROUTINE entries are kept. The defined procedure dbo.p_def, the dropped dbo.fn_old,
        // the string EXEC and CAST must not appear, and every name part up to four is kept.
        assertThat(entities(output)).filteredOn(entity -> entity.startsWith("ROUTINE")).containsExactlyInAnyOrder(
                "ROUTINE CALL P_ONE", "ROUTINE CALL DBO.P_TWO", "ROUTINE CALL DB.DBO.P_THREE",
                "ROUTINE CALL SRV.DB.DBO.P_FOUR", "ROUTINE CALL DBO.FN_SCALAR", "ROUTINE CALL DBO.FN_TABLE");
        // Only the four-part name srv.db.dbo.p_four carries a server name, so "srv" must occur
        // exactly once across all entities.
        assertThat(output.getEntities()).extracting(entity -> ((MssqlParseEntity) entity).getServerName())
                .containsOnlyOnce("srv");
        // There are five EXEC or EXECUTE keywords: p_one, dbo.p_two, p_three, p_four and the
        // string form EXEC ('SELECT 1'). The last one counts even though it yields no routine
        // entity.
        assertThat(output.getExecCount()).isEqualTo(5);
    }

    @Test
    void eachStatementJoinAndExpressionCountsOnce() {
        SQLParseOutput output = parse("""
                SELECT * FROM dbo.a CROSS JOIN dbo.b LEFT JOIN dbo.c ON c.id = b.id CROSS APPLY dbo.fn(a.id) f, dbo.d
                WHERE EXISTS (SELECT 1 FROM dbo.e UNION SELECT 2)
                MERGE dbo.t USING dbo.s ON t.id = s.id
                WHEN MATCHED THEN DELETE
                WHEN NOT MATCHED THEN INSERT (id) VALUES (s.id)
                WHEN NOT MATCHED BY SOURCE THEN UPDATE SET t.v = 0;
                IF @a = 1 PRINT 'a' ELSE IF @a = 2 PRINT 'b'
                INSERT INTO @t EXEC dbo.p
                SELECT SUM(v) OVER (ORDER BY id), CASE v WHEN 1 THEN 'x' END FROM dbo.t
                """);

        // The values follow the order of the getters. There are four SELECT keywords, giving 4.
        // Update and delete stay 0 although MERGE has UPDATE and DELETE actions, and IF ... ELSE
        // IF counts as 2.
        assertThat(List.of(output.getJoinCount(), output.getNonAnsiJoinCount(), output.getSelectStatementCount(),
                output.getComplexStatementCount(), output.getMergeStatementCount(), output.getUpdateStatementCount(),
                output.getInsertStatementCount(), output.getDeleteStatementCount(), output.getIfStatementCount(),
                output.getExecCount(), output.getCaseExpressionCount()))
                .containsExactly(3, 1, 4, 2, 1, 0, 1, 0, 2, 1, 1);
    }

    @Test
    void commentsAreCountedByCharacterOutsideStrings() {
        // The '-- no comment' text is inside a string literal, so it must not count as a comment.
        SQLParseOutput output = parse("SELECT '-- no comment' /* one /* nested */ */ FROM dbo.t -- tail\nSELECT 1");

        // The nested block comment counts whole, 22 characters, and the line comment adds 7
        // without its newline, for 29 in total.
        assertThat(output.getCommentedCharactersCount())
                .isEqualTo("/* one /* nested */ */".length() + "-- tail".length());
    }

    @Test
    void blankInputGivesEmptyOutput() {
        // Whitespace-only input must give output equal to a freshly built SQLParseOutput, with no
        // errors and all counters at zero.
        assertThat(processor.process(" \n ")).isEqualTo(new SQLParseOutput());
    }
}
