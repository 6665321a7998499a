/*
 * Drives a bean whose method carries the logging annotations with a body that each test supplies,
 * then reads the rows for the current session from the process log, error and system mapping
 * tables over JDBC and checks them, along with console output. Every read and the cleanup filter
 * on the session id from SessionProperties, and after each test the rows of that session and of a
 * fixed earlier session are deleted, so tests do not see one another's rows.
 */
package com.epam.dataflowanalyzer.commons.logging;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.assertj.core.api.Assertions.tuple;

import com.epam.dataflowanalyzer.commons.logging.annotation.ApplicationObserver;
import com.epam.dataflowanalyzer.commons.logging.annotation.Logging;
import com.epam.dataflowanalyzer.commons.logging.annotation.QualifierLogging;
import com.epam.dataflowanalyzer.commons.logging.annotation.SystemMapping;
import com.epam.dataflowanalyzer.commons.logging.annotation.ToLog;
import com.epam.dataflowanalyzer.commons.logging.model.ErrorInfo;
import com.epam.dataflowanalyzer.commons.logging.repository.DatabaseErrorRepository;
import com.epam.dataflowanalyzer.commons.logging.repository.ViewLastRunRepository;
import com.epam.dataflowanalyzer.commons.logging.service.MysqlErrorLoggingService;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import javax.sql.DataSource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.context.annotation.Import;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Runs an observed method the way the programs' executors carry it, against the logging tables of the
 * PostgreSQL database "test" (schema/logging.sql is applied first).
 */
@SpringBootTest(classes = RunLoggingTest.RunLoggingApplication.class)
// Closed afterwards, so the logging system is set up anew for the other programs started in this JVM.
@DirtiesContext
@ExtendWith(OutputCaptureExtension.class)
class RunLoggingTest {

    /**
     * Every table the tests write into; the cleanup deletes from each one.
     */
    private static final List<String> TABLES = List.of("t_app_operation_process_log", "t_app_error_info",
            "t_app_system_mapping");
    /**
     * A second session id, new each time the class loads, used for a system mapping row dated one
     * day before the current session.
     */
    private static final UUID EARLIER_RUN = UUID.randomUUID();
    /**
     * The phase row's process_name is the enum constant name, while the close row uses the phase's
     * display name, as in Close session.
     */
    private static final String PHASE = LoggingPhase.READ_TABLES.name();
    private static final String CLOSE = LoggingPhase.CLOSE_SESSION.getName();

    /**
     * Auto-configuration brings in the logging setup; ObservedRun is imported as a bean so the
     * annotation handling around its methods applies.
     */
    @SpringBootConfiguration
    @EnableAutoConfiguration
    @Import(ObservedRun.class)
    static class RunLoggingApplication {
    }

    /**
     * This class-level message is the one that unannotated falls back to.
     */
    @Logging(message = "observed class")
    static class ObservedRun {

        /**
         * With these annotations one call opens the session, logs the READ_TABLES phase, records
         * the system mapping and closes the session, as the rows checked below show.
         */
        @Logging(message = "observed run")
        @ToLog(LoggingPhase.READ_TABLES)
        @SystemMapping
        @ApplicationObserver
        public SystemMapping.Response execute(Supplier<SystemMapping.Response> body) {
            // Returns whatever the body gives or lets its exception through; the annotations do
            // the rest.
            return body.get();
        }

        public String unannotated() {
            return "ran";
        }
    }

    @Autowired
    private ObservedRun run;

    @Autowired
    private SessionProperties sessionProperties;

    @Autowired
    private MysqlErrorLoggingService errorLoggingService;

    @Autowired
    private ViewLastRunRepository viewLastRunRepository;

    @Autowired
    private DatabaseErrorRepository databaseErrorRepository;

    /**
     * Qualified so the logging database's data source and transaction manager are injected, not
     * any other beans of those types.
     */
    @Autowired
    @QualifierLogging
    private DataSource dataSource;

    @Autowired
    @QualifierLogging
    private PlatformTransactionManager transactionManager;

    @BeforeAll
    static void applySchema(@Autowired @QualifierLogging DataSource dataSource) {
        new ResourceDatabasePopulator(new ClassPathResource("schema/logging.sql")).execute(dataSource);
    }

    @AfterEach
    void deleteSessionRows() {
        // Run in a transaction so the deletes commit; rows for both the current and the earlier
        // session id are removed.
        inTransaction(() -> TABLES.forEach(table -> jdbc().update(
                "DELETE FROM " + table + " WHERE session_id IN (?, ?)",
                sessionProperties.getSessionIdString(), EARLIER_RUN.toString())));
    }

