/*
 * Runs the inventory program end to end against QlikEngineStub, a Tomcat on a free port, and then
 * checks the stored rows with SQL. startEngine applies the schema files, loads the stub data and
 * records the WebSocket address that run passes by default. deleteRows runs before and after each
 * test and removes every row under this test's source name, so the tests do not see each other's
 * rows. run builds the command-line arguments, and each test then reads its results through rows,
 * which binds :source.
 */
package com.epam.dataflowanalyzer.qliksense;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.epam.dataflowanalyzer.stubs.qlik.QlikEngineStub;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletionException;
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
 * Runs the inventory program as its main method wires it (its settings file, the libraries it loads) against the
 * engine stand-in, with storage and logging in the PostgreSQL database "test" (the schema files are applied first).
 */
class QlikSenseInventoryApplicationTest {

    /**
     * Storage and logging both point at this one database, so a single template can read every
     * table.
     */
    private static final String DATABASE = "jdbc:postgresql://127.0.0.1:5432/test";
    /**
     * Each row the program writes is tagged with this name, which is what deleteRows and rows
     * filter on.
     */
    private static final String SOURCE = "qlik-sense-inventory-test";
    /**
     * Tables cleared by object_source_name; t_app_system_mapping is cleared apart, since its
     * column is source_name.
     */
    private static final List<String> TABLES = List.of("t_engine_info", "t_function_info", "t_stream_info",
            "t_application_info", "t_sheet_info", "t_component_info", "t_dimension_info", "t_measure_info",
            "t_connection_info", "t_media_info", "t_resident_info", "t_lineage_info", "t_app_operation_process_log",
            "t_app_error_info");

    /**
     * Shared by setup, cleanup and assertions; DriverManagerDataSource opens a new connection for
     * each call.
     */
    private static final NamedParameterJdbcTemplate jdbc =
            new NamedParameterJdbcTemplate(new DriverManagerDataSource(DATABASE, "postgres", ""));
    /**
     * Kept so that tests can compare the stored load script and derive a broken copy.
     */
    private static JsonNode data;
    private static Tomcat engine;
    private static String websocket;

    @BeforeAll
    static void startEngine() throws Exception {
        new ResourceDatabasePopulator(new ClassPathResource("schema/qliksense.sql"),
                new ClassPathResource("schema/logging.sql")).execute(jdbc.getJdbcTemplate().getDataSource());
        data = new ObjectMapper().readTree(QlikEngineStub.class.getResource("/qlik-engine.json"));
        engine = QlikEngineStub.start(0, data);
        websocket = "ws://127.0.0.1:" + engine.getConnector().getLocalPort();
    }

    @AfterAll
    static void stopEngine() throws Exception {
        // stop and then destroy, so that the Tomcat's resources are released after the last test.
        engine.stop();
        engine.destroy();
    }

    @BeforeEach
    @AfterEach
    void deleteRows() {
        final Map<String, String> source = Map.of("source", SOURCE);
        // The table name comes from the fixed list; only the source is a bound parameter.
        TABLES.forEach(table -> jdbc.update("DELETE FROM " + table + " WHERE object_source_name = :source", source));
        jdbc.update("DELETE FROM t_app_system_mapping WHERE source_name = :source", source);
    }

