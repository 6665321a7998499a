/*
 * Holds one table-monitor-metrics record as a JPA entity tied to a required schema, with its
 * metric values kept in an embedded attributes object. A Spring row mapper builds each instance
 * from a single JDBC row by combining a shallow schema mapper, the table_name column,
 * session-based identity and an attributes mapper. getUniqueName later derives a qualified name
 * from the schema's database, the schema and the object name.
 */
package com.epam.dataflowanalyzer.commons.model;

import com.epam.dataflowanalyzer.commons.core.utils.SQLUtils;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.attributes.TableMonitorMetricsAttributes;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

/**
 * Chained Lombok setters return this, which the row mapper's fluent chain relies on. Equals,
 * hashCode and toString add only schema to the superclass result, so the embedded attributes never
 * affect equality. Jackson identity info writes a repeated instance as a generated string id after
 * its first full occurrence.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@Entity(name = "t_table_monitor_metrics")
@DatabaseEntity(query = "database.query.table-monitor-metrics")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
public class TableMonitorMetricsMetadata extends DatabaseInventoryObject<TableMonitorMetricsMetadata> {

    @Embedded
    private TableMonitorMetricsAttributes attributes;
    @ToString.Include
    @EqualsAndHashCode.Include
    @ManyToOne
    @JoinColumn(name = "schema_id", nullable = false)
    private SchemaMetadata schema;

    /**
     * Requires schema and the schema's database to be set, or a NullPointerException is thrown. It
     * is computed on each call and kept out of JSON output.
     */
    @JsonIgnore
    public String getUniqueName() {
        String databaseInstanceName = getSchema().getDatabase().getObjectName();
        String schemaName = getSchema().getObjectName();
        return SQLUtils.createName(databaseInstanceName, schemaName, getObjectName());
    }

    /**
     * The schema and attributes mappers are built once per call and reused for every row. Each row
     * yields a new instance whose schema, name and attributes all come from that same row.
     */
    public static RowMapper<TableMonitorMetricsMetadata> rowMapper(SessionProperties sessionProperties) {
        RowMapper<SchemaMetadata> schemaRowMapper = SchemaMetadata.rowMapperShallow(sessionProperties);
        RowMapper<TableMonitorMetricsAttributes> attributesRowMapper = TableMonitorMetricsAttributes.rowMapper();

        return (rs, rowNum) -> new TableMonitorMetricsMetadata()
                .setSchema(schemaRowMapper.mapRow(rs, rowNum))
                .setObjectName(rs.getString("table_name"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum)
                );
    }
}
