/*
 * Holds a schema's virtual-adapter metadata and creation time. Its fields map to database columns
 * through JPA @Column names, and rowMapper also builds it from a plain JDBC result set. Lombok
 * generates the accessors, and chained setters let rowMapper fill one field per column in a single
 * expression.
 */
package com.epam.dataflowanalyzer.commons.model.attributes;

import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;

import jakarta.persistence.Column;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Data
@Accessors(chain = true)
public class SchemaAttributes implements Serializable {

    private static final long serialVersionUID = 8413643134783643273L;

    @Column(name = "is_virtual")
    private Boolean isVirtual;

    @Column(name = "virtual_adapter_name")
    private String virtualAdapterName;

    @Column(name = "virtual_adapter_script")
    private String virtualAdapterScript;

    @Column(name = "virtual_last_refresh")
    private LocalDateTime virtualLastRefresh;

    @Column(name = "virtual_last_refresh_by")
    private String virtualLastRefreshBy;

    @Column(name = "created_date")
    private LocalDateTime createdDate;

    public static RowMapper<SchemaAttributes> rowMapper() {
        // Every column read except created_date goes through InventoryUtils.getColumnOrNull.
        // created_date is read directly, and both timestamp columns pass through
        // convertToLocalDateTime before they are stored. The rowNum argument is not used.
        return (rs, rowNum) -> new SchemaAttributes()
            .setIsVirtual(InventoryUtils.getColumnOrNull(() -> rs.getBoolean("is_virtual")))
            .setVirtualAdapterScript(InventoryUtils.getColumnOrNull(() -> rs.getString("virtual_adapter_script")))
            .setVirtualAdapterName(InventoryUtils.getColumnOrNull(() -> rs.getString("virtual_adapter_name")))
            .setVirtualLastRefresh(InventoryUtils.convertToLocalDateTime(InventoryUtils.getColumnOrNull(() -> rs.getTimestamp("virtual_last_refresh"))))
            .setVirtualLastRefreshBy(InventoryUtils.getColumnOrNull(() -> rs.getString("virtual_last_refresh_by")))
            .setCreatedDate(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("created_date")));
    }

}
