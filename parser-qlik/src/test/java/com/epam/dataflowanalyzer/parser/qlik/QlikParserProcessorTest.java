/*
 * Runs QlikParserProcessor in a Spring context that holds the snowflake SQL processor and a stub
 * connection service. The tests check counts, input and output lists and both error lists for a
 * full script, a broken script, blank input, comments and keyword-like words, and driver routing.
 * The stub's answer decides whether each SQL statement reaches the snowflake processor or makes
 * the resolver throw.
 */
package com.epam.dataflowanalyzer.parser.qlik;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.epam.dataflowanalyzer.parser.qlik.model.QlikJsonEntity;
import com.epam.dataflowanalyzer.parser.qlik.service.QlikConnectionService;
import com.epam.dataflowanalyzer.parser.snowflake.SnowflakeParserConfiguration;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Import;

/**
 * No default SQL processor is set, so an SQL statement parses only when its connection names the
 * snowflake driver.
 */
@SpringBootTest(properties = {"technology=generic", "source-name=src", "system-name=sys"})
class QlikParserProcessorTest {

    // Data source and JPA auto-configuration are excluded so the context starts without a
    // database; the snowflake configuration supplies the only SQL processor and the stub supplies
    // the connection service.
    @SpringBootConfiguration
    @EnableAutoConfiguration(exclude = {DataSourceAutoConfiguration.class, HibernateJpaAutoConfiguration.class})
    @Import({SnowflakeParserConfiguration.class, TestConnectionService.class})
    static class Application {
    }

    /**
     * The stored connection Snowflake_DW has the snowflake driver; a connection string names its
     * driver after "driver=".
     */
    static class TestConnectionService implements QlikConnectionService {

        @Override
        public String getConnectionDriverByName(String name) {
            // An exact, case-sensitive match; any other name gives null, which the last test
            // relies on with 'Other'.
            return "Snowflake_DW".equals(name) ? "snowflake" : null;
        }

        @Override
        public String getDriverFromConnectionString(String connectionString) {
            // Takes the word characters after the first "driver=": "host=db;driver=snowflake"
            // gives "snowflake", and a string without "driver=" gives null.
            Matcher matcher = Pattern.compile("driver=(\\w+)").matcher(connectionString);
            return matcher.find() ? matcher.group(1) : null;
        }
    }

    // Each statement kind appears at least once; the TRACE and DROP TABLE lines only fill block
    // bodies and add to no asserted count.
    private static final String SCRIPT = """
            ///$tab Main
            SET ThousandSep=',';
            LET vToday = Today();
            LIB CONNECT TO 'Snowflake_DW';
            Orders:
            SQL SELECT o.id, c.name FROM sales.orders o JOIN sales.customers c ON o.customer_id = c.id;
            CountryMap:
            MAPPING LOAD code, name FROM [lib://Data/countries.qvd] (qvd);
            Rates:
            LOAD * FROM [https://example.com/rates.csv] (txt);
            Items:
            LOAD * INLINE [
            id, item
            1, a
            ];
            CONCATENATE (Items) LOAD id, item RESIDENT Orders;
            LEFT JOIN (Orders) LOAD id, rate RESIDENT Rates;
            Dates: DECLARE FIELD DEFINITION TAGGED '$date' FIELDS Year($1) AS Year;
            STORE Orders INTO [lib://Data/orders.qvd] (qvd);
            ///$tab Control
            SUB Cleanup
              DROP TABLE Rates;
            END SUB
            CALL Cleanup;
            FOR i = 1 TO 2
              TRACE Pass $(i);
            NEXT i
            FOR EACH f IN FileList('lib://Data/*.csv')
              TRACE $(f);
            NEXT f
            IF vToday > 0 THEN
              TRACE positive;
            ELSE
              TRACE other;
            END IF
            DO WHILE i < 3
              LET i = i + 1;
            LOOP
            SWITCH i
            CASE 1
              TRACE one;
            DEFAULT
              TRACE many;
            END SWITCH
            EXIT SCRIPT;
            """;

    @Autowired
    private QlikParserProcessor processor;

