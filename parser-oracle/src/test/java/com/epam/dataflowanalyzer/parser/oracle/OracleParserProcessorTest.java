/*
 * Starts a minimal Spring Boot context that picks up the parser-oracle configuration. It then
 * looks up the Oracle parser processor and dependency resolver by the technology name "oracle".
 * One test parses a package body and checks its members, entities, counters, comment characters
 * and built-in call filtering. Another checks a database link that contains dots, and a third
 * resolves parsed references against snapshot metadata. The static helpers entities and between
 * are also used by PlSqlParserRulesTest.
 */
package com.epam.dataflowanalyzer.parser.oracle;

import static org.assertj.core.api.Assertions.assertThat;

import com.epam.dataflowanalyzer.commons.core.annotation.TestProfile;
import com.epam.dataflowanalyzer.commons.metadata.parser.context.ParserDependenciesContextResolver;
import com.epam.dataflowanalyzer.commons.metadata.parser.model.SQLParseOutput;
import com.epam.dataflowanalyzer.commons.metadata.parser.service.DatabaseParseOutputService;
import com.epam.dataflowanalyzer.commons.model.DatabaseMetadata;
import com.epam.dataflowanalyzer.commons.model.attributes.DatabaseSnapshotAttributes;
import com.epam.dataflowanalyzer.commons.model.dependencies.Dependencies;
import com.epam.dataflowanalyzer.commons.model.external.ExternalDependencyObject;
import com.epam.dataflowanalyzer.commons.model.external.RuntimeDependencyObject;
import com.epam.dataflowanalyzer.commons.model.snapshot.SnapshotMode;
import com.epam.dataflowanalyzer.commons.model.snapshot.SnapshotType;
import com.epam.dataflowanalyzer.commons.parser.context.ParserProcessorContextResolver;
import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntityType;
import com.epam.dataflowanalyzer.parser.oracle.model.OracleParseEntity;
import com.epam.dataflowanalyzer.parser.oracle.model.OracleSQLParseOutput;
import com.epam.dataflowanalyzer.parser.oracle.resolver.OracleParserDependenciesResolver;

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
 * DataSourceAutoConfiguration is excluded, so the context starts without setting up a data source.
 * The properties name the technology, source and system for the parser configuration.
 */
@SpringBootTest(classes = OracleParserProcessorTest.ParserApp.class,
        properties = {"technology=oracle", "source-name=test", "system-name=test"})
@ActiveProfiles(TestProfile.DevTests.text)
class OracleParserProcessorTest {

    /**
     * A program that has parser-oracle on its classpath; the parser configurations come in through auto-configuration.
     */
    @SpringBootConfiguration
    @EnableAutoConfiguration(exclude = DataSourceAutoConfiguration.class)
    static class ParserApp {
    }

    // The script holds one cursor, one function and one procedure, plus one line comment and one
    // block comment. The counts in parsesPackageBody are derived from exactly this text, so
    // editing it means recomputing them.
    static final String PACKAGE_BODY = """
            -- billing package
            CREATE OR REPLACE PACKAGE BODY hr.billing_pkg AS
              CURSOR c_open IS
                SELECT id, RANK() OVER (ORDER BY amount DESC) rnk FROM invoices WHERE status = 'OPEN';

              FUNCTION total(p_customer NUMBER) RETURN NUMBER IS
                v_total NUMBER;
              BEGIN
                SELECT SUM(i.amount) INTO v_total
                  FROM invoices i JOIN customers c ON c.id = i.customer_id
                 WHERE c.id = p_customer;
                RETURN v_total;
              END total;

              PROCEDURE close_month IS
              BEGIN
                /* archive */
                INSERT INTO invoice_archive SELECT i.* FROM invoices i, payments p WHERE p.invoice_id = i.id;
                UPDATE invoices SET status = 'CLOSED' WHERE id IN (SELECT invoice_id FROM payments);
                DELETE FROM invoices WHERE status = 'CLOSED';
                MERGE INTO balances b USING customers@crm c ON (b.customer_id = c.id)
                  WHEN MATCHED THEN UPDATE SET b.amount = total(c.id);
                EXECUTE IMMEDIATE 'TRUNCATE TABLE staging';
                audit_pkg.write_entry('close_month');
              END close_month;
            END billing_pkg;
            /
            """;

    @Autowired
    ParserProcessorContextResolver processors;

    @Autowired
    DatabaseParseOutputService parseOutputService;