    @Test
    void observedRunWritesSessionProcessAndSystemMappingRows(CapturedOutput output) {
        // Adds an earlier run for the same system and source, so the last-run view has to choose
        // the current session over it.
        inTransaction(() -> jdbc().update("INSERT INTO t_app_system_mapping (session_id, system_name, source_name,"
                + " technology, create_datetm) VALUES (?, ?, ?, ?, ?)", EARLIER_RUN.toString(),
                sessionProperties.getSystemName(), sessionProperties.getSourceName(), "qliksense",
                sessionProperties.getStartSessionDateTime().minusDays(1)));
        final List<String> duringRun = new ArrayList<>();
        final var response = run.execute(() -> {
            // The body reads the process rows while the run is still open, so it sees their
            // STARTED states before they change.
            duringRun.addAll(processRows());
            return new SystemMapping.Response(ProcessRunStatus.FINISHED)
                    .setVersion("1.2").setConnection("host=localhost");
        });

        assertThat(response.getResult()).isEqualTo(ProcessRunStatus.FINISHED);
        // During the run only the session and phase rows exist, both STARTED; afterwards the phase
        // is FINISHED and a close row has appeared.
        assertThat(duringRun).containsExactlyInAnyOrder("Init session STARTED", "READ_TABLES STARTED");
        assertThat(processRows()).containsExactlyInAnyOrder(
                "Init session STARTED", "READ_TABLES FINISHED", "Close session FINISHED");
        // A successful close carries this description and a null error_message.
        assertThat(processRow(CLOSE)).containsEntry("process_description", "APPLICATION FINISHED. ")
                .containsEntry("error_message", null);
        // One row, carrying the Response's version and connection beside the system and source
        // names.
        assertThat(systemMappingRows())
                .containsExactly("qliksense run-logging-test-system run-logging-test 1.2 host=localhost");
        // The latest run of the source, not the earlier one, is the one the Qlik parser program reads.
        assertThat(viewLastRunRepository.findAllSessionIds()).contains(sessionProperties.getSessionId())
                .doesNotContain(EARLIER_RUN);
        // containsSubsequence only needs these pieces in this order, so other output may fall
        // between them.
        assertThat(output.getOut()).containsSubsequence(
                "Start executing method Response ", "RunLoggingTest$ObservedRun.execute(Supplier) with args: [",
                "Message: observed run", "End executing method Response ");
        // A method with no @Logging of its own takes its class's.
        assertThat(run.unannotated()).isEqualTo("ran");
        assertThat(output.getOut()).contains("RunLoggingTest$ObservedRun.unannotated() with args: []. Message: observed class");
    }

    @Test
    void throwingRunWritesFailedRowsAndAnErrorRowWithItsStackTraceAsJson() {
        final var failure = new IllegalStateException("boom");
        // isSameAs shows the original exception reaches the caller unwrapped.
        assertThatThrownBy(() -> run.execute(() -> {
            throw failure;
        })).isSameAs(failure);

        assertThat(processRows()).containsExactlyInAnyOrder(
                "Init session STARTED", "READ_TABLES FAILED", "Close session FAILED");
        // The phase row stores the exception's toString, that is its class name and message.
        assertThat(processRow(PHASE)).containsEntry("error_message", "java.lang.IllegalStateException: boom");
        final Map<String, Object> closeRow = processRow(CLOSE);
        assertThat(closeRow).containsEntry("process_description", "APPLICATION FAILED WITH EXCEPTION.");
        // The close row's error_message holds the full stack trace; more than 1000 characters and
        // the test class name show it is the trace, not just the message.
        final String stackTrace = (String) closeRow.get("error_message");
        assertThat(stackTrace).hasSizeGreaterThan(1000).contains("RunLoggingTest");

        // The error row pairs the key exception with that same stack trace, and a json_typeof of
        // object shows the column holds a JSON object.
        assertThat(errorRow()).containsEntry("error_message", "APPLICATION with session "
                        + sessionProperties.getSessionIdString() + ", FAILED WITH EXCEPTION boom")
                .containsEntry("object_source_name", "run-logging-test")
                .containsEntry("type", "object")
                .containsEntry("info", "exception " + stackTrace);
        // A run that throws writes no system mapping row.
        assertThat(systemMappingRows()).isEmpty();
    }

