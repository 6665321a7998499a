/*
 * Spring Boot tests that fetch the db2 processor by name from ParserProcessorContextResolver,
 * parse SQL text and check the output: tables and routines with their READ, MODIFY or CALL role,
 * statement counters, commented characters and parsing errors. Every case goes through process(),
 * so each one exercises the same registered processor and its visitors. One case also passes the
 * procedure to DatabaseParseOutputService.ignoreBuiltInFunctions to check that only the
 * non-built-in routine call survives.
 */
package com.epam.dataflowanalyzer.parser.db2;

import static org.assertj.core.api.Assertions.assertThat;

import com.epam.dataflowanalyzer.commons.core.annotation.TestProfile;
import com.epam.dataflowanalyzer.commons.metadata.parser.model.SQLParseOutput;
import com.epam.dataflowanalyzer.commons.metadata.parser.service.DatabaseParseOutputService;
import com.epam.dataflowanalyzer.commons.parser.context.ParserProcessorContextResolver;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.ActiveProfiles;

/**
 * Beans come only from the nested ParserApp and auto-configuration; data source auto-configuration
 * is excluded, so no database connection is set up.
 */
@SpringBootTest(classes = DB2ParserProcessorTest.ParserApp.class,
    properties = {"technology=db2", "source-name=test", "system-name=test"})
@ActiveProfiles(TestProfile.DevTests.text)
class DB2ParserProcessorTest {

  /**
   * A program that has parser-db2 on its classpath; the parser configurations come in through
   * auto-configuration.
   */
  @SpringBootConfiguration
  @EnableAutoConfiguration(exclude = DataSourceAutoConfiguration.class)
  static class ParserApp {
  }

  // One SQL PL procedure holding two comments, a cursor query with a JOIN, a MERGE, a LOOP around
  // an IF and an UPDATE with a CASE, a FOR over a UNION with RANK and a comma join, a WHILE, a
  // REPEAT with a DELETE, a CALL and an EXECUTE IMMEDIATE.
  static final String PROCEDURE = """
      CREATE PROCEDURE SALES.REFRESH_TOTALS (IN P_REGION CHAR(3))
        LANGUAGE SQL
        MODIFIES SQL DATA
      P1: BEGIN
        -- nightly refresh
        DECLARE V_DONE INTEGER DEFAULT 0;
        DECLARE V_ID INTEGER;
        DECLARE V_N INTEGER DEFAULT 0;
        DECLARE C1 CURSOR WITH HOLD FOR
          SELECT O.ID FROM SALES.ORDERS O JOIN SALES.CUSTOMERS C ON C.ID = O.CUST_ID
          WHERE C.REGION = P_REGION;
        DECLARE CONTINUE HANDLER FOR NOT FOUND SET V_DONE = 1;
        MERGE INTO SALES.TOTALS T
          USING (SELECT ID, SUM(AMOUNT) AS AMOUNT FROM SALES.FEED GROUP BY ID) F ON T.ID = F.ID
          WHEN MATCHED THEN UPDATE SET T.AMOUNT = F.AMOUNT
          WHEN NOT MATCHED THEN INSERT (ID, AMOUNT) VALUES (F.ID, F.AMOUNT);
        OPEN C1;
        FETCH_LOOP: LOOP
          FETCH C1 INTO V_ID;
          IF V_DONE = 1 THEN LEAVE FETCH_LOOP; END IF;
          UPDATE SALES.STAGE
            SET SCORE = SALES.RATING(V_ID), STATE = CASE WHEN V_ID > 0 THEN 'A' ELSE 'B' END
            WHERE ID = V_ID;
        END LOOP FETCH_LOOP;
        CLOSE C1;
        FOR R AS
          SELECT G.NAME, RANK() OVER (ORDER BY G.SIZE DESC) AS POS
            FROM SALES.REGIONS G, SALES.MARKETS M WHERE M.REGION = G.NAME
          UNION SELECT NAME, 0 FROM SALES.DEFAULT_REGIONS
        DO
          INSERT INTO SALES.AUDIT_LOG (REGION, LOGGED) VALUES (R.NAME, COALESCE(R.POS, 0));
        END FOR;
        WHILE V_N < 3 DO
          SET V_N = V_N + 1;
        END WHILE;
        REPEAT
          DELETE FROM SALES.ERRORS WHERE AGE > V_N;
          SET V_N = V_N - 1;
        UNTIL V_N = 0 END REPEAT;
        CALL SALES.NOTIFY(P_REGION);
        /* dynamic part */
        EXECUTE IMMEDIATE 'DELETE FROM SALES.TMP';
      END P1
      """;