    @Autowired
    ParserDependenciesContextResolver resolvers;

    // Turns each entity into "TYPE REFERENCE QUALIFIEDNAME", using only the first reference type
    // from its iterator. Every entity needs at least one reference type, or next() throws.
    // Collecting to a set merges identical strings, so a table read twice appears once.
    static Set<String> entities(SQLParseOutput output) {
        return output.getEntities().stream()
                .map(e -> e.getType() + " " + e.getReferenceTypes().iterator().next() + " " + e.getQualifiedName())
                .collect(Collectors.toSet());
    }

    // Returns the text from the first occurrence of start up to and including the first occurrence
    // of end. For example, "FUNCTION total" through "END total;" yields the whole function source.
    // Both markers must be present with end after start, or substring throws.
    static String between(String text, String start, String end) {
        return text.substring(text.indexOf(start), text.indexOf(end) + end.length());
    }

    @Test
    void parsesPackageBody() {
        OracleSQLParseOutput output = processors.<OracleSQLParseOutput>getProcessor("oracle").process(PACKAGE_BODY);

        // A clean parse is checked first, so the entity and counter assertions never run on
        // partial output.
        assertThat(output.getParsingErrors()).isEmpty();
        // Only the function and the procedure count as package members, not the cursor. Each
        // member's content is its exact source from its header to its END line.
        assertThat(output.getOraclePackageEntities())
                .extracting(entity -> entity.getType() + " " + entity.getName() + " " + entity.getContent())
                .containsExactlyInAnyOrder(
                        "FUNCTION total " + between(PACKAGE_BODY, "FUNCTION total", "END total;"),
                        "PROCEDURE close_month " + between(PACKAGE_BODY, "PROCEDURE close_month", "END close_month;"));
        // INVOICES appears as both READ and MODIFY because it is read and also written.
        // customers@crm puts the link name first, giving CRM.CUSTOMERS. The call total(c.id)
        // inside MERGE makes TOTAL a routine call, and staging, named only inside the EXECUTE
        // IMMEDIATE string, is no entity.
        assertThat(entities(output)).containsExactlyInAnyOrder(
                "TABLE READ INVOICES", "TABLE READ CUSTOMERS", "TABLE READ PAYMENTS", "TABLE READ CRM.CUSTOMERS",
                "TABLE MODIFY INVOICE_ARCHIVE", "TABLE MODIFY INVOICES", "TABLE MODIFY BALANCES",
                "ROUTINE CALL RANK", "ROUTINE CALL SUM", "ROUTINE CALL TOTAL", "ROUTINE CALL AUDIT_PKG.WRITE_ENTRY");
        assertThat(List.of(output.getCursorStatementCount(), output.getSelectStatementCount(),
                output.getMergeStatementCount(), output.getUpdateStatementCount(), output.getInsertStatementCount(),
                output.getDeleteStatementCount(), output.getNonAnsiJoinCount(), output.getJoinCount(),
                output.getComplexStatementCount(), output.getExecCount(), output.getCommentedCharactersCount()))
                .containsExactly(1, 3, 1, 1, 1, 1, 1, 1, 1, 1, "-- billing package".length() + "/* archive */".length());

        // The built-in function list of dynamic-processor-oracle.yml drops the built-in calls.
        assertThat(entities(parseOutputService.ignoreBuiltInFunctions(10_000, PACKAGE_BODY, "oracle")))
                .filteredOn(entity -> entity.startsWith("ROUTINE"))
                .containsExactlyInAnyOrder("ROUTINE CALL TOTAL", "ROUTINE CALL AUDIT_PKG.WRITE_ENTRY");

        // Malformed SQL is reported through getParsingErrors rather than as a thrown exception.
        assertThat(processors.getProcessor("oracle").process("SELECT * FROM WHERE x = 1").getParsingErrors())
                .isNotEmpty();
    }

    @Test
    void dbLinkWithDotsIsCutOffBeforeTheNameIsSplit() {
        // The link remote.example.com itself contains dots, which must not be taken as further
        // name parts.
        SQLParseOutput output = processors.<SQLParseOutput>getProcessor("oracle")
                .process("SELECT x.id FROM hr.jobs@remote.example.com x;");

        // Name parts run from the entity name to the schema in source case, and the whole link
        // text comes back as the database name.
        assertThat(output.getEntities()).filteredOn(entity -> entity.getType() == ParseEntityType.TABLE)
                .extracting(entity -> entity.getNameParts() + " " + ((OracleParseEntity) entity).getDatabaseName(null))
                .containsExactly("[jobs, hr] remote.example.com");
    }

