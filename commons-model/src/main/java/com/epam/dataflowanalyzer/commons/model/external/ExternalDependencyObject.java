/*
 * Row model for objects listed by an inventory query. A Spring RowMapper builds it from JDBC rows,
 * passing each column through InventoryUtils.getTrimmedStrOrNull and applying session identity
 * last. group then indexes the rows first by the unique name built from database, schema and
 * entity name, then by entity type. One name can therefore map to several objects of different
 * types.
 */
package com.epam.dataflowanalyzer.commons.model.external;

import com.epam.dataflowanalyzer.commons.core.utils.MoreFunction;
import com.epam.dataflowanalyzer.commons.core.utils.SQLUtils;
import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Collection;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Accessors(chain = true)
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
@DatabaseEntity(query = "database.query.all-objects", autoExtract = false)
public class ExternalDependencyObject extends DatabaseInventoryObject<ExternalDependencyObject> {

    private String databaseName;
    private String schemaName;
    private String entityName;
    private String entityType;

    /**
     * JsonIgnore keeps this derived name out of serialized JSON; it is recomputed from the three
     * name fields on each call.
     */
    @JsonIgnore
    public String getUniqueName() {
        return SQLUtils.createName(getDatabaseName(), getSchemaName(), getEntityName());
    }

    /**
     * The returned mapper reads the columns database_name, schema_name, name and type by label, so
     * the result set must use exactly those column names.
     */
    public static RowMapper<ExternalDependencyObject> rowMapper(final SessionProperties sessionProperties) {
        return (rs, rowNum) -> new ExternalDependencyObject()
                .setDatabaseName(InventoryUtils.getTrimmedStrOrNull(rs.getString("database_name")))
                .setSchemaName(InventoryUtils.getTrimmedStrOrNull(rs.getString("schema_name")))
                .setEntityName(InventoryUtils.getTrimmedStrOrNull(rs.getString("name")))
                .setEntityType(InventoryUtils.getTrimmedStrOrNull(rs.getString("type")))
                .setObjectIdentity(sessionProperties);
    }

    /**
     * Rows with the same unique name and entity type collide in the inner toMap, and
     * MoreFunction.mergeAndGetFirst resolves them instead of toMap throwing. For example, objects
     * named X with types A, A and B give one outer key X with inner keys A and B.
     */
    public static Map<String, Map<String, ExternalDependencyObject>> group(
            final Collection<ExternalDependencyObject> objects) {
        return objects.stream()
                .collect(Collectors.groupingBy(ExternalDependencyObject::getUniqueName,
                        Collectors.toMap(ExternalDependencyObject::getEntityType, Function.identity(),
                                MoreFunction.mergeAndGetFirst())));
    }
}