  @Autowired
  ParserProcessorContextResolver processors;

  // Used only for ignoreBuiltInFunctions in parsesSqlPlProcedure.
  @Autowired
  DatabaseParseOutputService parseOutputService;

  // Fetches the db2 processor on every call and parses the whole string; null and blank input
  // return an empty output, as commentsErrorsAndBlankInput checks.
  SQLParseOutput process(String sql) {
    return processors.<SQLParseOutput>getProcessor("db2").process(sql);
  }

  // Flattens an entity to "TYPE ROLE NAME" using only its first reference type, so next() throws
  // if an entity has none; the Set merges identical strings.
  static Set<String> entities(SQLParseOutput output) {
    return output.getEntities().stream()
        .map(e -> e.getType() + " " + e.getReferenceTypes().iterator().next() + " " + e.getQualifiedName())
        .collect(Collectors.toSet());
  }

  // Sixteen counters in a fixed order, which the expected list in parsesSqlPlProcedure must follow
  // position by position.
  static List<Integer> counts(SQLParseOutput output) {
    return List.of(output.getIfStatementCount(), output.getForStatementCount(), output.getWhileStatementCount(),
        output.getRepeatStatementCount(), output.getLoopStatementCount(), output.getCaseStatementCount(),
        output.getCursorStatementCount(), output.getSelectStatementCount(), output.getMergeStatementCount(),
        output.getUpdateStatementCount(), output.getInsertStatementCount(), output.getDeleteStatementCount(),
        output.getNonAnsiJoinCount(), output.getJoinCount(), output.getComplexStatementCount(),
        output.getExecCount());
  }

  @Test
  void parsesSqlPlProcedure() {
    // Traced from PROCEDURE: update and insert expect 1 each even though the MERGE has UPDATE and
    // INSERT branches, since those belong to the MERGE; join 1 is the cursor's JOIN and non-ANSI
    // join 1 is FROM SALES.REGIONS G, SALES.MARKETS M.
    SQLParseOutput output = process(PROCEDURE);

    assertThat(output.getParsingErrors()).isEmpty();
    // RANK is absent from the routine calls although SUM, SALES.RATING and COALESCE are present;
    // SALES.FEED in the MERGE's USING subquery is READ while the MERGE target is MODIFY.
    assertThat(entities(output)).containsExactlyInAnyOrder(
        "TABLE READ SALES.ORDERS", "TABLE READ SALES.CUSTOMERS", "TABLE READ SALES.FEED",
        "TABLE READ SALES.REGIONS", "TABLE READ SALES.MARKETS", "TABLE READ SALES.DEFAULT_REGIONS",
        "TABLE MODIFY SALES.TOTALS", "TABLE MODIFY SALES.STAGE", "TABLE MODIFY SALES.AUDIT_LOG",
        "TABLE MODIFY SALES.ERRORS", "ROUTINE CALL SUM", "ROUTINE CALL SALES.RATING", "ROUTINE CALL COALESCE");
    // if, for, while, repeat, loop, case, cursor, select, merge, update, insert, delete, non-ANSI join,
    // join, complex (UNION, RANK), exec (CALL, EXECUTE IMMEDIATE)
    assertThat(counts(output)).containsExactly(1, 1, 1, 1, 1, 1, 1, 2, 1, 1, 1, 1, 1, 1, 2, 2);
    // Both comment styles are measured at full length: 18 characters each, 36 in all.
    assertThat(output.getCommentedCharactersCount())
        .isEqualTo("-- nightly refresh".length() + "/* dynamic part */".length());

    // The built-in function list of dynamic-processor-db2.yml drops the built-in calls.
    assertThat(entities(parseOutputService.ignoreBuiltInFunctions(10_000, PROCEDURE, "db2")))
        .filteredOn(entity -> entity.startsWith("ROUTINE"))
        .containsExactly("ROUTINE CALL SALES.RATING");

    // FROM followed directly by WHERE names no table; the error comes back in the output rather
    // than being thrown.
    assertThat(process("SELECT * FROM WHERE X = 1").getParsingErrors()).isNotEmpty();
  }

