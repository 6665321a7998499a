/*
 * Turns Oracle parse output into JSON dependencies. `resolve` first gives every parsed entity the
 * runtime-objects map from the database snapshot. If there are any entities, it adds the
 * dependencies found by the inherited `findDependencies`, then hands everything to the parent
 * `resolve`. `createJsonDependencies` looks up an entity's fully qualified name in the snapshot's
 * all-objects and runtime-objects maps to get its type names. It builds one dependency per type,
 * or one `LINKED_OBJECT` or `NO_TYPE` dependency when no type is known. `createJsonDependency`
 * copies the Oracle-only fields onto each dependency.
 */
package com.epam.dataflowanalyzer.parser.oracle.resolver;

import com.epam.dataflowanalyzer.commons.core.collection.SetUtils;
import com.epam.dataflowanalyzer.commons.metadata.parser.annotation.DependenciesResolver;
import com.epam.dataflowanalyzer.commons.metadata.parser.model.SQLParseOutput;
import com.epam.dataflowanalyzer.commons.metadata.parser.resolver.ParserDependenciesResolver;
import com.epam.dataflowanalyzer.commons.model.DatabaseMetadata;
import com.epam.dataflowanalyzer.commons.model.dependencies.Dependencies;
import com.epam.dataflowanalyzer.commons.model.dependencies.DependencyType;
import com.epam.dataflowanalyzer.commons.model.json.JsonDependency;
import com.epam.dataflowanalyzer.commons.parser.entity.ParseEntity;
import com.epam.dataflowanalyzer.parser.oracle.model.OracleParseEntity;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@DependenciesResolver(technologies = "oracle")
public class OracleParserDependenciesResolver extends ParserDependenciesResolver {

    @Override
    public Dependencies resolve(DatabaseMetadata database,
                        String defaultSchema,
                        Set<JsonDependency> dependencies,
                        SQLParseOutput metadata) {

        // Each entity is cast to `OracleParseEntity`, so any other `ParseEntity` in the set throws
        // `ClassCastException`. All entities get the same runtime-objects map, and they get it
        // before `findDependencies` and the parent `resolve` run.
        Set<ParseEntity> entities = metadata.getEntities();
        entities.stream()
                .map(entity -> (OracleParseEntity) entity)
                .forEach(entity ->
                        entity.setRuntimeObjects(database.getSnapshotAttributes()
                                .getRuntimeObjects()
                                .getObject()));

        // With no entities the incoming dependencies pass through unchanged. Otherwise the union
        // replaces only the local parameter, not the caller's set.
        if (!entities.isEmpty()) {
            dependencies = SetUtils.union(dependencies, findDependencies(database, defaultSchema, entities));
        }

        return super.resolve(database, defaultSchema, dependencies, metadata);
    }

    /**
     * Builds the qualified name from the database object name and the default schema. The keys of
     * the matching map entries are then used as the entity's type names.
     */
    protected Collection<JsonDependency> createJsonDependencies(DatabaseMetadata database, String defaultSchema, ParseEntity entity) {
        OracleParseEntity oracleEntity = (OracleParseEntity) entity;
        String defaultDatabase = database.getObjectName();
        String itemUniqueName = oracleEntity.getFullQualifiedName(defaultDatabase, defaultSchema);

        // A name missing from the snapshot map yields an empty key set rather than null.
        Collection<String> externalTypes = database.getSnapshotAttributes()
                .getAllObjects()
                .getObject()
                .getOrDefault(itemUniqueName, Collections.emptyMap())
                .keySet();

        Collection<String> runtimeTypes = database.getSnapshotAttributes()
                .getRuntimeObjects()
                .getObject()
                .getOrDefault(itemUniqueName, Collections.emptyMap())
                .keySet();

        // Collecting into a set merges types found in both maps. For example, external `{TABLE}`
        // and runtime `{TABLE, VIEW}` give `{TABLE, VIEW}`, and so two dependencies.
        Collection<String> types = Stream.concat(externalTypes.stream(), runtimeTypes.stream())
                .collect(Collectors.toSet());
        // The link check must come before the `NO_TYPE` fallback. Otherwise a linked entity with
        // no known type would be labelled `NO_TYPE`.
        if (types.isEmpty() && oracleEntity.isHasLink()) {
            return Set.of(createJsonDependency(oracleEntity,
                    defaultDatabase,
                    defaultSchema,
                    DependencyType.LINKED_OBJECT.name()));
        }

        if (types.isEmpty()) {
            return Set.of(createJsonDependency(oracleEntity,
                    defaultDatabase,
                    defaultSchema,
                    DependencyType.NO_TYPE.name()));
        }

        // One dependency is created per distinct type name.
        return javaStreamService.getStream(types).map(type -> createJsonDependency(entity, defaultDatabase, defaultSchema, type)).collect(Collectors.toSet());
    }

    /**
     * Adds package name, unknown name and link flag to the base dependency. The chained setters
     * rely on each one returning the dependency.
     */
    @Override
    protected JsonDependency createJsonDependency(ParseEntity entity, String defaultDatabase, String defaultSchema, String type) {
        OracleParseEntity oracleParseEntity = (OracleParseEntity) entity;
        return super.createJsonDependency(oracleParseEntity, defaultDatabase, defaultSchema, type)
                .setPackageName(oracleParseEntity.getPackageName())
                .setUnknownName(oracleParseEntity.getUnknownName())
                .setHasLink(oracleParseEntity.isHasLink());
    }
}
