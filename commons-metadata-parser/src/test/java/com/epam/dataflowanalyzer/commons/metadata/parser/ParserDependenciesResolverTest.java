/*
 * Spring Boot test that takes the "generic" resolver from ParserDependenciesContextResolver and
 * checks how it sorts names into RESOLVED and UNRESOLVED groups against a small in-memory
 * snapshot. database() builds that snapshot, parsed() wraps parse entities into a SQLParseOutput,
 * and byName flattens a result group into a name-to-type map so whole groups can be compared at
 * once. The first test feeds only parsed entities; the second feeds only caller-supplied JSON
 * dependencies with an empty parse output. Both use "s" as the default schema.
 */
package com.epam.dataflowanalyzer.commons.metadata.parser;

import static org.assertj.core.api.Assertions.assertThat;

import com.epam.dataflowanalyzer.commons.metadata.parser.context.ParserDependenciesContextResolver;
import com.epam.dataflowanalyzer.commons.metadata.parser.model.SQLParseOutput;
import com.epam.dataflowanalyzer.commons.model.DatabaseMetadata;
import com.epam.dataflowanalyzer.commons.model.attributes.DatabaseSnapshotAttributes;
import com.epam.dataflowanalyzer.commons.model.dependencies.Dependencies;
import com.epam.dataflowanalyzer.commons.model.dependencies.DependencyObject;
import com.epam.dataflowanalyzer.commons.model.dependencies.DependencyStatus;
import com.epam.dataflowanalyzer.commons.model.dependencies.DependencyType;
import com.epam.dataflowanalyzer.commons.model.external.ExternalDependencyObject;
import com.epam.dataflowanalyzer.commons.model.external.ExternalSynonymObject;
import com.epam.dataflowanalyzer.commons.model.json.JsonDependency;
import com.epam.dataflowanalyzer.commons.model.snapshot.SnapshotMode;
import com.epam.dataflowanalyzer.commons.model.snapshot.SnapshotType;
import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntity;
import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntityType;
import com.epam.dataflowanalyzer.commons.parser.model.entity.ParseEntityReferenceType;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * The context starts with technology, source and system names set as properties, and the resolver
 * is later looked up by the same "generic" key.
 */
@SpringBootTest(properties = {"technology=generic", "source-name=src", "system-name=sys"})
class ParserDependenciesResolverTest {

    // Data source and JPA auto-configuration are excluded, so the context starts without any
    // database connection.
    @SpringBootConfiguration
    @EnableAutoConfiguration(exclude = {DataSourceAutoConfiguration.class, HibernateJpaAutoConfiguration.class})
    static class Application {
    }

    @Autowired
    private ParserDependenciesContextResolver resolverContext;

    // The snapshot holds four objects in DB.S, one for each entity type. SEQUENCE is listed under
    // no key of the types map, SYN has no entry in the empty synonyms map, and information_schema
    // is the only system schema. The second test expects exactly these gaps to produce
    // AMBIGUOUS_TYPE and SYNONYM_NOT_FOUND.
    private static DatabaseMetadata database() {
        final var objects = List.of(
                new ExternalDependencyObject().setDatabaseName("DB").setSchemaName("S").setEntityName("ORDERS").setEntityType("BASE TABLE"),
                new ExternalDependencyObject().setDatabaseName("DB").setSchemaName("S").setEntityName("V_ORDERS").setEntityType("VIEW"),
                new ExternalDependencyObject().setDatabaseName("DB").setSchemaName("S").setEntityName("ODD").setEntityType("SEQUENCE"),
                new ExternalDependencyObject().setDatabaseName("DB").setSchemaName("S").setEntityName("SYN").setEntityType("SYNONYM"));
        final var database = new DatabaseMetadata()
                .setSnapshotAttributes(new DatabaseSnapshotAttributes()
                        .setAllObjects(SnapshotType.of(SnapshotMode.JSON, ExternalDependencyObject.group(objects)))
                        .setRuntimeObjects(SnapshotType.of(SnapshotMode.JSON, Map.of()))
                        .setAllSynonyms(SnapshotType.of(SnapshotMode.JSON, Map.<String, ExternalSynonymObject>of()))
                        .setTypes(SnapshotType.of(SnapshotMode.JSON, Map.of(
                                "TABLE", List.of("BASE TABLE"), "VIEW", List.of("VIEW"), "SYNONYM", List.of("SYNONYM"))))
                        .setSystemSchemas(SnapshotType.of(SnapshotMode.JSON, List.of("information_schema"))));
        // The database object name is lower case, yet every expected name in the assertions is
        // upper case, for example DB.S.MISSING.
        database.setObjectName("db");
        return database;
    }

