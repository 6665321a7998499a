/*
 * Runs the usage-statistics import end to end against a local PostgreSQL database and checks what
 * it stores. The tables are created once, and rows for this test's source name are cleared around
 * every test. run starts the application context on a folder and calls the executor, and rows
 * reads the results back. One test imports the sample folder, one shows that a bad cell in one
 * file stores nothing, and one calls the month utilities directly.
 */
package com.epam.dataflowanalyzer.qliksense;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.epam.dataflowanalyzer.commons.statistics.utils.UsageStatisticsUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * Runs the usage-statistics import as its main method wires it (its settings file, the libraries it loads) on the
 * README's sample folder of two CSV files, with storage and logging in the PostgreSQL database "test".
 */
class QlikSenseUsageStatisticsApplicationTest {

    private static final String DATABASE = "jdbc:postgresql://127.0.0.1:5432/test";
    /**
     * Every delete and query is filtered by this source name, so rows that other sources keep in
     * the same database are left alone.
     */
    private static final String SOURCE = "qlik-sense-usage-statistics-test";
    private static final String SAMPLES = "samples/usage-statistics";
    /**
     * The header has three app columns and thirteen month columns, sixteen in all; the later tests
     * rely on that count.
     */
    private static final String HEADER = "AppId,AppName,AppStream,current month,1 month ago,2 months ago,3 months ago,"
            + "4 months ago,5 months ago,6 months ago,7 months ago,8 months ago,9 months ago,10 months ago,11 months ago,"
            + "12 months ago";

    private static final NamedParameterJdbcTemplate jdbc =
            new NamedParameterJdbcTemplate(new DriverManagerDataSource(DATABASE, "postgres", ""));

    @BeforeAll
    static void createSchema() {
        // The two scripts run once before any test, in the order given, on the same data source
        // that the test queries use.
        new ResourceDatabasePopulator(new ClassPathResource("schema/qliksense.sql"), new ClassPathResource("schema/logging.sql"))
                .execute(jdbc.getJdbcTemplate().getDataSource());
    }

    /**
     * Clearing both before and after each test keeps rows left by an earlier failed run out of the
     * assertions, and leaves none behind. The mapping table is keyed by source_name rather than
     * object_source_name.
     */
    @BeforeEach
    @AfterEach
    void deleteRows() {
        final Map<String, String> source = Map.of("source", SOURCE);
        List.of("t_usage_statistics", "t_app_operation_process_log", "t_app_error_info")
                .forEach(table -> jdbc.update("DELETE FROM " + table + " WHERE object_source_name = :source", source));
        jdbc.update("DELETE FROM t_app_system_mapping WHERE source_name = :source", source);
    }

    @Test
    void importStoresUsagePerMonthTotalAndLastUsedMonthOfEveryRow() throws IOException {
        run(SAMPLES);

        // Blank cells and the settings' treat-as-zero values ("-", "n/a" in any case) count as 0; "1,024" is 1024.
        assertThat(rows("SELECT internal_id || ' ' || object_name || ' ' || stream_name || ' ' || total || ' '"
                + " || coalesce(last_used_month::text, '-') || ' ' || (usage_by_months::json ->> '3 months ago')"
                + " || ' ' || substring(file_path from '[^/]+$') FROM t_usage_statistics WHERE object_source_name = :source"))
                .containsExactlyInAnyOrder("5f0c1a2b-1111-4aaa-8bbb-000000000001 Sales Overview Sales 1044 0 0.0 sales.csv",
                        "5f0c1a2b-1111-4aaa-8bbb-000000000002 Finance (restricted) Everyone 4 3 3.0 everyone.csv",
                        "5f0c1a2b-1111-4aaa-8bbb-000000000003 Broken Everyone 0 - 0.0 everyone.csv");
        // "1 3" means all three imported rows share one session id, and that session has a mapping
        // row for this source.
        assertThat(rows("SELECT count(DISTINCT u.session_id) || ' ' || count(*) FROM t_usage_statistics u"
                + " JOIN t_app_system_mapping m ON m.session_id = u.session_id AND m.source_name = u.object_source_name"
                + " WHERE u.object_source_name = :source")).containsExactly("1 3");
        assertThat(rows("SELECT process_name || ' ' || process_run_status_name FROM t_app_operation_process_log"
                + " WHERE object_source_name = :source"))
                .containsExactlyInAnyOrder("Init session STARTED", "PARSE_QLIKSENSE_ENGINE FINISHED", "Close session FINISHED");
        // Every file read is closed again: no descriptor of this process still points at a CSV file.
        try (Stream<Path> descriptors = Files.list(Path.of("/proc/self/fd"))) {
            assertThat(descriptors.map(descriptor -> {
                try {
                    return Files.readSymbolicLink(descriptor).toString();
                } catch (IOException closedMeanwhile) {
                    return "";
                }
            })).noneMatch(target -> target.endsWith(".csv"));
        }
    }