    @Test
    void failedResponseClosesTheSessionWithItsErrorTotal() {
        run.execute(() -> {
            // An error added during the run counts towards the close row's total and is stored
            // with its entry as JSON.
            errorLoggingService.addError("Application refused", "app-1", Map.entry("reason", "locked"));
            return new SystemMapping.Response(ProcessRunStatus.FAILED).setSuccessRate(50);
        });

        assertThat(processRows()).containsExactlyInAnyOrder(
                "Init session STARTED", "READ_TABLES FINISHED", "Close session FAILED");
        // A FAILED response closes with its success rate in the description and the error count in
        // error_message.
        assertThat(processRow(CLOSE)).containsEntry("process_description", "APPLICATION FAILED. Success rate is 50%.")
                .containsEntry("error_message", "Total number of errors 1");
        // The reason entry comes back as key and value, joined as reason locked.
        assertThat(errorRow()).containsEntry("object_name", "app-1").containsEntry("info", "reason locked");
        // Read back through JPA, which builds the entity with its no-argument constructor.
        assertThat(databaseErrorRepository.findAll()).filteredOn(error -> error.getSessionId().equals(sessionProperties.getSessionId()))
                .extracting(ErrorInfo::getErrorMessage, ErrorInfo::getAdditionalErrorInfo)
                .containsExactly(tuple("Application refused", Map.of("reason", "locked")));
    }

    @Test
    void connectionFailureIsReportedAsSuchAndANonResponseResultIsRefused() {
        final String connectionError = "Assessment failed due to next error. Connection error: class '";
        // A ConnectException as the cause rather than the top exception is enough for the run to
        // be rethrown as a plain RuntimeException carrying the connection message.
        assertThatThrownBy(() -> run.execute(() -> {
            throw new IllegalStateException(new ConnectException("Connection refused"));
        })).isExactlyInstanceOf(RuntimeException.class).hasMessageStartingWith(connectionError);
        // The phase row records the same message.
        assertThat((String) processRow(PHASE).get("error_message")).startsWith(connectionError);
        // Clears the first run's rows so the next checks see only the second run's.
        deleteSessionRows();

        // A null return breaks the @SystemMapping rule; the session still closes as FAILED and no
        // mapping row is written.
        assertThatThrownBy(() -> run.execute(() -> null))
                .hasMessage("Method annotated with @SystemMapping annotation must return "
                        + SystemMapping.Response.class.getName());
        assertThat(processRows()).contains("Init session STARTED", "Close session FAILED");
        assertThat(systemMappingRows()).isEmpty();
    }

    /**
     * Each row as process name and status joined by a space, e.g. Init session STARTED.
     */
    private List<String> processRows() {
        return jdbc().queryForList("SELECT process_name || ' ' || process_run_status_name"
                + " FROM t_app_operation_process_log WHERE session_id = ?", String.class,
                sessionProperties.getSessionIdString());
    }

    /**
     * queryForMap expects exactly one row for this name in the session and fails otherwise.
     */
    private Map<String, Object> processRow(String processName) {
        return jdbc().queryForMap("SELECT process_description, error_message FROM t_app_operation_process_log"
                + " WHERE session_id = ? AND process_name = ?", sessionProperties.getSessionIdString(), processName);
    }

    // The json column is read with PostgreSQL's json operators, so the row must hold json, not text.
    private Map<String, Object> errorRow() {
        // json_each_text expands the JSON into key and value rows joined to the table row; a
        // single entry yields one row, e.g. reason locked.
        return jdbc().queryForMap("SELECT object_name, object_source_name, error_message,"
                + " json_typeof(additional_error_info) AS type, info.key || ' ' || info.value AS info"
                + " FROM t_app_error_info, json_each_text(additional_error_info) info WHERE session_id = ?",
                sessionProperties.getSessionIdString());
    }

    /**
     * In PostgreSQL, || with a null part gives null, so a missing version or connection turns the
     * whole row into null.
     */
    private List<String> systemMappingRows() {
        return jdbc().queryForList("SELECT technology || ' ' || system_name || ' ' || source_name || ' ' || version"
                + " || ' ' || connection_string FROM t_app_system_mapping WHERE session_id = ?", String.class,
                sessionProperties.getSessionIdString());
    }

    /**
     * Uses the logging transaction manager so the statements commit on the logging data source.
     */
    private void inTransaction(Runnable work) {
        new TransactionTemplate(transactionManager).executeWithoutResult(status -> work.run());
    }

    private JdbcTemplate jdbc() {
        // A new JdbcTemplate over the logging data source on each call; it keeps no state between
        // calls.
        return new JdbcTemplate(dataSource);
    }
}
