package com.epam.dataflowanalyzer.commons.metadata.parser.resolver;

import com.epam.dataflowanalyzer.commons.core.service.StreamService;
import com.epam.dataflowanalyzer.commons.metadata.parser.model.SQLParseOutput;
import com.epam.dataflowanalyzer.commons.metadata.service.DependenciesClassifier;
import com.epam.dataflowanalyzer.commons.model.DatabaseMetadata;
import com.epam.dataflowanalyzer.commons.model.dependencies.Dependencies;
import com.epam.dataflowanalyzer.commons.model.dependencies.DependencyObject;
import com.epam.dataflowanalyzer.commons.model.dependencies.DependencyType;
import com.epam.dataflowanalyzer.commons.model.json.JsonDependency;
import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntity;
import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntityType;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

@Primary
@Service
public class ParserDependenciesResolver {
    @Autowired
    protected DependenciesClassifier dependenciesClassifier;

    @Autowired
    protected StreamService javaStreamService;

    /**
     * Resolves SQL parsing results to a dependency structure, enriching dependencies
     * or discovering them from parse results for classification.
     *
     * @param database    - database metadata
     * @param defaultSchema - default schema for the database context
     * @param dependencies - parsed dependencies extracted from SQL code
     * @param metadata    - parsing results containing dependencies to resolve
     * @return resolved structure with classified dependencies
     */
    public Dependencies resolve(DatabaseMetadata database, String defaultSchema, Set<JsonDependency> dependencies, SQLParseOutput metadata) {
        String currentDatabase = database.getObjectName();
        // Aliases are left out so they never become dependencies. Entities are keyed by their name
        // with the database and schema defaults filled in. When two entities share a key, the
        // later one's reference types are added to the first and that result is kept.
        Map<String, ParseEntity> items = metadata
                .excludeEntityByType(ParseEntityType.ALIAS)
                .stream()
                .collect(Collectors.toMap(entity -> entity.getFullQualifiedName(currentDatabase, defaultSchema),
                        Function.identity(), (a, b) -> a.addReferenceTypes(b.getReferenceTypes())));

        // Parsed entities are turned into dependencies only when the caller passed none. A
        // non-empty caller set is used as is and is not added to. If both are empty, the result is
        // empty.
        if (!items.isEmpty() && dependencies.isEmpty()) {
            dependencies = findDependencies(database, defaultSchema, items.values());
        }

        Collection<ParseEntity> aliases = metadata
                .getEntityByType(ParseEntityType.ALIAS);

        // The first argument is the full, unfiltered set. The second keeps only dependencies that
        // are not aliases and not in system schemas. These are enriched and classified in that
        // order, then grouped by status.
        return new Dependencies(dependencies, javaStreamService
                .getStream(dependencies)
                .filter(dependency -> isNotAlias(dependency, aliases, currentDatabase, defaultSchema))
                .filter(dependency -> database.getSnapshotAttributes().isNotSystemSchema(dependency.getSchemaName()))
                .map(dependency -> enrichDependency(dependency, items, currentDatabase, defaultSchema))
                .map(dependency -> dependenciesClassifier.classify(database, defaultSchema, dependency))
                .collect(Collectors.groupingBy(DependencyObject::getStatus, Collectors.toSet())));
    }

    /**
     * Enriches the dependency with reference types.
     *
     * @param dependency       - dependency object to be enriched
     * @param items            - parsed entities keyed by full qualified name
     * @param currentDatabase  - current database name
     * @param defaultSchema    - default schema
     * @return enriched dependency object
     */
    protected JsonDependency enrichDependency(JsonDependency dependency, Map<String, ParseEntity> items,
                                              String currentDatabase, String defaultSchema) {
        // This is an exact, case-sensitive map lookup. The alias check in isNotAlias ignores case
        // instead.
        ParseEntity item = items.get(dependency.getUniqueNameWithDefaults(currentDatabase, defaultSchema));
        if (Objects.isNull(item)) {
            return dependency;
        }

        // Replaces the dependency's reference types with the parsed ones rather than merging them.
        return dependency.setReferenceTypes(item.getReferenceTypes());
    }

