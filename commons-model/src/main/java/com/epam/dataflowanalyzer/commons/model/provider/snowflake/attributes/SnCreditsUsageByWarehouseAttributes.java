/*
 * Maps one row of monthly credit usage for a warehouse into a Lombok bean whose setters can be
 * chained. rowMapper is the Spring JDBC entry point: it reads each column by label and fills every
 * field in one setter chain. The column annotations and the labels in the mapper must stay in
 * step.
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
public class SnCreditsUsageByWarehouseAttributes implements Serializable {

    /**
     * The field is a Long, but the mapper reads it with getLong, which returns 0 for a SQL NULL.
     * When rowMapper fills it, this field is never null.
     */
    @Column(name = "warehouse_id")
    private Long warehouseId;
    @Column(name = "warehouse_name")
    private String warehouseName;
    @Column(name = "month_usage")
    private String monthUsage;
    @Column(name = "sum_credits_used")
    private BigDecimal sumCreditsUsed;
    @Column(name = "sum_credits_used_compute")
    private BigDecimal sumCreditsUsedCompute;
    @Column(name = "sum_credits_used_cloud_services")
    private BigDecimal sumCreditsUsedCloudServices;

    public static RowMapper<SnCreditsUsageByWarehouseAttributes> rowMapper() {
        return (rs, rowNum) -> new SnCreditsUsageByWarehouseAttributes()
                .setWarehouseId(rs.getLong("warehouse_id"))
                .setWarehouseName(rs.getString("warehouse_name"))
                .setMonthUsage(rs.getString("month_usage"))
                .setSumCreditsUsed(rs.getBigDecimal("sum_credits_used"))
                .setSumCreditsUsedCompute(rs.getBigDecimal("sum_credits_used_compute"))
                .setSumCreditsUsedCloudServices(rs.getBigDecimal("sum_credits_used_cloud_services"));
    }

}