    @Test
    void scriptOfEveryStatementKindGivesItsCountsAndSets() {
        QlikParseOutput output = processor.process(SCRIPT);

        assertThat(output.getParsingErrors()).isEmpty();
        assertThat(output.getSqlParsingErrors()).isEmpty();
        // Loads are 5: MAPPING LOAD, the URL LOAD, LOAD INLINE, and the CONCATENATE and LEFT JOIN
        // loads. Variables are 3: SET, LET vToday and the LET inside the DO loop. Unions are 2,
        // from CONCATENATE and LEFT JOIN, and tabs are 2, from Main and Control.
        assertThat(new int[]{output.getSqlStatementCount(), output.getLoadStatementCount(), output.getSelectStatementCount(),
                output.getUnionStatementCount(), output.getMapStatementCount(), output.getVariableStatementCount(),
                output.getDeclareStatementCount(), output.getConnectStatementCount(), output.getTabStatementCount()})
                .containsExactly(1, 5, 1, 2, 1, 3, 1, 1, 2);
        // Each block kind appears once, and the last value, 8, equals the sum of the eight counts
        // before it.
        assertThat(new int[]{output.getCallStatementCount(), output.getDoLoopStatementCount(), output.getForStatementCount(),
                output.getForEachStatementCount(), output.getIfStatementCount(), output.getSubStatementCount(),
                output.getSwitchCaseStatementCount(), output.getExitScriptStatementCount(), output.getControlFlowStatementCount()})
                .containsExactly(1, 1, 1, 1, 1, 1, 1, 1, 8);
        // Both tables come from the one SQL JOIN, with schema "sales" and no database; the SQL
        // reached snowflake because LIB CONNECT TO 'Snowflake_DW' set that driver.
        assertThat(output.getInputTables()).containsExactlyInAnyOrder(
                new QlikJsonEntity().setSchemaName("sales").setEntityName("orders").setEntityType("TABLE"),
                new QlikJsonEntity().setSchemaName("sales").setEntityName("customers").setEntityType("TABLE"));
        assertThat(output.getInputUrls()).containsExactly("https://example.com/rates.csv");
        // Orders comes from the CONCATENATE load and Rates from the LEFT JOIN load, in script
        // order.
        assertThat(output.getInputResidents()).containsExactly("Orders", "Rates");
        // Dates is missing because a DECLARE label is no resident; Items comes from the INLINE
        // load.
        assertThat(output.getOutputResidents()).containsExactly("Orders", "CountryMap", "Rates", "Items");
        // The INLINE load adds no file and the URL went to input URLs, leaving only the mapping
        // source; FileList inside FOR EACH is no load source.
        assertThat(output.getInputFiles()).containsExactly("lib://Data/countries.qvd");
        assertThat(output.getOutputFiles()).containsExactly("lib://Data/orders.qvd");
        assertThat(output.getConnections()).containsExactly("Snowflake_DW");
        assertThat(output.getTabs()).containsExactly("Main", "Control");
    }

    @Test
    void brokenStatementsGiveParsingErrorsOfTheirKind() {
        QlikParseOutput output = processor.process("""
                LIB CONNECT TO 'Snowflake_DW';
                SQL SELECT FROM WHERE;
                LOAD a FROM;
                END IF
                """);

        // The SQL text is still one Qlik SQL statement, so its failures land only in the SQL error
        // list. The two Qlik errors are expected from the LOAD with no source and the END IF with
        // no IF.
        assertThat(output.getParsingErrors()).hasSize(2);
        assertThat(output.getSqlParsingErrors()).isNotEmpty();
        // The broken SQL statement is still counted.
        assertThat(output.getSqlStatementCount()).isOne();
    }

    @Test
    void nullOrBlankScriptGivesEmptyOutput() {
        // Both inputs take the blank-script branch of process and never reach the lexer.
        for (String script : new String[]{null, " \n\t"}) {
            QlikParseOutput output = processor.process(script);
            assertThat(output.getParsingErrors()).isEmpty();
            assertThat(output.getSqlParsingErrors()).isEmpty();
            assertThat(output.getLoadStatementCount()).isZero();
            assertThat(output.getTabs()).isEmpty();
        }
    }

    @Test
    void keywordsStartStatementsOnlyAndCommentsAreSkipped() {
        QlikParseOutput output = processor.process("""
                // LOAD a FROM x.qvd;
                /* SET a = 1; */
                REM LET b = 2;
                Store:
                LOAD Store, For, Set, If(a > 1, 1, 0) as Z FROM [lib://Data/a.qvd] (qvd);
                TRACE Loading for each region, do call;
                """);

        assertThat(output.getParsingErrors()).isEmpty();
        assertThat(output.getLoadStatementCount()).isOne();
        // The comment lines hold a LOAD, a SET and a LET, and the TRACE text holds for, each, do
        // and call, yet none of them counts as a statement.
        assertThat(output.getVariableStatementCount() + output.getControlFlowStatementCount()).isZero();
        // "Store:" is a label, not a STORE, so no output file appears, and the field names Store,
        // For, Set and If start no statements.
        assertThat(output.getOutputResidents()).containsExactly("Store");
        assertThat(output.getOutputFiles()).isEmpty();
        assertThat(output.getInputFiles()).containsExactly("lib://Data/a.qvd");
    }

    @Test
    void sqlGoesToTheProcessorOfTheConnectionDriverElseToTheDefault() {
        // The last statement needs no ';', as a lineage statement comes without it.
        QlikParseOutput output = processor.process("""
                ODBC CONNECT TO [host=db;driver=snowflake] (XUserId is abc);
                SELECT a FROM t""");

        assertThat(output.getParsingErrors()).isEmpty();
        assertThat(output.getConnections()).containsExactly("host=db;driver=snowflake");
        // The statement has no SQL prefix yet still counts as a select, since the stripping
        // pattern leaves it unchanged.
        assertThat(output.getSelectStatementCount()).isOne();
        // Table t is unqualified, so schema and database are null; it reached snowflake through
        // the driver found in the ODBC connection string.
        assertThat(output.getInputTables()).containsExactly(new QlikJsonEntity().setEntityName("t").setEntityType("TABLE"));
        // 'Other' gives a null driver, and the resolver rejects the null technology with an
        // exception that escapes process.
        assertThatThrownBy(() -> processor.process("LIB CONNECT TO 'Other';\nSQL SELECT a FROM t;"))
                .hasMessageContaining("Processor for 'null' technology");
    }
}
