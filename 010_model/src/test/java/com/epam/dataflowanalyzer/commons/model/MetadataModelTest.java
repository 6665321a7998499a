package com.epam.dataflowanalyzer.commons.model;

import static org.assertj.core.api.Assertions.assertThat;

import com.epam.dataflowanalyzer.commons.model.attributes.TableAttributes;
import com.epam.dataflowanalyzer.commons.model.external.ExternalDependencyObject;
import com.epam.dataflowanalyzer.commons.model.json.JsonMetadataMapperService;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

class MetadataModelTest {

    private static final SessionProperties SESSION = new SessionProperties(UUID.randomUUID(), LocalDateTime.now(),
            "postgresql", " source ", "system", null);

    private final JdbcTemplate jdbcTemplate = new JdbcTemplate(
            new DriverManagerDataSource("jdbc:postgresql://127.0.0.1:5432/dataflowanalyzer", "postgres", ""));

    @Test
    void databaseInstanceWithDatesIsWrittenToFileAndReadBack(@TempDir Path folder) {
        final var database = new DatabaseMetadata();
        database.setObjectName("SALES");
        final var schema = new SchemaMetadata().setDatabase(database);
        schema.setObjectName("PUBLIC");
        final var table = new TableMetadata()
                .setSchema(schema)
                .setAttributes(new TableAttributes()
                        .setRowCount(42L)
                        .setCreatedDate(LocalDateTime.of(2024, 5, 1, 10, 30)));
        table.setObjectName("ORDERS");
        final var instance = new DatabaseInstance().setTables(Set.of(table));
        final String file = folder.resolve("instance.json").toString();

        final var service = new JsonMetadataMapperService();
        service.write(instance, file);
        final DatabaseInstance read = service.readDatabaseMetadata(file);

        // Names and session columns are not part of the file; the attributes, dates included, are.
        final TableMetadata readTable = read.getTables().iterator().next();
        assertThat(readTable.getSchema().getDatabase()).isNotNull();
        assertThat(readTable.getAttributes().getCreatedDate()).isEqualTo(LocalDateTime.of(2024, 5, 1, 10, 30));
        assertThat(readTable.getAttributes().getRowCount()).isEqualTo(42L);
    }

    @Test
    void rowMappersMapRowsOfARealQuery() {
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

        final var rows = jdbcTemplate.query("SELECT 1 AS id, 'a' AS name, true AS flag, DATE '2024-01-02' AS day "
                        + "UNION ALL SELECT 2, NULL, false, NULL ORDER BY id",
                AuditCustomQueryResult.rowMapper(SESSION));
        assertThat(rows).extracting(AuditCustomQueryResult::getResultRowJson).containsExactly(
                "{\"id\":1,\"name\":\"a\",\"flag\":true,\"day\":\"2024-01-02\"}",
                "{\"id\":2,\"name\":null,\"flag\":false,\"day\":null}");
        assertThat(rows).extracting(AuditCustomQueryResult::getRowNum).containsExactly(0, 1);
    }
}
