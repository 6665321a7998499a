/*
 * Holds a serializable snapshot of database metadata: object and runtime dependency maps,
 * synonyms, an entity-type lookup and a list of system schemas, each persisted in its own column
 * through SnapshotConverter. Two helpers read the stored lists: one tests whether a schema is a
 * system schema, the other maps an entity type back to a DependencyType.
 */
package com.epam.dataflowanalyzer.commons.model.attributes;

import com.epam.dataflowanalyzer.commons.model.converter.SnapshotConverter;
import com.epam.dataflowanalyzer.commons.model.dependencies.DependencyType;
import com.epam.dataflowanalyzer.commons.model.external.ExternalDependencyObject;
import com.epam.dataflowanalyzer.commons.model.external.ExternalSynonymObject;
import com.epam.dataflowanalyzer.commons.model.external.RuntimeDependencyObject;
import com.epam.dataflowanalyzer.commons.model.snapshot.SnapshotType;
import com.google.common.base.Strings;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class DatabaseSnapshotAttributes implements Serializable {

    @Column(name = "all_objects")
    @Convert(converter = SnapshotConverter.class)
    private SnapshotType<Map<String, Map<String, ExternalDependencyObject>>> allObjects;

    @Column(name = "runtime_objects")
    @Convert(converter = SnapshotConverter.class)
    private SnapshotType<Map<String, Map<String, RuntimeDependencyObject>>> runtimeObjects;

    @Column(name = "all_synonyms")
    @Convert(converter = SnapshotConverter.class)
    private SnapshotType<Map<String, ExternalSynonymObject>> allSynonyms;

    @Column(name = "types")
    @Convert(converter = SnapshotConverter.class)
    private SnapshotType<Map<String, List<String>>> types;

    @Column(name = "system_schemas")
    @Convert(converter = SnapshotConverter.class)
    private SnapshotType<List<String>> systemSchemas;

    /**
     * A null name becomes an empty string, and the name is lowercased before the lookup, so stored
     * schema names match only if they are kept lowercase; systemSchemas must be set before this is
     * called.
     */
    public boolean isNotSystemSchema(String schemaName) {
        return !systemSchemas.getObject().contains(Strings.nullToEmpty(schemaName).toLowerCase());
    }

    /**
     * Returns the first key, in map iteration order, whose list contains entityType
     * (case-sensitive), passed through DependencyType.valueOf, so keys must be constant names. For
     * example, {X: [a, b]} with entityType b gives valueOf("X"), and no match gives null.
     */
    public DependencyType getByEntityType(String entityType) {
        return types.getObject()
                .entrySet()
                .stream()
                .filter(type -> type.getValue().contains(entityType))
                .map(Map.Entry::getKey)
                .map(DependencyType::valueOf)
                .findFirst()
                .orElse(null);
    }
}
