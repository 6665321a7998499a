/*
 * Carries a per-warehouse user count, read by rowMapper() from columns labelled warehouse_id,
 * warehouse_name and user_count.
 */
package com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes;

import jakarta.persistence.Column;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Data
@Accessors(chain = true)
public class SnQueryStatPerWarehouseAttributes implements Serializable {

    @Column(name = "warehouse_id")
    private Long warehouseId;
    @Column(name = "warehouse_name")
    private String warehouseName;
    @Column(name = "user_count")
    private Long userCount;

    /**
     * Both numeric columns go through getLong, so an SQL NULL becomes 0, and a userCount of 0 can
     * mean either no users or no value.
     */
    public static RowMapper<SnQueryStatPerWarehouseAttributes> rowMapper() {
        return (rs, rowNum) -> new SnQueryStatPerWarehouseAttributes()
                .setWarehouseId(rs.getLong("warehouse_id"))
                .setWarehouseName(rs.getString("warehouse_name"))
                .setUserCount(rs.getLong("user_count"));
    }
}
