/*
 * Spring Boot test of commons-model. Its main subjects are the JSON mapper service, which writes
 * objects to a file and reads them back, and the row mappers, which run against a local PostgreSQL
 * database through a hand-built JdbcTemplate. Only rowMappersMapRowsOfARealQuery needs that
 * database. The other tests use the autowired service or plain objects. The shared SESSION
 * supplies the session id and source name that the row mappers copy onto each row.
 */
package com.epam.dataflowanalyzer.commons.model;

import static org.assertj.core.api.Assertions.assertThat;

import com.epam.dataflowanalyzer.commons.model.attributes.CollectionAttributes;
import com.epam.dataflowanalyzer.commons.model.attributes.TableAttributes;
import com.epam.dataflowanalyzer.commons.model.attributes.ViewAttributes;
import com.epam.dataflowanalyzer.commons.model.external.ExternalDependencyObject;
import com.epam.dataflowanalyzer.commons.model.json.JsonMetadataMapperService;
import com.epam.dataflowanalyzer.commons.model.processing.DatabaseDependenciesAttributes;
import com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes.SnQueryStatCommonAttributes;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * The context is started with the postgresql technology and with source and system names set as
 * properties.
 */
@SpringBootTest(properties = {"technology=postgresql", "source-name=src", "system-name=sys"})
class MetadataModelTest {

    /**
     * A program that has commons-model on its classpath; the mapper service comes in through auto-configuration.
     */
    @SpringBootConfiguration
    @EnableAutoConfiguration(exclude = {DataSourceAutoConfiguration.class, HibernateJpaAutoConfiguration.class})
    static class Application {
    }

    // The session id and time are fresh on every run. The source name is padded with spaces, and
    // the row-mapper test expects "source", so the mapper trims it.
    private static final SessionProperties SESSION = new SessionProperties(UUID.randomUUID(), LocalDateTime.now(),
            "postgresql", " source ", "system", null);

    // Data source auto-configuration is excluded, so the template is built here.
    // DriverManagerDataSource opens a new connection for each query.
    private final JdbcTemplate jdbcTemplate = new JdbcTemplate(
            new DriverManagerDataSource("jdbc:postgresql://127.0.0.1:5432/dataflowanalyzer", "postgres", ""));

    @Autowired
    private JsonMetadataMapperService service;

    // Only the sets of databases, schemas and tables are written, and each child points to its
    // parent. The check builds the path "SALES.PUBLIC.ORDERS" from each read table, which proves
    // that the schema and database links come back, along with the created dates. LocalDateTime
    // prints 08:00 without seconds.
    @Test
    void databaseInstanceWithNamesAndDatesIsWrittenToFileAndReadBack(@TempDir Path folder) {
        final var database = new DatabaseMetadata().setObjectName("SALES");
        final var first = new SchemaMetadata().setDatabase(database).setObjectName("PUBLIC");
        final var second = new SchemaMetadata().setDatabase(database).setObjectName("STAGE");
        final var orders = new TableMetadata().setSchema(first).setObjectName("ORDERS")
                .setAttributes(new TableAttributes().setCreatedDate(LocalDateTime.of(2024, 5, 1, 10, 30)));
        final var loads = new TableMetadata().setSchema(second).setObjectName("LOADS")
                .setAttributes(new TableAttributes().setCreatedDate(LocalDateTime.of(2024, 6, 2, 8, 0)));
        final String file = folder.resolve("instance.json").toString();

        service.write(new DatabaseInstance().setDatabases(Set.of(database)).setSchemas(Set.of(first, second))
                .setTables(Set.of(orders, loads)), file);
        final DatabaseInstance read = service.readDatabaseMetadata(file);

        assertThat(read.getSchemas()).extracting(SchemaMetadata::getObjectName).containsExactlyInAnyOrder("PUBLIC", "STAGE");
        assertThat(read.getTables())
                .extracting(table -> table.getSchema().getDatabase().getObjectName() + "." + table.getSchema().getObjectName()
                        + "." + table.getObjectName() + " " + table.getAttributes().getCreatedDate())
                .containsExactlyInAnyOrder("SALES.PUBLIC.ORDERS 2024-05-01T10:30", "SALES.STAGE.LOADS 2024-06-02T08:00");
    }

    // The view keeps its source in its dependency attributes, and the collection keeps it in its
    // own attributes. Each loop pass overwrites the same file. The two-argument write leaves every
    // "content" key out, and the call with false writes it.
    @Test
    void sourceContentIsLeftOutOfTheFileUnlessAskedFor(@TempDir Path folder) throws IOException {
        final var view = new ViewMetadata().setDependenciesAttributes(new DatabaseDependenciesAttributes().setContent("SELECT 1"));
        final var collection = new CollectionMetadata().setAttributes(new CollectionAttributes().setContent("SELECT 1"));
        for (Object object : List.of(view, collection)) {
            final Path file = folder.resolve("object.json");

            service.write(object, file.toString());
            assertThat(Files.readString(file)).doesNotContain("content");
            service.write(object, file.toString(), false);
            assertThat(Files.readString(file)).contains("\"content\":\"SELECT 1\"");
        }
    }

