/*
 * Spring Boot tests that reach the T-SQL parser and its dependency resolver by technology name,
 * through ParserProcessorContextResolver and ParserDependenciesContextResolver. The script test
 * runs one T-SQL batch under both "mssql" and "SQL Server" and expects identical entities, counts
 * and errors, so both names must lead to equivalent processors. The resolver tests build an
 * in-memory DatabaseMetadata snapshot, parse a join of multi-part names and check how resolve()
 * classifies each table.
 */
package com.epam.dataflowanalyzer.parser.mssql;

import static org.assertj.core.api.Assertions.assertThat;

import com.epam.dataflowanalyzer.commons.core.annotation.TestProfile;
import com.epam.dataflowanalyzer.commons.metadata.parser.context.ParserDependenciesContextResolver;
import com.epam.dataflowanalyzer.commons.metadata.parser.model.SQLParseOutput;
import com.epam.dataflowanalyzer.commons.metadata.parser.service.DatabaseParseOutputService;
import com.epam.dataflowanalyzer.commons.model.DatabaseMetadata;
import com.epam.dataflowanalyzer.commons.model.attributes.DatabaseSnapshotAttributes;
import com.epam.dataflowanalyzer.commons.model.dependencies.Dependencies;
import com.epam.dataflowanalyzer.commons.model.dependencies.DependencyType;
import com.epam.dataflowanalyzer.commons.model.external.ExternalDependencyObject;
import com.epam.dataflowanalyzer.commons.model.snapshot.SnapshotMode;
import com.epam.dataflowanalyzer.commons.model.snapshot.SnapshotType;
import com.epam.dataflowanalyzer.commons.parser.context.ParserProcessorContextResolver;
import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntity;
import com.epam.dataflowanalyzer.parser.mssql.resolver.MssqlParserDependenciesResolver;

import java.util.List;
import java.util.Map;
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
 * Beans come only from ParserApp and auto-configuration, with data source auto-configuration
 * excluded so no database connection is set up.
 */
@SpringBootTest(classes = MssqlParserProcessorTest.ParserApp.class,
        properties = {"technology=mssql", "source-name=test", "system-name=test"})
@ActiveProfiles(TestProfile.DevTests.text)
class MssqlParserProcessorTest {

    /**
     * A program that has parser-mssql on its classpath; the parser configurations come in through auto-configuration.
     */
    @SpringBootConfiguration
    @EnableAutoConfiguration(exclude = DataSourceAutoConfiguration.class)
    static class ParserApp {
    }

    // One batch with a line comment, a CTE using ROW_NUMBER, an INSERT ... SELECT with a CASE and
    // a JOIN, an UPDATE, a DELETE calling GETDATE, a MERGE, a cursor, and a WHILE whose IF runs
    // EXEC on a three-part procedure name.
    static final String SCRIPT = """
            -- nightly load
            WITH recent AS (
                SELECT o.customer_id, o.amount,
                       ROW_NUMBER() OVER (PARTITION BY o.customer_id ORDER BY o.created DESC) AS rn
                FROM sales.dbo.orders o
            )
            INSERT INTO dbo.order_summary (customer_id, amount)
            SELECT c.id, CASE WHEN r.amount > 0 THEN r.amount ELSE 0 END
            FROM dbo.customers AS c JOIN recent r ON r.customer_id = c.id
            WHERE r.rn = 1;
            UPDATE dbo.order_summary SET amount = 0 WHERE amount IS NULL;
            DELETE FROM dbo.staging WHERE created < GETDATE();
            MERGE dbo.customers AS tgt
            USING dbo.customer_feed AS src ON tgt.id = src.id
            WHEN MATCHED THEN UPDATE SET name = src.name
            WHEN NOT MATCHED THEN INSERT (id, name) VALUES (src.id, src.name);
            DECLARE @id INT;
            DECLARE cur CURSOR FOR SELECT id FROM dbo.customers;
            OPEN cur;
            FETCH NEXT FROM cur INTO @id;
            WHILE @@FETCH_STATUS = 0
            BEGIN
                IF @id > 100
                    EXEC archive.dbo.log_customer @id;
                FETCH NEXT FROM cur INTO @id;
            END
            CLOSE cur;
            DEALLOCATE cur;
            """;

