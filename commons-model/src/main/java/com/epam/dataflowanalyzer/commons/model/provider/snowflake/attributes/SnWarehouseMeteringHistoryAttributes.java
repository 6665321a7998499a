/*
 * Holds one row of warehouse metering history read through Spring JDBC. The static rowMapper
 * builds a new bean per row through setters that @Accessors(chain = true) makes return the
 * instance. Timestamps pass through InventoryUtils.convertToLocalDateTime. Each @Column name
 * equals the label rowMapper reads, so the two must be renamed together.
 */
package com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes;

import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;

import jakarta.persistence.Column;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Data
@Accessors(chain = true)
public class SnWarehouseMeteringHistoryAttributes {

    @Column(name = "start_time")
    private LocalDateTime startTime;

    @Column(name = "end_time")
    private LocalDateTime endTime;

    /**
     * Filled by rs.getLong, which returns 0 for a SQL NULL, so a missing id shows as 0 rather than
     * null.
     */
    @Column(name = "warehouse_id")
    private Long warehouseId;

    @Column(name = "warehouse_name")
    private String warehouseName;

    /**
     * This credit figure and the two below are kept as text exactly as the driver renders them,
     * with no parsing or rounding.
     */
    @Column(name = "credits_used")
    private String creditsUsed;

    @Column(name = "credits_used_compute")
    private String creditsUsedCompute;

    @Column(name = "credits_used_cloud_services")
    private String creditsUsedCloudServices;

    public static RowMapper<SnWarehouseMeteringHistoryAttributes> rowMapper() {
        return ((rs, rowNum) -> new SnWarehouseMeteringHistoryAttributes()
                .setStartTime(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("start_time")))
                .setEndTime(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("end_time")))
                .setWarehouseId(rs.getLong("warehouse_id"))
                .setWarehouseName(rs.getString("warehouse_name"))
                .setCreditsUsed(rs.getString("credits_used"))
                .setCreditsUsedCompute(rs.getString("credits_used_compute"))
                .setCreditsUsedCloudServices(rs.getString("credits_used_cloud_services"))
        );
    }
}
