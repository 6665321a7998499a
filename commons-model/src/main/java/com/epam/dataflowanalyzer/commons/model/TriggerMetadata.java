/*
 * Models a database trigger as a JPA entity that belongs to a required schema and optionally to a
 * table, with embedded trigger, dependency and processing attributes. The row mapper builds each
 * instance from one JDBC row using shallow schema and table mappers plus the attribute and
 * dependency mappers. It passes the trigger name through InventoryUtils and creates the processing
 * attributes from the session. Four transient sets hold related routines, views, read tables and
 * modified tables outside persistence. getUniqueName derives the qualified name from the database,
 * schema and trigger names.
 */
package com.epam.dataflowanalyzer.commons.model;

import com.epam.dataflowanalyzer.commons.core.utils.SQLUtils;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.attributes.TriggerAttributes;
import com.epam.dataflowanalyzer.commons.model.processing.DatabaseDependenciesAttributes;
import com.epam.dataflowanalyzer.commons.model.processing.DatabaseProcessingAttributes;
import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;
import com.epam.dataflowanalyzer.commons.parser.model.annotation.ParserEntity;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;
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

/**
 * Equality and toString combine the superclass result with both schema and table. Two triggers
 * that match on the superclass but point at different tables are therefore unequal. Jackson
 * identity info writes a repeated instance as a generated string id after its first full
 * occurrence.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@Entity(name = "t_trigger_metadata")
@ParserEntity(name = "trigger", order = 2)
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
@DatabaseEntity(query = "database.query.triggers", important = true)
public class TriggerMetadata extends DatabaseInventoryObject<TriggerMetadata> {

    @ToString.Include
    @EqualsAndHashCode.Include
    @ManyToOne
    @JoinColumn(name = "schema_id", nullable = false)
    private SchemaMetadata schema;

    @Embedded
    private TriggerAttributes attributes;

    @Embedded
    private DatabaseDependenciesAttributes dependenciesAttributes;

    @Embedded
    private DatabaseProcessingAttributes processingAttributes;

    /**
     * The join column is nullable, so a trigger need not reference a table. Even so, this field
     * takes part in equals and hashCode.
     */
    @ToString.Include
    @EqualsAndHashCode.Include
    @ManyToOne
    @JoinColumn(name = "table_id")
    private TableMetadata table;

    /**
     * The four final sets are excluded from persistence, get no Lombok setter and begin empty.
     * Callers fill them through the getters.
     */
    @Transient
    private final Set<RoutineMetadata> routines = Sets.newHashSet();

    @Transient
    private final Set<ViewMetadata> views = Sets.newHashSet();

    @Transient
    private final Set<TableMetadata> readTables = Sets.newHashSet();

    @Transient
    private final Set<TableMetadata> modifyTables = Sets.newHashSet();


    /**
     * Requires schema and the schema's database to be non-null, otherwise a NullPointerException
     * is thrown.
     */
    @JsonIgnore
    public String getUniqueName() {
        String databaseInstanceName = getSchema().getDatabase().getObjectName();
        String schemaName = getSchema().getObjectName();
        return SQLUtils.createName(databaseInstanceName, schemaName, getObjectName());
    }

    /**
     * All four sub-mappers are built once per call and reused for every row. Only here is the name
     * column routed through getTrimmedStrOrNull before setObjectName; the other mappers in this
     * package set the raw column text.
     */
    public static RowMapper<TriggerMetadata> rowMapper(SessionProperties sessionProperties) {
        RowMapper<SchemaMetadata> schemaRowMapper = SchemaMetadata.rowMapperShallow(sessionProperties);
        RowMapper<TableMetadata> tableRowMapperShallow = TableMetadata.rowMapperShallow(sessionProperties);
        RowMapper<TriggerAttributes> attributesRowMapper = TriggerAttributes.rowMapper();
        RowMapper<DatabaseDependenciesAttributes> dependenciesAttributesRowMapper = DatabaseDependenciesAttributes.rowMapper();

        return (rs, rowNum) -> new TriggerMetadata()
                .setSchema(schemaRowMapper.mapRow(rs, rowNum))
                .setObjectName(InventoryUtils.getTrimmedStrOrNull(rs.getString("trigger_name")))
                .setObjectIdentity(sessionProperties)
                .setTable(tableRowMapperShallow.mapRow(rs, rowNum))
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum))
                .setDependenciesAttributes(dependenciesAttributesRowMapper.mapRow(rs, rowNum))
                .setProcessingAttributes(DatabaseProcessingAttributes.create(sessionProperties));
    }
}