    /**
     * Finds dependencies from the provided collection of entities.
     *
     * @param database    - database metadata to filter system schemas
     * @param defaultSchema - default schema
     * @param items       - collection of entities for dependency extraction
     * @return set of discovered dependencies
     */
    protected Set<JsonDependency> findDependencies(DatabaseMetadata database, String defaultSchema, Collection<ParseEntity> items) {
        // The system-schema check uses the entity's schema with the default applied. An
        // unqualified name is therefore judged by defaultSchema.
        return javaStreamService.getStream(items)
                .filter(item -> database.getSnapshotAttributes().isNotSystemSchema(item.getSchemaName(defaultSchema)))
                .flatMap(item -> createJsonDependencies(database, defaultSchema, item).stream())
                .collect(Collectors.toSet());
    }

    /**
     * Creates JSON dependencies for given entity and types.
     *
     * @param database      - database metadata
     * @param defaultSchema   - default schema
     * @param parseEntity   - parsed entity to process
     * @return collection of JSON dependency objects
     */
    protected Collection<JsonDependency> createJsonDependencies(DatabaseMetadata database, String defaultSchema, ParseEntity parseEntity) {
        String currentDatabase = database.getObjectName();
        String uniqueName = parseEntity.getFullQualifiedName(currentDatabase, defaultSchema);
        // A name missing from the snapshot yields an empty map, so types is empty rather than
        // null.
        Collection<String> types = database.getSnapshotAttributes().getAllObjects().getObject().getOrDefault(uniqueName, Collections.emptyMap()).keySet();

        // An entity unknown to the snapshot still becomes one dependency typed NO_TYPE. A name
        // with two type entries in the snapshot yields two dependencies.
        if (types.isEmpty()) {
            return Set.of(createJsonDependency(parseEntity, currentDatabase, defaultSchema, DependencyType.NO_TYPE.name()));
        }

        return javaStreamService
                .getStream(types)
                .map(type -> createJsonDependency(parseEntity, currentDatabase, defaultSchema, type))
                .collect(Collectors.toSet());
    }

    /**
     * Creates a dependency object for the specified entity and type.
     *
     * @param entity        - entity to create the dependency for
     * @param currentDatabase - current database name
     * @param defaultSchema   - default schema
     * @param type          - dependency type
     * @return created dependency object
     */
    protected JsonDependency createJsonDependency(ParseEntity entity, String currentDatabase, String defaultSchema, String type) {
        // Flagged as resolved by ANTLR so it can be told apart from dependencies the caller
        // supplied.
        return new JsonDependency()
                .setDatabaseName(entity.getDatabaseName(currentDatabase))
                .setSchemaName(entity.getSchemaName(defaultSchema))
                .setEntityName(entity.getEntityName())
                .setEntityType(type)
                .setReferenceTypes(entity.getReferenceTypes())
                .setResolvedByAntlr(true);
    }

    /**
     * Checks if the dependency is not an alias.
     *
     * @param dependency    - dependency to check
     * @param aliases       - collection of aliases
     * @param currentDatabase - current database name
     * @param defaultSchema   - default schema
     * @return true if the dependency is not an alias
     */
    protected boolean isNotAlias(JsonDependency dependency, Collection<ParseEntity> aliases,
                                 String currentDatabase, String defaultSchema) {
        String uniqueName = dependency.getUniqueNameWithDefaults(currentDatabase, defaultSchema);

        // Compares names ignoring case. Each call scans every alias, and an empty alias collection
        // always yields true.
        return javaStreamService
                .getStream(aliases)
                .map(alias -> alias.getFullQualifiedName(currentDatabase, defaultSchema))
                .noneMatch(alias -> alias.equalsIgnoreCase(uniqueName));
    }
}
