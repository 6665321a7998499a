/*
 * Holds one row of monthly storage totals for an account, read through Spring JDBC. rowMapper
 * builds each instance in one setter chain, which works because the chained accessors make each
 * setter return the instance. Each column annotation uses the same label the mapper reads, so
 * renaming a column means changing both places.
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
public class SnAvgStorageUsagePerDayWithinAccountAttributes implements Serializable {

    @Column(name = "account_id")
    private String accountId;
    @Column(name = "month_usage")
    private String monthUsage;
    /**
     * The byte totals are read with getBigDecimal, so a SQL NULL stays null rather than becoming
     * zero, and large sums keep full precision without overflowing a long.
     */
    @Column(name = "sum_storage_bytes")
    private BigDecimal sumStorageBytes;
    @Column(name = "sum_stage_bytes")
    private BigDecimal sumStageBytes;
    @Column(name = "sum_failsafe_bytes")
    private BigDecimal sumFailsafeBytes;
    @Column(name = "sum_hybrid_table_storage_bytes")
    private BigDecimal sumHybridTableStorageBytes;

    public static RowMapper<SnAvgStorageUsagePerDayWithinAccountAttributes> rowMapper() {
        return (rs, rowNum) -> new SnAvgStorageUsagePerDayWithinAccountAttributes()
                .setAccountId(rs.getString("account_id"))
                .setMonthUsage(rs.getString("month_usage"))
                .setSumStorageBytes(rs.getBigDecimal("sum_storage_bytes"))
                .setSumStageBytes(rs.getBigDecimal("sum_stage_bytes"))
                .setSumFailsafeBytes(rs.getBigDecimal("sum_failsafe_bytes"))
                .setSumHybridTableStorageBytes(rs.getBigDecimal("sum_hybrid_table_storage_bytes"));
    }

}