    @Autowired
    ParserProcessorContextResolver processors;

    @Autowired
    DatabaseParseOutputService parseOutputService;

    // Resolvers are looked up by the same technology names as the processors.
    @Autowired
    ParserDependenciesContextResolver resolvers;

    // Flattens an entity to "TYPE ROLE NAME" with only its first reference type; next() throws on
    // an entity without one.
    static Set<String> entities(SQLParseOutput output) {
        return output.getEntities().stream()
                .map(e -> e.getType() + " " + e.getReferenceTypes().iterator().next() + " " + e.getQualifiedName())
                .collect(Collectors.toSet());
    }

    @Test
    void parsesTsqlScriptForBothTechnologies() {
        for (String technology : List.of("mssql", "SQL Server")) {
            SQLParseOutput output = processors.<SQLParseOutput>getProcessor(technology).process(SCRIPT);

            assertThat(output.getParsingErrors()).isEmpty();
            // Names come back upper-cased; DBO.CUSTOMERS appears twice, READ in the INSERT's query
            // and MODIFY as MERGE target, because the role is part of each string, and aliases,
            // the CTE name RECENT included, are ALIAS READ.
            assertThat(entities(output)).containsExactlyInAnyOrder(
                    "TABLE READ SALES.DBO.ORDERS", "TABLE READ DBO.CUSTOMERS", "TABLE READ DBO.CUSTOMER_FEED",
                    "TABLE MODIFY DBO.ORDER_SUMMARY", "TABLE MODIFY DBO.STAGING", "TABLE MODIFY DBO.CUSTOMERS",
                    "ALIAS READ RECENT", "ALIAS READ O", "ALIAS READ C", "ALIAS READ R", "ALIAS READ TGT",
                    "ALIAS READ SRC", "ROUTINE CALL ROW_NUMBER", "ROUTINE CALL GETDATE",
                    "ROUTINE CALL ARCHIVE.DBO.LOG_CUSTOMER");
            // Traced from SCRIPT: select 3 is the CTE body, the INSERT's SELECT and the cursor
            // query; update and insert stay 1 because the MERGE's branches are not counted;
            // non-ANSI join 0 since no FROM uses commas; comments total 15 characters.
            assertThat(List.of(output.getIfStatementCount(), output.getWhileStatementCount(),
                    output.getCursorStatementCount(), output.getSelectStatementCount(), output.getMergeStatementCount(),
                    output.getUpdateStatementCount(), output.getInsertStatementCount(),
                    output.getDeleteStatementCount(), output.getNonAnsiJoinCount(), output.getJoinCount(),
                    output.getComplexStatementCount(), output.getExecCount(), output.getCaseExpressionCount(),
                    output.getCommentedCharactersCount()))
                    .containsExactly(1, 1, 1, 3, 1, 1, 1, 1, 0, 1, 2, 1, 1, "-- nightly load".length());

            // The built-in function lists of the dynamic-processor files drop the built-in calls.
            assertThat(entities(parseOutputService.ignoreBuiltInFunctions(10_000, SCRIPT, technology)))
                    .filteredOn(entity -> entity.startsWith("ROUTINE"))
                    .containsExactly("ROUTINE CALL ARCHIVE.DBO.LOG_CUSTOMER");

            // An empty FROM must yield parsing errors under either name.
            assertThat(processors.<SQLParseOutput>getProcessor(technology).process("SELECT * FROM WHERE x = 1")
                    .getParsingErrors()).isNotEmpty();
        }
    }

