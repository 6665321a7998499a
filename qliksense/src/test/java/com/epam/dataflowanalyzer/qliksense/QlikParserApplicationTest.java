package com.epam.dataflowanalyzer.qliksense;

import static org.assertj.core.api.Assertions.assertThat;

import com.epam.dataflowanalyzer.commons.executor.application.InventoryExecutor;
import com.epam.dataflowanalyzer.stubs.qlik.QlikEngineStub;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * Runs the three programs as their main methods wire them (settings files, the libraries they load) in the order of
 * the README: the inventory scan against the engine stand-in, the usage-statistics import, then the parser; storage and
 * logging are in the PostgreSQL database "test". Each program runs under a source name of its own, as the
 * settings files give them.
 */
class QlikParserApplicationTest {

    private static final String DATABASE = "jdbc:postgresql://127.0.0.1:5432/test";
    private static final String SOURCE = "qlik-parser-test";
    private static final List<String> SOURCES = List.of(SOURCE, SOURCE + "-usage-statistics", SOURCE + "-parser");
    private static final List<String> TABLES = List.of("t_engine_info", "t_function_info", "t_stream_info",
            "t_application_info", "t_sheet_info", "t_component_info", "t_dimension_info", "t_measure_info",
            "t_connection_info", "t_media_info", "t_resident_info", "t_lineage_info", "t_usage_statistics",
            "t_app_operation_process_log", "t_app_error_info");
    // The parse results of a row: its status, error counts, the input tables of its SQL (sorted) and its sets.
    private static final String RESULTS = "parsing_status, parsing_error_count, sql_parsing_error_count,"
            + " (SELECT coalesce(string_agg(name, ',' ORDER BY name), '-') FROM (SELECT concat_ws('.', t ->> 'databaseName',"
            + " t ->> 'schemaName', t ->> 'entityName') AS name FROM json_array_elements(input_tables::json) t) tables),"
            + " input_urls, input_residents, output_residents, input_files, output_files";

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final NamedParameterJdbcTemplate jdbc =
            new NamedParameterJdbcTemplate(new DriverManagerDataSource(DATABASE, "postgres", ""));
    private static Tomcat engine;

    @BeforeAll
    static void startEngine() throws Exception {
        new ResourceDatabasePopulator(new ClassPathResource("schema/qliksense.sql"), new ClassPathResource("schema/logging.sql"))
                .execute(jdbc.getJdbcTemplate().getDataSource());
        // The stand-in's data, plus a copy of its application that uses the same connection names, one whose
        // connection names the T-SQL driver, and one whose script connects to a connection stored without its string.
        final ObjectNode data = (ObjectNode) MAPPER.readTree(QlikEngineStub.class.getResource("/qlik-engine.json"));
        final ArrayNode applications = (ArrayNode) data.get("applications");
        final ObjectNode sales = (ObjectNode) applications.get(0);
        applications.add(sales.deepCopy().put("qDocId", "copy").put("qDocName", "Sales Overview (copy)"));
        applications.add(application(sales, "Orders (T-SQL)",
                "LIB CONNECT TO 'Orders_DB';\nOrders:\nSQL SELECT TOP 5 o.id FROM [dbo].[Orders] o;",
                MAPPER.createObjectNode().put("qName", "Orders_DB").put("qConnectionString", "driver=mssql;host=127.0.0.1;")));
        applications.add(application(sales, "Unparsable", "LIB CONNECT TO 'Legacy';\nSQL SELECT a FROM t;",
                MAPPER.createObjectNode().put("qName", "Legacy")));
        engine = QlikEngineStub.start(0, data);
    }

    @AfterAll
    static void stopEngine() throws Exception {
        engine.stop();
        engine.destroy();
    }

    @BeforeEach
    @AfterEach
    void deleteRows() {
        final Map<String, List<String>> sources = Map.of("sources", SOURCES);
        TABLES.forEach(table -> jdbc.update("DELETE FROM " + table + " WHERE object_source_name IN (:sources)", sources));
        jdbc.update("DELETE FROM t_app_system_mapping WHERE source_name IN (:sources)", sources);
    }