    @Test
    void scanStoresTheEngineAndEachApplicationWithItsParts() {
        run();

        // The stored url is the WebSocket address plus "/app", and rerun is false on a first run.
        assertThat(rows("SELECT object_name || ' ' || version || ' ' || url || ' ' || rerun FROM t_engine_info"
                + " WHERE object_source_name = :source")).containsExactly("Qlik Sense 12.1306.0 " + websocket + "/app false");
        // Joined on engine_id, so only functions of this source's engine are counted.
        assertThat(rows("SELECT f.object_name || ' ' || f.function_group FROM t_function_info f"
                + " JOIN t_engine_info e ON e.object_id = f.engine_id WHERE e.object_source_name = :source"))
                .containsExactlyInAnyOrder("Sum AGGR", "Date FORMAT");
        assertThat(rows("SELECT s.object_name FROM t_stream_info s JOIN t_engine_info e ON e.object_id = s.engine_id"
                + " WHERE e.object_source_name = :source")).containsExactlyInAnyOrder("Sales", "Everyone");

        // The refused application is stored as inaccessible; the failing one is not stored but logged.
        assertThat(rows("SELECT object_name || ' ' || inaccessible || ' ' || parsing_status || ' '"
                + " || coalesce(stream_name, '-') || ' ' || coalesce(created_date::text, '-') FROM t_application_info"
                + " WHERE object_source_name = :source")).containsExactlyInAnyOrder(
                "Sales Overview false UNPROCESSED Sales 2024-01-10 08:00:00", "Finance (restricted) true UNPROCESSED - -");
        // Only the accessible application keeps a script, equal to the first application of the
        // stub data.
        assertThat(rows("SELECT load_script FROM t_application_info WHERE object_source_name = :source AND NOT inaccessible"))
                .containsExactly(data.at("/applications/0/script").asText());
        // Exactly one error row is expected, starting with the application's name, then the
        // message with its name and id.
        assertThat(rows("SELECT object_name || ' ' || error_message FROM t_app_error_info WHERE object_source_name = :source"))
                .singleElement().asString()
                .startsWith("Broken Couldn't scan application 'Broken', with id '5f0c1a2b-1111-4aaa-8bbb-000000000003'.");

        // Subquery text reused below to scope sheets, connections, media, residents and lineage to
        // Sales Overview.
        final String application = "(SELECT object_id FROM t_application_info"
                + " WHERE object_source_name = :source AND object_name = 'Sales Overview')";
        assertThat(rows("SELECT object_name || ' ' || approved FROM t_sheet_info WHERE application_id = " + application))
                .containsExactly("Overview false");
        // coalesce gives the sheet name, or for a nested component its parent's name, so the
        // listbox maps to filter-pane.
        assertThat(rows("SELECT c.object_name || ' ' || c.type || ' ' || coalesce(s.object_name, p.object_name)"
                + " FROM t_component_info c LEFT JOIN t_sheet_info s ON s.object_id = c.sheet_id"
                + " LEFT JOIN t_component_info p ON p.object_id = c.parent_id WHERE c.object_source_name = :source"))
                .containsExactlyInAnyOrder("chart-sales barchart Overview", "filter-pane filterpane Overview",
                        "listbox-region listbox filter-pane");
        // Plain and excluded dimensions and measures each keep their own parent column.
        assertThat(rows("SELECT d.object_name || ' ' || d.fields || ' ' || c.object_name || ' ' || (d.component_id IS NOT NULL)"
                + " FROM t_dimension_info d JOIN t_component_info c ON c.object_id IN (d.component_id, d.excluded_component_id)"
                + " WHERE d.object_source_name = :source"))
                .containsExactlyInAnyOrder("dim-region [\"REGION\"] chart-sales true", "dim-year [\"YEAR\"] chart-sales false");
        // As for dimensions, a null component_id marks the excluded measure (false), which is
        // joined through excluded_component_id instead.
        assertThat(rows("SELECT m.object_name || ' ' || m.definition || ' ' || c.object_name || ' ' || (m.component_id IS NOT NULL)"
                + " FROM t_measure_info m JOIN t_component_info c ON c.object_id IN (m.component_id, m.excluded_component_id)"
                + " WHERE m.object_source_name = :source"))
                .containsExactlyInAnyOrder("measure-total Sum(AMOUNT) chart-sales true", "measure-count Count(ORDER_ID) chart-sales false");
        // Connection strings are stored as the stub returns them, including the CUSTOM CONNECT TO
        // prefix.
        assertThat(rows("SELECT object_name || ' ' || connection_string FROM t_connection_info WHERE application_id = "
                + application)).containsExactlyInAnyOrder("DataFiles /srv/qlik/data", "Snowflake_DW CUSTOM CONNECT TO"
                + " \"provider=QvOdbcConnectorPackage.exe;driver=snowflake;host=127.0.0.1;database=SALES;\"");
        assertThat(rows("SELECT object_name FROM t_media_info WHERE application_id = " + application))
                .containsExactly("/content/Default/logo.png");
        assertThat(rows("SELECT object_name || ' ' || row_numbers FROM t_resident_info WHERE application_id = " + application))
                .containsExactly("RegionTotals 4");
        // Lineage rows have no name of their own: each gets an "NA_" one.
        assertThat(rows("SELECT origin_of_data || ' ' || parsing_status || ' ' || left(object_name, 3) FROM t_lineage_info"
                + " WHERE application_id = " + application)).containsExactlyInAnyOrder("DSN=Snowflake_DW; UNPROCESSED NA_",
                "RESIDENT Orders; UNPROCESSED NA_", "lib://DataFiles/region_totals.qvd; UNPROCESSED NA_");

        // The Close session row carries the error total, 1 for the Broken application.
        assertThat(rows("SELECT process_name || ' ' || process_run_status_name || ' ' || coalesce(error_message, '-')"
                + " FROM t_app_operation_process_log WHERE object_source_name = :source")).containsExactlyInAnyOrder(
                "Init session STARTED -", "PARSE_QLIKSENSE_ENGINE FINISHED -", "Close session FINISHED Total number of errors 1");
        assertThat(rows("SELECT technology || ' ' || system_name FROM t_app_system_mapping WHERE source_name = :source"))
                .containsExactly("qliksense qliksense");
    }

    @Test
    void secondRunWithSkipExistentStoresNoApplicationTwiceAndMarksTheEngineAsRerun() {
        // The first run stores everything and the second skips what already exists.
        run();
        run("skip-existent=true");

        // Grouping by name shows one row per application after both runs.
        assertThat(rows("SELECT object_name || ' ' || count(*) FROM t_application_info WHERE object_source_name = :source"
                + " GROUP BY object_name")).containsExactlyInAnyOrder("Sales Overview 1", "Finance (restricted) 1");
        assertThat(rows("SELECT count(*) || ' sheets' FROM t_sheet_info WHERE object_source_name = :source"))
                .containsExactly("1 sheets");
        // Ordered by load time: the first engine row has rerun false and the second has true.
        assertThat(rows("SELECT rerun::text FROM t_engine_info WHERE object_source_name = :source ORDER BY load_datetm"))
                .containsExactly("false", "true");
    }