    @Test
    void oracleResolverTellsPackageMembersAndLinkedObjects() {
        // The metadata describes database ORCL with one table HR.EMPLOYEES, a package and its
        // function, no synonyms, the type groups for tables and routines, and sys as a system
        // schema.
        DatabaseMetadata database = new DatabaseMetadata()
                .setSnapshotAttributes(new DatabaseSnapshotAttributes()
                        .setAllObjects(SnapshotType.of(SnapshotMode.JSON, ExternalDependencyObject.group(List.of(
                                new ExternalDependencyObject().setDatabaseName("ORCL").setSchemaName("HR")
                                        .setEntityName("EMPLOYEES").setEntityType("TABLE")))))
                        // The package is known by its own name; its function by its full name.
                        .setRuntimeObjects(SnapshotType.of(SnapshotMode.JSON, RuntimeDependencyObject.group(List.of(
                                new RuntimeDependencyObject().setEntityName("EMP_PKG").setEntityType("PACKAGE"),
                                new RuntimeDependencyObject().setDatabaseName("ORCL").setSchemaName("HR")
                                        .setEntityName("EMP_PKG.GET_NAME").setEntityType("FUNCTION")))))
                        .setAllSynonyms(SnapshotType.of(SnapshotMode.JSON, Map.of()))
                        .setTypes(SnapshotType.of(SnapshotMode.JSON, Map.of(
                                "TABLE", List.of("TABLE"), "ROUTINE", List.of("FUNCTION", "PROCEDURE", "PACKAGE"))))
                        .setSystemSchemas(SnapshotType.of(SnapshotMode.JSON, List.of("sys"))))
                .setObjectName("ORCL");
        // The query mixes a known package function, a function in an unknown package, a known
        // table and a table reached through the link remote_db.
        SQLParseOutput output = processors.<SQLParseOutput>getProcessor("oracle").process("""
                SELECT emp_pkg.get_name(e.id), hr.tax_pkg.calc(e.salary)
                  FROM employees e, hr.departments@remote_db d
                 WHERE d.id = e.department_id
                """);

        // Resolution uses HR as the current schema for names written without one.
        Dependencies dependencies = resolvers.getResolver("oracle").resolve(database, "HR", Set.of(), output);

        assertThat(resolvers.getResolver("oracle")).isInstanceOf(OracleParserDependenciesResolver.class);
        // get_name is recognised as a member of emp_pkg. For calc, tax_pkg is not found and is
        // kept as the unknown name with type NO_TYPE. departments is marked as a linked object
        // with the link flag set.
        assertThat(dependencies.getJson())
                .extracting(d -> d.getEntityName() + " " + d.getEntityType() + " package=" + d.getPackageName()
                        + " unknown=" + d.getUnknownName() + " link=" + d.isHasLink())
                .containsExactlyInAnyOrder(
                        "employees TABLE package=null unknown=null link=false",
                        "get_name FUNCTION package=emp_pkg unknown=null link=false",
                        "calc NO_TYPE package=null unknown=tax_pkg link=false",
                        "departments LINKED_OBJECT package=null unknown=null link=true");
        // Only EMPLOYEES resolves as a table, and it takes its full database.schema.name from the
        // snapshot.
        assertThat(dependencies.getResolved().getTables()).extracting(d -> d.getObjectName())
                .containsExactly("ORCL.HR.EMPLOYEES");
        // The function resolves under its snapshot name ORCL.HR.EMP_PKG.GET_NAME and keeps emp_pkg
        // as its package.
        assertThat(dependencies.getResolved().getRoutines()).extracting(d -> d.getObjectName() + " " + d.getPackageName())
                .containsExactly("ORCL.HR.EMP_PKG.GET_NAME emp_pkg");
        // ORCL and HR fill in the missing parts of the calc reference. The linked table takes the
        // link name REMOTE_DB in the database position instead.
        assertThat(dependencies.getUnresolved().get())
                .extracting(d -> d.getObjectName() + " " + d.getType() + " " + d.getEntityType())
                .containsExactlyInAnyOrder("ORCL.HR.TAX_PKG.CALC INTERNAL NO_TYPE",
                        "REMOTE_DB.HR.DEPARTMENTS INTERNAL LINKED_OBJECT");
    }
}
