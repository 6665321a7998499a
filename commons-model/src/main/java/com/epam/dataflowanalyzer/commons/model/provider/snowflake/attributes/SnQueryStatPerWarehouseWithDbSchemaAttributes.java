/*
 * Extends the per-warehouse user count with database and schema ids and names, so each row stands
 * for one warehouse, database and schema combination. rowMapper() fills every field from the
 * column with the matching label.
 */
package com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes;

import jakarta.persistence.Column;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Data
@Accessors(chain = true)
public class SnQueryStatPerWarehouseWithDbSchemaAttributes implements Serializable {

    @Column(name = "warehouse_id")
    private Long warehouseId;
    @Column(name = "warehouse_name")
    private String warehouseName;
    @Column(name = "database_id")
    private Long databaseId;
    @Column(name = "database_name")
    private String databaseName;
    @Column(name = "schema_id")
    private Long schemaId;
    @Column(name = "schema_name")
    private String schemaName;
    @Column(name = "user_count")
    private Long userCount;

    /**
     * Every id and userCount is read with getLong, turning an SQL NULL into 0, whereas the name
     * columns stay null; a row whose schema columns are NULL gives schemaId 0 with schemaName
     * null.
     */
    public static RowMapper<SnQueryStatPerWarehouseWithDbSchemaAttributes> rowMapper() {
        return (rs, rowNum) -> new SnQueryStatPerWarehouseWithDbSchemaAttributes()
                .setWarehouseId(rs.getLong("warehouse_id"))
                .setWarehouseName(rs.getString("warehouse_name"))
                .setDatabaseId(rs.getLong("database_id"))
                .setDatabaseName(rs.getString("database_name"))
                .setSchemaId(rs.getLong("schema_id"))
                .setSchemaName(rs.getString("schema_name"))
                .setUserCount(rs.getLong("user_count"));
    }
}