  // Each input is parsed alone, and the exact-match assertions prove that nothing beyond the
  // listed entities is reported.
  @Test
  void entitiesFollowTheStatementAroundTheTable() {
    // The trigger's own table is not reported; the table its body inserts into is MODIFY.
    assertThat(entities(process("""
        CREATE TRIGGER SALES.ORDER_AUDIT AFTER INSERT ON SALES.ORDERS
          REFERENCING NEW AS N FOR EACH ROW MODE DB2SQL
          BEGIN ATOMIC
            INSERT INTO SALES.ORDER_LOG VALUES (N.ID, CURRENT TIMESTAMP);
          END""")))
        .containsExactly("TABLE MODIFY SALES.ORDER_LOG");
    // An ALTER TABLE target is MODIFY, with its location, schema and name.
    assertThat(entities(process("ALTER TABLE DB2LOC.SALES.ORDERS ADD COLUMN NOTE VARCHAR(200)")))
        .containsExactly("TABLE MODIFY DB2LOC.SALES.ORDERS");
    // A routine is named by the text before "(", and calls nested in its arguments are found too.
    assertThat(entities(process("select sales . rating ( substr(name, 1, 2) ) from sales.regions")))
        .containsExactlyInAnyOrder("ROUTINE CALL SALES.RATING", "ROUTINE CALL SUBSTR", "TABLE READ SALES.REGIONS");
  }

  // Expected numbers: WITH 1, UNION and UNION ALL together 1, EXCEPT 1, giving 3; then RANK 1 plus
  // DENSE_RANK 1, giving 2.
  @Test
  void complexCountsWithClausesSetOperatorKindsOlapAndConnect() {
    // WITH, then UNION once for two UNIONs, then EXCEPT.
    assertThat(process("WITH A AS (SELECT X FROM T) SELECT X FROM A UNION SELECT X FROM B "
        + "UNION ALL SELECT X FROM C EXCEPT SELECT X FROM D").getComplexStatementCount()).isEqualTo(3);
    // RANK and DENSE_RANK are ordered OLAP specifications; ROW_NUMBER and SUM ... OVER are not.
    assertThat(process("SELECT RANK() OVER (ORDER BY A), DENSE_RANK() OVER (PARTITION BY B ORDER BY A), "
        + "ROW_NUMBER() OVER (ORDER BY A), SUM(A) OVER (PARTITION BY B) FROM T").getComplexStatementCount())
        .isEqualTo(2);
    // With no query at all, a CONNECT statement alone still gives 1.
    assertThat(process("CONNECT TO DB2LOC").getComplexStatementCount()).isEqualTo(1);
  }

  @Test
  void joinsCountPerJoinKeywordAndNonAnsiJoinsPerCommaList() {
    // JOIN keywords: JOIN, LEFT OUTER JOIN, CROSS JOIN and the INNER JOIN inside subquery H, so 4;
    // the commas after D form a single comma list.
    SQLParseOutput output = process("SELECT * FROM A JOIN B ON A.ID = B.ID LEFT OUTER JOIN C ON C.ID = B.ID "
        + "CROSS JOIN D, E, (SELECT * FROM F INNER JOIN G ON F.ID = G.ID) H");

    // The subquery's join counts because the join visitor adds ctx.JOIN().size() and then visits
    // the children.
    assertThat(List.of(output.getJoinCount(), output.getNonAnsiJoinCount())).containsExactly(4, 1);
  }

