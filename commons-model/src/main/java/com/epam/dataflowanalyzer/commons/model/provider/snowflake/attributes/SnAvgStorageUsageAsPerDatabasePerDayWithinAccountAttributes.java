/*
 * Carries one per-database monthly storage row: the month, the database id and name, a deleted
 * marker, and summed average database, failsafe and hybrid table bytes. The static row mapper
 * builds it through chained setters and reads each column by the same label its @Column annotation
 * gives, so the query must use these aliases.
 */
package com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes;

import jakarta.persistence.Column;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Data
@Accessors(chain = true)
public class SnAvgStorageUsageAsPerDatabasePerDayWithinAccountAttributes implements Serializable {

    @Column(name = "month_usage")
    private String monthUsage;

    @Column(name = "database_id")
    private String databaseId;

    @Column(name = "database_name")
    private String databaseName;

    @Column(name = "deleted")
    private String deleted;

    @Column(name = "sum_average_database_bytes")
    private BigDecimal sumAverageDatabaseBytes;

    @Column(name = "sum_average_failsafe_bytes")
    private BigDecimal sumAverageFailsafeBytes;

    @Column(name = "sum_average_hybrid_table_storage_bytes")
    private BigDecimal sumAverageHybridTableStorageBytes;

    /**
     * Unlike the clustering mapper, the database id and deleted marker are read with getString, so
     * they stay null when the column is absent. The three byte sums come through getBigDecimal and
     * are also null, not zero, on SQL NULL.
     */
    public static RowMapper<SnAvgStorageUsageAsPerDatabasePerDayWithinAccountAttributes> rowMapper() {
        return (rs, rowNum) -> new SnAvgStorageUsageAsPerDatabasePerDayWithinAccountAttributes()
                .setMonthUsage(rs.getString("month_usage"))
                .setDatabaseId(rs.getString("database_id"))
                .setDatabaseName(rs.getString("database_name"))
                .setDeleted(rs.getString("deleted"))
                .setSumAverageDatabaseBytes(rs.getBigDecimal("sum_average_database_bytes"))
                .setSumAverageFailsafeBytes(rs.getBigDecimal("sum_average_failsafe_bytes"))
                .setSumAverageHybridTableStorageBytes(rs.getBigDecimal("sum_average_hybrid_table_storage_bytes"));
    }
}
