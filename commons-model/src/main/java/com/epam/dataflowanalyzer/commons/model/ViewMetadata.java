/*
 * Maps one database view to a persisted entity owned by a schema, and builds it from a JDBC row.
 * The rowMapper factory combines a shallow schema mapper with the view and dependency attribute
 * mappers, all reading the same result-set row. It then fills processing attributes from the
 * session rather than from the row. getUniqueName joins database, schema and view names into one
 * qualified name. Equality and toString use only the schema plus whatever the superclass includes.
 */
package com.epam.dataflowanalyzer.commons.model;

import com.epam.dataflowanalyzer.commons.core.utils.SQLUtils;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.attributes.ViewAttributes;
import com.epam.dataflowanalyzer.commons.model.processing.DatabaseDependenciesAttributes;
import com.epam.dataflowanalyzer.commons.model.processing.DatabaseProcessingAttributes;
import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;
import com.epam.dataflowanalyzer.commons.parser.model.annotation.ParserEntity;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.collect.Sets;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Transient;

import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Getter
@Setter
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@Entity(name = "t_view_metadata")
@ParserEntity(name = "view", order = 2)
@DatabaseEntity(query = { "database.query.views", "database.query.mview" }, important = true)
@Accessors(chain = true)
public class ViewMetadata extends DatabaseInventoryObject<ViewMetadata> {

    // Required owner: the schema_id join column is non-nullable, and this is the only field of
    // this class in equals, hashCode and toString.
    @ToString.Include
    @EqualsAndHashCode.Include
    @ManyToOne
    @JoinColumn(name = "schema_id", nullable = false)
    private SchemaMetadata schema;

    @Embedded
    private ViewAttributes attributes;

    @Embedded
    private DatabaseDependenciesAttributes dependenciesAttributes;

    @Embedded
    private DatabaseProcessingAttributes processingAttributes;

    // Not persisted and starts empty; being final, Lombok generates only a getter, so callers fill
    // the set in place.
    @Transient
    private final Set<TableMetadata> readTables = Sets.newHashSet();

    @Transient
    private final Set<RoutineMetadata> routines = Sets.newHashSet();

    // Left out of JSON output; it needs schema and the schema's database to be set, otherwise the
    // getter chain throws NullPointerException.
    @JsonIgnore
    public String getUniqueName() {
        String databaseInstanceName = getSchema().getDatabase().getObjectName();
        String schemaName = getSchema().getObjectName();

        return SQLUtils.createName(databaseInstanceName, schemaName, getObjectName());
    }

    // The sub-mappers are built once per call and reused for every row, so the query must return
    // view_name plus every column those mappers read.
    public static RowMapper<ViewMetadata> rowMapper(final SessionProperties sessionProperties) {
        final RowMapper<SchemaMetadata> schemaRowMapper = SchemaMetadata.rowMapperShallow(sessionProperties);
        final RowMapper<ViewAttributes> viewAttributesRowMapper = ViewAttributes.rowMapper();
        final RowMapper<DatabaseDependenciesAttributes> dependenciesAttributesRowMapper = DatabaseDependenciesAttributes.rowMapper();

        // Schema and name are set before setObjectIdentity in the chain, and processing attributes
        // come from session properties, not the row.
        return (rs, rowNum) -> new ViewMetadata()
                .setSchema(schemaRowMapper.mapRow(rs, rowNum))
                .setObjectName(InventoryUtils.getTrimmedStrOrNull(rs.getString("view_name")))
                .setObjectIdentity(sessionProperties)
                .setAttributes(viewAttributesRowMapper.mapRow(rs, rowNum))
                .setDependenciesAttributes(dependenciesAttributesRowMapper.mapRow(rs, rowNum))
                .setProcessingAttributes(DatabaseProcessingAttributes.create(sessionProperties));
    }
}