  @Test
  void nestedSqlPlStatementsCountInAnyLetterCase() {
    // Lower-case keywords are expected to parse and count exactly as upper-case ones would.
    SQLParseOutput output = process("""
        begin
          case v when 1 then set x = case when y > 0 then 1 else 0 end; else set x = 2; end case;
          if a = 1 then if b = 2 then execute s1 using :h; end if; end if;
        end""");

    assertThat(output.getParsingErrors()).isEmpty();
    // case statement and case expression, two IFs, one EXECUTE
    assertThat(List.of(output.getCaseStatementCount(), output.getIfStatementCount(), output.getExecCount()))
        .containsExactly(2, 2, 1);
  }

  @Test
  void commentsErrorsAndBlankInput() {
    // Dashes inside a string are no comment.
    assertThat(process("SELECT '-- no' FROM T /* one */ -- two").getCommentedCharactersCount())
        .isEqualTo("/* one */".length() + "-- two".length());
    // An unclosed string is a parsing error.
    assertThat(process("SELECT 'A FROM T").getParsingErrors()).isNotEmpty();
    // Null and whitespace-only input give an empty output without errors.
    assertThat(process(null)).isEqualTo(new SQLParseOutput());
    // Spaces and a newline alone equal a freshly built SQLParseOutput, just like null.
    assertThat(process(" \n ")).isEqualTo(new SQLParseOutput());
  }

  // Only the statement's own target is MODIFY; tables met in the INSERT's SELECT or in subqueries
  // are READ.
  @Test
  void onlyTheTargetOfAnInsertUpdateOrDeleteIsModified() {
    assertThat(entities(process("INSERT INTO DW.T1 (ID) SELECT A.ID FROM DW.SRC A WHERE A.ID IN (SELECT ID FROM DW.SRC2)")))
        .containsExactlyInAnyOrder("TABLE MODIFY DW.T1", "TABLE READ DW.SRC", "TABLE READ DW.SRC2");
    // MAX inside the SET subquery is reported as a routine call next to the tables.
    assertThat(entities(process("UPDATE DW.T1 SET V = (SELECT MAX(V) FROM DW.LOOKUP) WHERE ID IN (SELECT ID FROM DW.GONE)")))
        .containsExactlyInAnyOrder("TABLE MODIFY DW.T1", "TABLE READ DW.LOOKUP", "TABLE READ DW.GONE", "ROUTINE CALL MAX");
    assertThat(entities(process("DELETE FROM DW.T1 WHERE ID IN (SELECT ID FROM DW.GONE)")))
        .containsExactlyInAnyOrder("TABLE MODIFY DW.T1", "TABLE READ DW.GONE");
  }

  // Six statements separated by semicolons in one string; the counts show every one was parsed,
  // not just the first.
  @Test
  void parsesEveryStatementOfAScript() {
    SQLParseOutput output = process("""
        INSERT INTO DW.T1 (ID) SELECT ID FROM DW.SRC;
        UPDATE DW.T2 SET V = 1;
        DELETE FROM DW.T3;
        MERGE INTO DW.T4 T USING DW.SRC2 S ON T.ID = S.ID WHEN MATCHED THEN UPDATE SET T.V = S.V;
        SELECT ID FROM DW.T5;
        CALL DW.REFRESH_TOTALS(7);""");

    assertThat(output.getParsingErrors()).isEmpty();
    // Select count 2 is the INSERT's SELECT and the lone SELECT; the MERGE's UPDATE does not raise
    // the update count, and DW.SRC2, the MERGE's USING source, is READ.
    assertThat(entities(output)).containsExactlyInAnyOrder("TABLE MODIFY DW.T1", "TABLE READ DW.SRC",
        "TABLE MODIFY DW.T2", "TABLE MODIFY DW.T3", "TABLE MODIFY DW.T4", "TABLE READ DW.SRC2", "TABLE READ DW.T5");
    // select, merge, update, insert, delete, exec (CALL)
    assertThat(List.of(output.getSelectStatementCount(), output.getMergeStatementCount(),
        output.getUpdateStatementCount(), output.getInsertStatementCount(), output.getDeleteStatementCount(),
        output.getExecCount())).containsExactly(2, 1, 1, 1, 1, 1);
  }
}
