/*
 * Persistent record of one database routine, keyed by its schema and internal id, plus transient
 * sets of the routines, views and tables it is linked to. Rows come from rowMapper, which reads a
 * single result-set row. It fills in the parent schema (through the shallow schema mapper), the
 * name, the id and four embedded attribute groups. Because the schema chain is filled first,
 * getUniqueName can then combine the database, schema and routine names.
 */
package com.epam.dataflowanalyzer.commons.model;

import com.epam.dataflowanalyzer.commons.core.utils.SQLUtils;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.attributes.RoutineAttributes;
import com.epam.dataflowanalyzer.commons.model.processing.DatabaseDependenciesAttributes;
import com.epam.dataflowanalyzer.commons.model.processing.DatabaseExtractionAttributes;
import com.epam.dataflowanalyzer.commons.model.processing.DatabaseProcessingAttributes;
import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;
import com.epam.dataflowanalyzer.commons.parser.model.annotation.ParserEntity;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.collect.Sets;

import jakarta.persistence.Column;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Transient;

import java.util.Set;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Data
@Accessors(chain = true)
@Entity(name = "t_routine_metadata")
@ParserEntity(name = "routine", order = 1)
@DatabaseEntity(query = "database.query.routines", important = true)
@EqualsAndHashCode(of = {"schema", "internalId"}, callSuper = true)
@ToString(of = {"schema", "internalId"}, callSuper = true)
public class RoutineMetadata extends DatabaseInventoryObject<RoutineMetadata> {

    // Required owning schema; getUniqueName reads its database, so a routine built without a
    // schema and database throws on that call.
    @ManyToOne
    @JoinColumn(name = "schema_id", nullable = false)
    private SchemaMetadata schema;

    @Column(name = "internal_id")
    private String internalId;

    @Embedded
    private RoutineAttributes attributes;

    @Embedded
    private DatabaseDependenciesAttributes dependenciesAttributes;

    @Embedded
    private DatabaseProcessingAttributes processingAttributes;

    @Embedded
    private DatabaseExtractionAttributes extractionAttributes;

    // Transient sets are not persisted and start empty; being final, Lombok gives them getters but
    // no setters, so callers add to them in place.
    @Transient
    private final Set<RoutineMetadata> routines = Sets.newHashSet();

    @Transient
    private final Set<ViewMetadata> views = Sets.newHashSet();

    @Transient
    private final Set<TableMetadata> readTables = Sets.newHashSet();

    @Transient
    private final Set<TableMetadata> modifyTables = Sets.newHashSet();

    // Hidden from JSON so the derived name is not written alongside the stored fields.
    @JsonIgnore
    public String getUniqueName() {
        final String databaseInstanceName = getSchema().getDatabase().getObjectName();
        final String schemaName = getSchema().getObjectName();
        return SQLUtils.createName(databaseInstanceName, schemaName, getObjectName());
    }

    // Child mappers are built once here and reused for every row, so per-row work is only the
    // lambda below.
    public static RowMapper<RoutineMetadata> rowMapper(final SessionProperties sessionProperties) {
        final RowMapper<SchemaMetadata> schemaRowMapper = SchemaMetadata.rowMapperShallow(sessionProperties);
        final RowMapper<RoutineAttributes> attributesRowMapper = RoutineAttributes.rowMapper();
        final RowMapper<DatabaseDependenciesAttributes> dependenciesAttributesRowMapper = DatabaseDependenciesAttributes.rowMapper();
        final RowMapper<DatabaseProcessingAttributes> dbProcessingAttributesRowMapper = DatabaseProcessingAttributes.rowMapper(sessionProperties);
        final RowMapper<DatabaseExtractionAttributes> dbExtractionAttributesRowMapper = DatabaseExtractionAttributes.rowMapper();
        // Every mapper reads from the same current row, so the query must supply the schema and
        // database columns as well as routine ones.
        return (rs, rowNum) -> new RoutineMetadata()
            .setSchema(schemaRowMapper.mapRow(rs, rowNum))
            .setInternalId(InventoryUtils.getColumnOrNull(() -> rs.getString("internal_id")))
            .setObjectName(InventoryUtils.getTrimmedStrOrNull(rs.getString("routine_name")))
            .setObjectIdentity(sessionProperties)
            .setAttributes(attributesRowMapper.mapRow(rs, rowNum))
            .setDependenciesAttributes(dependenciesAttributesRowMapper.mapRow(rs, rowNum))
            .setProcessingAttributes(dbProcessingAttributesRowMapper.mapRow(rs, rowNum))
            .setExtractionAttributes(dbExtractionAttributesRowMapper.mapRow(rs, rowNum));
    }
}