    @Test
    void parserAfterInventoryAndUsageRunsParsesEveryApplicationAndLineageRowOfTheLatestInventoryRun() {
        // An earlier inventory run of the same source, whose row must stay as it is and whose older connection of the
        // same name must not be the one that picks the T-SQL application's SQL processor.
        final Map<String, String> older = Map.of("source", SOURCE, "session", UUID.randomUUID().toString());
        jdbc.update("INSERT INTO t_app_system_mapping (session_id, system_name, source_name, technology, create_datetm)"
                + " VALUES (:session, 'qliksense', :source, 'qliksense', now() - interval '1 day')", older);
        jdbc.update("INSERT INTO t_application_info (object_id, object_name, object_source_name, session_id, load_datetm,"
                + " load_script, parsing_status) VALUES (gen_random_uuid(), 'Older run', :source, :session,"
                + " now() - interval '1 day', 'LOAD 1 AUTOGENERATE 1;', 'UNPROCESSED')", older);
        jdbc.update("INSERT INTO t_connection_info (object_id, object_name, object_source_name, session_id, load_datetm,"
                + " connection_string) VALUES (gen_random_uuid(), 'Orders_DB', :source, :session, now() - interval '1 day',"
                + " 'driver=db2;')", older);

        run(QlikSenseInventoryApplication.class, QlikSenseInventoryExecutor.class, "qlik-sense-inventory", SOURCE,
                "--websocket.url=ws://127.0.0.1:" + engine.getConnector().getLocalPort());
        run(QlikSenseUsageStatisticsApplication.class, QlikSenseUsageStatisticsExecutor.class, "qlik-sense-usage-statistics", SOURCES.get(1),
                "--usage-statistics.directory=samples/usage-statistics");
        run(QlikParserApplication.class, QlikParserExecutor.class, "qlik-parser", SOURCES.get(2));

        // Statement counts in table order: sql, load, select, union, map, variable, declare, connect, tab, control flow,
        // call, do loop, for, for each, if, sub, switch case, exit script; then the results and connections, tabs.
        final String sales = " 1 2 1 0 0 1 0 1 2 0 0 0 0 0 0 0 0 0 PROCESSED 0 0 SALES.PUBLIC.CUSTOMERS,SALES.PUBLIC.ORDERS [] [\"Orders\"]"
                + " [\"Orders\",\"RegionTotals\"] [] [\"lib://DataFiles/region_totals.qvd\"] [\"Snowflake_DW\"] [\"Main\",\"Transform\"]";
        assertThat(rows("SELECT concat_ws(' ', object_name, sql_statement_count, load_statement_count, select_statement_count,"
                + " union_statement_count, map_statement_count, variable_statement_count, declare_statement_count,"
                + " connect_statement_count, tab_statement_count, control_flow_statement_count, call_statement_count,"
                + " do_loop_statement_count, for_statement_count, for_each_statement_count, if_statement_count,"
                + " sub_statement_count, switch_case_statement_count, exit_script_statement_count, " + RESULTS
                + ", connections, tabs) FROM t_application_info WHERE object_source_name = :source")).containsExactlyInAnyOrder(
                "Sales Overview" + sales, "Sales Overview (copy)" + sales,
                "Orders (T-SQL) 1 0 1 0 0 0 0 1 0 0 0 0 0 0 0 0 0 0 PROCESSED 0 0 dbo.Orders [] [] [\"Orders\"] [] [] [\"Orders_DB\"] []",
                "Finance (restricted) 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 0 PROCESSED 0 0 - [] [] [] [] [] [] []",
                "Unparsable SKIPPED 0 0 - [] [] [] [] [] [] []", "Older run UNPROCESSED 0 0 -");
        assertThat(rows("SELECT concat_ws(' ', origin_of_data, " + RESULTS + ") FROM t_lineage_info WHERE object_source_name = :source"))
                .containsExactlyInAnyOrder("DSN=Snowflake_DW; PROCESSED 0 0 SALES.PUBLIC.CUSTOMERS,SALES.PUBLIC.ORDERS [] [] [] [] []",
                        "DSN=Snowflake_DW; PROCESSED 0 0 SALES.PUBLIC.CUSTOMERS,SALES.PUBLIC.ORDERS [] [] [] [] []",
                        "RESIDENT Orders; PROCESSED 0 0 - [] [] [] [] []", "RESIDENT Orders; PROCESSED 0 0 - [] [] [] [] []",
                        "lib://DataFiles/region_totals.qvd; PROCESSED 0 0 - [] [] [] [] []",
                        "lib://DataFiles/region_totals.qvd; PROCESSED 0 0 - [] [] [] [] []");
        assertThat(jdbc.queryForList("SELECT process_name || ' ' || process_run_status_name FROM t_app_operation_process_log"
                + " WHERE object_source_name = :source", Map.of("source", SOURCES.get(2)), String.class))
                .containsExactlyInAnyOrder("Init session STARTED", "PARSE_QLIKSENSE_ENGINE FINISHED", "Close session FINISHED");
    }

    // A copy of the sample application under another id and name, with this script and connection and no lineage.
    private static ObjectNode application(ObjectNode sample, String name, String script, ObjectNode connection) {
        final ObjectNode application = sample.deepCopy().put("qDocId", name).put("qDocName", name).put("script", script);
        application.putArray("connections").add(connection);
        application.putArray("lineage");
        return application;
    }

    // Starts the program with its settings file, this source name and this test's database, then runs its executor once.
    private static void run(Class<?> program, Class<? extends InventoryExecutor> executor, String settings, String source,
                            String... arguments) {
        final String[] all = Stream.concat(Stream.of("--source-name=" + source, "--database-storage.url=" + DATABASE,
                "--database-logging.url=" + DATABASE), Stream.of(arguments)).toArray(String[]::new);
        // Named as the main class, since @CoreInit (non-web context, log file name) is read from the main class.
        try (var context = new SpringApplicationBuilder(program).main(program)
                .properties("spring.config.name=" + settings).run(all)) {
            context.getBean(executor).execute();
        }
    }

    // One string per row of the query, whose :source is the inventory's source name.
    private static List<String> rows(String query) {
        return jdbc.queryForList(query, Map.of("source", SOURCE), String.class);
    }
}
