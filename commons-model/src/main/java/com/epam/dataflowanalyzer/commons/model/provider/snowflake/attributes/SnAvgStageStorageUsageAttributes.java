/*
 * Holds one month's summed average stage storage, filled by a row mapper that reads month_usage
 * and sum_average_stage_bytes by label.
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
public class SnAvgStageStorageUsageAttributes implements Serializable {

    @Column(name = "month_usage")
    private String monthUsage;

    @Column(name = "sum_average_stage_bytes")
    private BigDecimal sumAverageStageBytes;

    /**
     * getBigDecimal keeps the byte sum exact and yields null, not zero, when the column is SQL
     * NULL.
     */
    public static RowMapper<SnAvgStageStorageUsageAttributes> rowMapper() {
        return (rs, rowNum) -> new SnAvgStageStorageUsageAttributes()
                .setMonthUsage(rs.getString("month_usage"))
                .setSumAverageStageBytes(rs.getBigDecimal("sum_average_stage_bytes"));
    }
}
