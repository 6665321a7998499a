/*
 * Describes one system event of a database cluster: its measure time, event type, DBMS version,
 * and node, RAM, vCPU and parameter settings. A RowMapper builds it from a result row. Chained
 * Lombok setters let the mapper set all eight fields in one expression, and the SQL timestamp is
 * passed through InventoryUtils to become a LocalDateTime.
 */
package com.epam.dataflowanalyzer.commons.model.provider.exasol.attributes;

import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;

import jakarta.persistence.Column;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Data
@Accessors(chain = true)
public class ExaSystemEventsAttributes implements Serializable {
    @Column(name = "cluster_name")
    private String clusterName;

    @Column(name = "measure_time")
    private LocalDateTime measureTime;

    @Column(name = "event_type")
    private String eventType;

    @Column(name = "dbms_version")
    private String dbmsVersion;

    @Column(name = "nodes")
    private Integer nodes;

    @Column(name = "db_ram_size")
    private Double dbRamSize;

    @Column(name = "parameters")
    private String parameters;

    @Column(name = "vcpu")
    private Integer vcpu;

    /**
     * The numeric getters return 0 for SQL NULL, so nodes, vcpu and dbRamSize come through as 0
     * rather than null, while the string fields keep null. A NULL measure_time reaches
     * InventoryUtils.convertToLocalDateTime as a null Timestamp, and that helper decides the
     * result.
     */
    public static RowMapper<ExaSystemEventsAttributes> rowMapper() {
        return (resultSet, rowNum) -> {
            return new ExaSystemEventsAttributes()
                    .setClusterName(resultSet.getString("cluster_name"))
                    .setMeasureTime(InventoryUtils.convertToLocalDateTime(resultSet.getTimestamp("measure_time")))
                    .setEventType(resultSet.getString("event_type"))
                    .setDbmsVersion(resultSet.getString("dbms_version"))
                    .setNodes(resultSet.getInt("nodes"))
                    .setDbRamSize(resultSet.getDouble("db_ram_size"))
                    .setParameters(resultSet.getString("parameters"))
                    .setVcpu(resultSet.getInt("vcpu"));
        };
    }
}
