/*
 * Holds one row of monthly usage figures for a cluster and builds it from a JDBC result set. The
 * static rowMapper reads each column under the same name its @Column annotation gives. It chains
 * the Lombok setters, which return this because of @Accessors(chain = true), so one expression
 * builds the whole object.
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
public class ExaUsageMonthlyAttributes implements Serializable {

    @Column(name = "cluster_name")
    private String clusterName;

    @Column(name = "interval_start")
    private LocalDateTime intervalStart;

    @Column(name = "users_avg")
    private Double usersAvg;

    @Column(name = "users_max")
    private Double usersMax;

    @Column(name = "queries_avg")
    private Double queriesAvg;

    @Column(name = "queries_max")
    private Double queriesMax;

    @Column(name = "idle")
    private Double idle;

    public static RowMapper<ExaUsageMonthlyAttributes> rowMapper() {
        // getDouble returns 0.0 for an SQL NULL, so a mapped object holds 0.0 in its Double
        // fields, not null, when a column is empty. The interval_start timestamp is passed through
        // InventoryUtils to become a LocalDateTime.
        return (rs, rowNum) -> {
            return new ExaUsageMonthlyAttributes()
                    .setClusterName(rs.getString("cluster_name"))
                    .setIntervalStart(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("interval_start")))
                    .setUsersAvg(rs.getDouble("users_avg"))
                    .setUsersMax(rs.getDouble("users_max"))
                    .setQueriesAvg(rs.getDouble("queries_avg"))
                    .setQueriesMax(rs.getDouble("queries_max"))
                    .setIdle(rs.getDouble("idle"));
        };
    }
}