    // The NTLM sign-in needs the session cookie of the hub: without it the program stops at startup.
    @Test
    void ntlmSignInTakesTheHubsSessionCookieAndScansAsWithoutSignIn() {
        // The login URL points at the stub's /app address; the scan must then give the same
        // applications as without sign-in.
        run("websocket.login-url=" + websocket + "/app", "websocket.ntlm.username=ann", "websocket.ntlm.password=secret",
                "websocket.ntlm.domain=CORP", "websocket.ntlm.workstation=WS1");

        assertThat(rows("SELECT object_name || ' ' || inaccessible FROM t_application_info WHERE object_source_name = :source"))
                .containsExactlyInAnyOrder("Sales Overview false", "Finance (restricted) true");
    }

    @Test
    void engineThatCannotBeReadFailsTheRunAfterTheApplicationsAreStored() throws Exception {
        // A deep copy, so the shared data used by the other tests keeps EngineVersion.
        final JsonNode withoutVersion = data.deepCopy();
        ((ObjectNode) withoutVersion.get("engine")).remove("EngineVersion");
        // A separate stub on its own free port, serving the copy without EngineVersion.
        final Tomcat broken = QlikEngineStub.start(0, withoutVersion);
        try {
            // The failure reaches the test wrapped in a CompletionException thrown from execute.
            assertThatThrownBy(() -> run("websocket.url=ws://127.0.0.1:" + broken.getConnector().getLocalPort()))
                    .isInstanceOf(CompletionException.class);
        } finally {
            // In finally, so that the broken stub is stopped even when the assertion fails.
            broken.stop();
            broken.destroy();
        }

        // The process log ends FAILED, yet the applications read before the engine failure stay
        // stored.
        assertThat(rows("SELECT process_name || ' ' || process_run_status_name FROM t_app_operation_process_log"
                + " WHERE object_source_name = :source"))
                .containsExactlyInAnyOrder("Init session STARTED", "PARSE_QLIKSENSE_ENGINE FAILED", "Close session FAILED");
        assertThat(rows("SELECT object_name FROM t_application_info WHERE object_source_name = :source"))
                .containsExactlyInAnyOrder("Sales Overview", "Finance (restricted)");
    }

    @Test
    void missingWebSocketUrlStopsTheRunWithItsMessage() {
        // "websocket.url=" splits into the key and an empty value, which overrides the default and
        // stops the run with this message.
        assertThatThrownBy(() -> run("websocket.url=")).rootCause().hasMessage("Please add 'websocket.url' property");

        assertThat(rows("SELECT process_name || ' ' || process_run_status_name FROM t_app_operation_process_log"
                + " WHERE object_source_name = :source"))
                .containsExactlyInAnyOrder("Init session STARTED", "PARSE_QLIKSENSE_ENGINE FAILED", "Close session FAILED");
        // Nothing is stored for the engine or the applications when the URL is missing.
        assertThat(rows("SELECT object_name FROM t_engine_info WHERE object_source_name = :source"
                + " UNION ALL SELECT object_name FROM t_application_info WHERE object_source_name = :source")).isEmpty();
    }

    // Starts the program as its main method does, with this test's engine, source and database; a setting given as
    // "key=value" replaces its own.
    private static void run(String... settings) {
        // Copied into a LinkedHashMap, because Map.of cannot take the put calls that override
        // defaults.
        final Map<String, String> arguments = new LinkedHashMap<>(Map.of("websocket.url", websocket,
                "source-name", SOURCE, "database-storage.url", DATABASE, "database-logging.url", DATABASE));
        Stream.of(settings).map(setting -> setting.split("=", 2)).forEach(setting -> arguments.put(setting[0], setting[1]));
        // Each entry becomes a Spring Boot argument "--key=value".
        final String[] args = arguments.entrySet().stream()
                .map(setting -> "--" + setting.getKey() + "=" + setting.getValue()).toArray(String[]::new);
        // Named as the main class, since @CoreInit (non-web context, log file name) is read from the main class.
        try (var context = new SpringApplicationBuilder(QlikSenseInventoryApplication.class)
                .main(QlikSenseInventoryApplication.class)
                .properties("spring.config.name=qlik-sense-inventory").run(args)) {
            // The executor runs once inside try-with-resources, so the context is closed even when
            // execute throws.
            context.getBean(QlikSenseInventoryExecutor.class).execute();
        }
    }

    // One string per row of the query, whose :source is this test's source name.
    private static List<String> rows(String query) {
        // Binds :source to this test's source name and expects each row to be a single string
        // column.
        return jdbc.queryForList(query, Map.of("source", SOURCE), String.class);
    }
}