    // Set.of rejects duplicate entities with an exception, and with no arguments it gives the
    // empty output used by the second test.
    private static SQLParseOutput parsed(ParseEntity... entities) {
        return new SQLParseOutput().setEntities(Set.of(entities));
    }

    // Collectors.toMap throws when two objects share a name, so every assertion built on this map
    // also fails if a name appears twice in one group.
    private static Map<String, DependencyType> byName(Set<DependencyObject> objects) {
        return objects.stream().collect(Collectors.toMap(DependencyObject::getObjectName, DependencyObject::getType));
    }

    // "s.orders" gets the database prefix and matches DB.S.ORDERS, and "db.s.v_orders" matches
    // despite its lower case. "missing" matches nothing and is kept as INTERNAL. The system-schema
    // name and the ALIAS entity appear in neither group.
    @Test
    void parsedEntitiesAreClassifiedAgainstTheSnapshot() {
        final var output = parsed(
                ParseEntity.create("s.orders", ParseEntityReferenceType.READ, ParseEntityType.TABLE),
                ParseEntity.create("db.s.v_orders", ParseEntityReferenceType.READ, ParseEntityType.VIEW),
                ParseEntity.create("missing", ParseEntityReferenceType.MODIFY, ParseEntityType.TABLE),
                ParseEntity.create("information_schema.tables", ParseEntityReferenceType.READ, ParseEntityType.TABLE),
                ParseEntity.create("o", ParseEntityReferenceType.READ, ParseEntityType.ALIAS));

        // The arguments are the snapshot, the default schema "s", no caller dependencies, and the
        // parsed output.
        final Dependencies dependencies = resolverContext.getResolver("generic")
                .resolve(database(), "s", Set.of(), output);

        assertThat(byName(dependencies.get(DependencyStatus.RESOLVED)))
                .containsExactlyInAnyOrderEntriesOf(Map.of("DB.S.ORDERS", DependencyType.TABLE, "DB.S.V_ORDERS", DependencyType.VIEW));
        // An unknown name stays internal; the system schema and the alias never become dependencies.
        assertThat(byName(dependencies.get(DependencyStatus.UNRESOLVED)))
                .containsExactlyInAnyOrderEntriesOf(Map.of("DB.S.MISSING", DependencyType.INTERNAL));
        // The reference type of the parse entity is carried onto the resolved object, so ORDERS
        // has exactly READ.
        assertThat(dependencies.get(DependencyStatus.RESOLVED))
                .filteredOn(object -> "ORDERS".equalsIgnoreCase(object.getName()))
                .singleElement()
                .satisfies(object -> assertThat(object.getReferenceTypes()).containsExactly(ParseEntityReferenceType.READ));
    }

    @Test
    void classifierRulesForServersTypesAndSynonyms() {
        final var resolver = resolverContext.getResolver("generic");
        // The first dependency names a server. The second has a type that the types map does not
        // cover. The third is declared a synonym, but no synonym entry exists for it.
        final var callerDependencies = Set.of(
                new JsonDependency().setServerName("remote").setSchemaName("s").setEntityName("orders"),
                new JsonDependency().setSchemaName("s").setEntityName("odd").setEntityType("SEQUENCE"),
                new JsonDependency().setSchemaName("s").setEntityName("syn").setEntityType("SYNONYM"));

        final Dependencies dependencies = resolver.resolve(database(), "s", callerDependencies, parsed());

        // The server name is put in front of the qualified name, and ORDERS becomes EXTERNAL even
        // though the snapshot holds DB.S.ORDERS.
        assertThat(byName(dependencies.get(DependencyStatus.UNRESOLVED))).containsExactlyInAnyOrderEntriesOf(Map.of(
                "REMOTE.DB.S.ORDERS", DependencyType.EXTERNAL,
                "DB.S.ODD", DependencyType.AMBIGUOUS_TYPE,
                "DB.S.SYN", DependencyType.SYNONYM_NOT_FOUND));
        // No caller dependency resolves, including the one that names an object present in the
        // snapshot.
        assertThat(dependencies.get(DependencyStatus.RESOLVED)).isEmpty();
    }
}
