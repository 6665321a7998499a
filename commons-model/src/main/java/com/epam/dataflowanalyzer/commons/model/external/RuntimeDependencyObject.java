/*
 * Maps rows of the runtime objects query into RuntimeDependencyObject instances and indexes them
 * by qualified name. rowMapper builds each object from trimmed name columns plus an identity taken
 * from the session properties. group then keys the mapped objects by getUniqueName, with an inner
 * map keyed by entity type.
 */
package com.epam.dataflowanalyzer.commons.model.external;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Collection;
import java.util.Map;
import java.util.function.Function;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import org.springframework.jdbc.core.RowMapper;

import static com.epam.dataflowanalyzer.commons.core.utils.MoreFunction.mergeAndGetFirst;
import static com.epam.dataflowanalyzer.commons.core.utils.SQLUtils.createName;
import static com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils.getTrimmedStrOrNull;
import static java.util.stream.Collectors.groupingBy;
import static java.util.stream.Collectors.toMap;

@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
@DatabaseEntity(query = "database.query.runtime-objects", autoExtract = false)
public class RuntimeDependencyObject extends DatabaseInventoryObject<RuntimeDependencyObject> {

    private String databaseName;
    private String schemaName;
    private String entityName;
    private String entityType;

    @JsonIgnore
    public String getUniqueName() {
        // Builds the key that group uses, so objects that agree on database, schema and entity
        // name land in one bucket whatever their type.
        return createName(getDatabaseName(), getSchemaName(), getEntityName());
    }

    /**
     * Each of the four text columns goes through getTrimmedStrOrNull before it is set, and the
     * session properties are applied last through setObjectIdentity.
     */
    public static RowMapper<RuntimeDependencyObject> rowMapper(final SessionProperties sessionProperties) {
        return (rs, rowNum) -> new RuntimeDependencyObject()
            .setDatabaseName(getTrimmedStrOrNull(rs.getString("database_name")))
            .setSchemaName(getTrimmedStrOrNull(rs.getString("schema_name")))
            .setEntityName(getTrimmedStrOrNull(rs.getString("name")))
            .setEntityType(getTrimmedStrOrNull(rs.getString("type")))
            .setObjectIdentity(sessionProperties);
    }

    /**
     * A table and a view with the same database, schema and entity name give one outer entry
     * holding two inner entries keyed by their types. Two objects with the same name and the same
     * type are reduced to one by mergeAndGetFirst.
     */
    public static Map<String, Map<String, RuntimeDependencyObject>> group(final Collection<RuntimeDependencyObject> objects) {
        return objects.stream()
            .collect(groupingBy(RuntimeDependencyObject::getUniqueName, toMap(RuntimeDependencyObject::getEntityType, Function.identity(), mergeAndGetFirst())));
    }
}