    @Test
    void rowMappersMapRowsOfARealQuery() {
        // The query selects the row of information_schema.tables itself, so any PostgreSQL
        // database returns exactly one row, and that row is a VIEW. The aliases give the column
        // names the mapper reads. The unique name is upper-cased:
        // dataflowanalyzer.information_schema.tables becomes
        // DATAFLOWANALYZER.INFORMATION_SCHEMA.TABLES.
        final var objects = jdbcTemplate.query("""
                SELECT table_catalog AS database_name, table_schema AS schema_name, table_name AS name, table_type AS type
                FROM information_schema.tables WHERE table_schema = 'information_schema' AND table_name = 'tables'""",
                ExternalDependencyObject.rowMapper(SESSION));
        assertThat(objects).singleElement().satisfies(object -> {
            assertThat(object.getUniqueName()).isEqualTo("DATAFLOWANALYZER.INFORMATION_SCHEMA.TABLES");
            assertThat(object.getEntityType()).isEqualTo("VIEW");
            assertThat(object.getObjectSourceName()).isEqualTo("source");
            assertThat(object.getSessionId()).isEqualTo(SESSION.getSessionId());
        });

        // Each row becomes one JSON object. Its keys follow the column labels in select order, SQL
        // NULL becomes JSON null, and the date is written as "2024-01-02". Row numbers start at 0.
        final var rows = jdbcTemplate.query("SELECT 1 AS id, 'a' AS name, true AS flag, DATE '2024-01-02' AS day "
                        + "UNION ALL SELECT 2, NULL, false, NULL ORDER BY id",
                AuditCustomQueryResult.rowMapper(SESSION));
        assertThat(rows).extracting(AuditCustomQueryResult::getResultRowJson).containsExactly(
                "{\"id\":1,\"name\":\"a\",\"flag\":true,\"day\":\"2024-01-02\"}",
                "{\"id\":2,\"name\":null,\"flag\":false,\"day\":null}");
        assertThat(rows).extracting(AuditCustomQueryResult::getRowNum).containsExactly(0, 1);

        // nullColumns supplies every other column this query names as NULL, so only the status and
        // the two counts carry values.
        final var view = jdbcTemplate.queryForObject("SELECT 'VALID' AS object_status, 120 AS char_count,"
                + " 15 AS comments_char_count, " + nullColumns("is_encrypted", "is_materialised", "has_udf",
                "complex_sql_statements_count", "join_count", "non_ansi_join_count", "table_list", "view_list",
                "routine_list", "line_count", "created_date"), ViewAttributes.rowMapper());
        assertThat(view.getCommentsCharCount()).isEqualTo(15);

        final var statistics = jdbcTemplate.queryForObject("SELECT '2024-01' AS month_usage, 40 AS sum_rows_written_to_result,"
                + " 2.5 AS avg_rows_written_to_result, " + nullColumns("total_queries", "sum_success_queries",
                "sum_fail_queries", "sum_credits_used_cloud_services", "sum_total_elapsed_time", "avg_total_elapsed_time",
                "sum_bytes_scanned", "avg_bytes_scanned", "sum_bytes_written_to_result", "avg_bytes_written_to_result",
                "sum_rows_produced", "avg_rows_produced", "sum_rows_inserted", "avg_rows_inserted", "sum_rows_updated",
                "avg_rows_updated", "sum_rows_deleted", "avg_rows_deleted", "sum_rows_unloaded", "avg_rows_unloaded"),
                SnQueryStatCommonAttributes.rowMapper());
        // isEqualByComparingTo uses compareTo, so a stored scale such as 2.50 still equals "2.5".
        assertThat(statistics.getAvgRowsWrittenToResult()).isEqualByComparingTo("2.5");
    }

    // The query and its result refer to each other. Putting both in a Set hashes them, and
    // printing both must finish. The result's text includes the query, and the query's text starts
    // with its class name.
    @Test
    void customQueryAndItsResultsHashAndPrintThoughTheyPointAtEachOther() {
        final var query = new AuditCustomQueryMetadata().setQueryText("SELECT 1");
        final var result = new AuditCustomQueryResult().setAuditCustomQueryMetadata(query).setResultRowJson("{\"a\":1}");
        query.setAuditCustomQueryResultList(List.of(result));

        assertThat(Set.of(result, query)).hasSize(2);
        assertThat(result.toString()).contains("AuditCustomQueryMetadata(");
        assertThat(query.toString()).startsWith("AuditCustomQueryMetadata(");
    }

    // For example, nullColumns("a", "b") gives "NULL AS a, NULL AS b".
    private static String nullColumns(String... columns) {
        return Stream.of(columns).map(column -> "NULL AS " + column).collect(Collectors.joining(", "));
    }
}
