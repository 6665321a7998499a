/*
 * Holds one row of query acceleration history for a warehouse and time window. rowMapper() turns
 * each result set row into an instance by reading columns under the labels given in @Column, so
 * the SQL must return those names.
 */
package com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes;

import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;

import jakarta.persistence.Column;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Data
@Accessors(chain = true)
public class SnQueryAccelerationHistoryAttributes implements Serializable {

    @Column(name = "start_time")
    private LocalDateTime startTime;
    @Column(name = "end_time")
    private LocalDateTime endTime;
    @Column(name = "credits_used")
    private String creditsUsed;
    @Column(name = "warehouse_id")
    private Long warehouseId;
    @Column(name = "warehouse_name")
    private String warehouseName;

    /**
     * A NULL warehouse_id maps to 0 rather than null because getLong returns 0 for SQL NULL;
     * creditsUsed is copied as text without numeric parsing.
     */
    public static RowMapper<SnQueryAccelerationHistoryAttributes> rowMapper() {
        return (rs, rowNum) -> new SnQueryAccelerationHistoryAttributes()
                .setStartTime(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("start_time")))
                .setEndTime(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("end_time")))
                .setCreditsUsed(rs.getString("credits_used"))
                .setWarehouseId(rs.getLong("warehouse_id"))
                .setWarehouseName(rs.getString("warehouse_name"));
    }
}
