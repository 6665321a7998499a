/*
 * Models a task as a JPA entity under a schema, with three embedded groups: attributes and
 * dependency data read from the database, and processing data created from the session. Its row
 * mapper fills these from one JDBC row. Four transient sets for routines, views, read tables and
 * modified tables start empty on every instance. Because those fields are final they get no Lombok
 * setter, so they can only be filled through their getters, and JPA never persists them.
 * getUniqueName composes the qualified name from the database, schema and task names.
 */
package com.epam.dataflowanalyzer.commons.model;

import com.epam.dataflowanalyzer.commons.core.utils.SQLUtils;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.attributes.TaskMetadataAttributes;
import com.epam.dataflowanalyzer.commons.model.processing.DatabaseDependenciesAttributes;
import com.epam.dataflowanalyzer.commons.model.processing.DatabaseProcessingAttributes;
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

/**
 * Setters are chained, which the row mapper relies on. Equality and toString use the superclass
 * result plus schema only, so the attributes and the transient sets never affect equality.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@Entity(name = "t_task_metadata")
@ParserEntity(name = "task")
@DatabaseEntity(query = "database.query.tasks", technology = "snowflake")
public class TaskMetadata extends DatabaseInventoryObject<TaskMetadata> {

    @Embedded
    private TaskMetadataAttributes attributes;
    @Embedded
    private DatabaseDependenciesAttributes dependenciesAttributes;
    @Embedded
    private DatabaseProcessingAttributes processingAttributes;
    /**
     * Unlike the trigger and table-monitor entities, this join column is not declared non-null,
     * but getUniqueName still needs a schema to be present.
     */
    @ToString.Include
    @EqualsAndHashCode.Include
    @ManyToOne
    @JoinColumn(name = "schema_id")
    private SchemaMetadata schema;

    /**
     * Transient and final: JPA never stores these sets and they are never replaced. Every instance
     * the row mapper creates starts with them empty.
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
     * Dereferences the schema and its database, so both must be set or a NullPointerException is
     * thrown.
     */
    @JsonIgnore
    public String getUniqueName() {
        String databaseInstanceName = getSchema().getDatabase().getObjectName();
        String schemaName = getSchema().getObjectName();
        return SQLUtils.createName(databaseInstanceName, schemaName, getObjectName());
    }

    /**
     * The schema, attribute and dependency mappers are created once and shared across rows.
     * Processing attributes are not read from the row; they are created from the session
     * properties for each row.
     */
    public static RowMapper<TaskMetadata> rowMapper(SessionProperties sessionProperties) {
        RowMapper<SchemaMetadata> schemaRowMapper = SchemaMetadata.rowMapperShallow(sessionProperties);
        RowMapper<TaskMetadataAttributes> attributesRowMapper = TaskMetadataAttributes.rowMapper();
        RowMapper<DatabaseDependenciesAttributes>  dependenciesAttributesRowMapper = DatabaseDependenciesAttributes.rowMapper();

        return (rs, rowNum) -> new TaskMetadata()
                .setSchema(schemaRowMapper.mapRow(rs, rowNum))
                .setObjectName(rs.getString("task_name"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum))
                .setDependenciesAttributes(dependenciesAttributesRowMapper.mapRow(rs,rowNum))
                .setProcessingAttributes(DatabaseProcessingAttributes.create(sessionProperties));
    }

}