    @Test
    void unlistedTextInAMonthFailsTheRunAndStoresNoRowOfAnyFile(@TempDir Path folder) throws Exception {
        Files.copy(Path.of(SAMPLES, "sales.csv"), folder.resolve("sales.csv"));
        // The row has all sixteen cells: four filled, then eleven blanks. "soon" in the current
        // month is neither a number nor a treat-as-zero value.
        Files.writeString(folder.resolve("later.csv"), HEADER + "\nid-4,Later,Sales,soon,1,,,,,,,,,,,\n");

        // The failure comes out of run as a NumberFormatException that names the bad text. The
        // next check shows that the valid rows of sales.csv are not stored either.
        assertThatThrownBy(() -> run(folder.toString())).isInstanceOf(NumberFormatException.class).hasMessageContaining("soon");

        assertThat(rows("SELECT object_name FROM t_usage_statistics WHERE object_source_name = :source")).isEmpty();
        assertThat(rows("SELECT process_name || ' ' || process_run_status_name FROM t_app_operation_process_log"
                + " WHERE object_source_name = :source"))
                .containsExactlyInAnyOrder("Init session STARTED", "PARSE_QLIKSENSE_ENGINE FAILED", "Close session FAILED");
    }

    @Test
    void monthColumnsAreMatchedIgnoringCaseAllThirteenAreRequiredAndTheTotalDropsFractionsAfterSumming() {
        // Upper-casing the header checks that month columns are matched ignoring case.
        final List<String> header = List.of(HEADER.toUpperCase().split(","));
        final List<String> row = List.of("id", "App", "Stream", "2.6", "", "", "1.7", "", "", "", "", "", "", "", "", "");

        final Map<String, Double> usage = UsageStatisticsUtils.getUsageByMonthsMap(header, row, Set.of());
        // 2.6 + 1.7 = 4.3, which becomes 4. Rounding each cell first would give 3 + 2 = 5, and
        // truncating each would give 2 + 1 = 3.
        assertThat(UsageStatisticsUtils.getTotalUsage(usage)).isEqualTo(4);

        // Dropping the last column removes "12 months ago", which leaves only twelve month
        // columns.
        assertThatThrownBy(() -> UsageStatisticsUtils.getUsageByMonthsMap(header.subList(0, 15), row.subList(0, 15), Set.of()))
                .hasMessageStartingWith("Headers for usage stats are invalid.");
    }

    // Starts the program on this folder with this test's source and database.
    private static void run(String directory) {
        // The config name loads the application's own settings file, and the arguments override
        // the folder, source and both database URLs. Try-with-resources closes the context after
        // execute, even when it throws.
        try (var context = new SpringApplicationBuilder(QlikSenseUsageStatisticsApplication.class)
                .main(QlikSenseUsageStatisticsApplication.class)
                .properties("spring.config.name=qlik-sense-usage-statistics")
                .run("--usage-statistics.directory=" + directory, "--source-name=" + SOURCE,
                        "--database-storage.url=" + DATABASE, "--database-logging.url=" + DATABASE)) {
            context.getBean(QlikSenseUsageStatisticsExecutor.class).execute();
        }
    }

    // One string per row of the query, whose :source is this test's source name.
    private static List<String> rows(String query) {
        // queryForList with String.class needs every query to return exactly one column.
        return jdbc.queryForList(query, Map.of("source", SOURCE), String.class);
    }
}