    @Test
    void mssqlResolverKeepsServerOfFourPartName() {
        // An empty snapshot apart from system schema sys, with sales as the metadata's object
        // name; both tables are expected to end up unresolved.
        DatabaseMetadata database = new DatabaseMetadata()
                .setSnapshotAttributes(new DatabaseSnapshotAttributes()
                        .setAllObjects(SnapshotType.of(SnapshotMode.JSON, Map.of()))
                        .setRuntimeObjects(SnapshotType.of(SnapshotMode.JSON, Map.of()))
                        .setSystemSchemas(SnapshotType.of(SnapshotMode.JSON, List.of("sys"))))
                .setObjectName("sales");
        // A four-part name with server srv next to a two-part name without one.
        SQLParseOutput output = processors.<SQLParseOutput>getProcessor("mssql")
                .process("SELECT * FROM srv.crm.dbo.clients c JOIN dbo.orders o ON o.client_id = c.id");

        Dependencies dependencies = resolvers.getResolver("mssql").resolve(database, "dbo", Set.of(), output);

        // Ties the "mssql" name to MssqlParserDependenciesResolver.
        assertThat(resolvers.getResolver("mssql")).isInstanceOf(MssqlParserDependenciesResolver.class);
        // srv.crm.dbo.clients keeps server srv and becomes EXTERNAL; dbo.orders, which has no
        // server part, is expected as SALES.DBO.ORDERS, qualified by the object name, INTERNAL
        // with a null server.
        assertThat(dependencies.getUnresolved().get())
                .extracting(d -> d.getServer() + " " + d.getObjectName() + " " + d.getType())
                .containsExactlyInAnyOrder("srv SRV.CRM.DBO.CLIENTS EXTERNAL", "null SALES.DBO.ORDERS INTERNAL");
    }

    @Test
    void sqlServerTakesTheTsqlResolverAsMssqlDoes() {
        // The snapshot knows one object, SalesDb.dbo.orders of entity type BASE TABLE, which the
        // types map files under TABLE; SalesDb is the object name.
        DatabaseMetadata database = new DatabaseMetadata()
                .setSnapshotAttributes(new DatabaseSnapshotAttributes()
                        .setAllObjects(SnapshotType.of(SnapshotMode.JSON, ExternalDependencyObject.group(List.of(
                                new ExternalDependencyObject().setDatabaseName("SalesDb").setSchemaName("dbo")
                                        .setEntityName("orders").setEntityType("BASE TABLE")))))
                        .setRuntimeObjects(SnapshotType.of(SnapshotMode.JSON, Map.of()))
                        .setTypes(SnapshotType.of(SnapshotMode.JSON, Map.of("TABLE", List.of("BASE TABLE"))))
                        .setSystemSchemas(SnapshotType.of(SnapshotMode.JSON, List.of("sys"))))
                .setObjectName("SalesDb");
        // The same expectations must hold under both names.
        for (String technology : List.of("mssql", "SQL Server")) {
            SQLParseOutput output = processors.<SQLParseOutput>getProcessor(technology).process(
                    "SELECT f.id FROM LinkedSrv.FarDb.dbo.far_tbl f JOIN LinkedSrv.SalesDb.dbo.orders o ON o.id = f.id");

            // The same snapshot and arguments go to each technology's resolver.
            Dependencies dependencies = resolvers.getResolver(technology).resolve(database, "dbo", Set.of(), output);

            // Even LinkedSrv.SalesDb.dbo.orders, which matches the known object apart from its
            // server part, is expected unresolved and EXTERNAL like the FarDb table, so nothing is
            // resolved.
            assertThat(dependencies.getResolved().getTables()).isEmpty();
            assertThat(dependencies.getUnresolved().get())
                    .extracting(d -> d.getObjectName() + " " + d.getType())
                    .containsExactlyInAnyOrder("LINKEDSRV.FARDB.DBO.FAR_TBL EXTERNAL",
                            "LINKEDSRV.SALESDB.DBO.ORDERS EXTERNAL");
        }
    }
}
