/*
 * Maps one row of an automatic clustering history result set into a mutable holder of run times,
 * credits, reclustered bytes and rows, and the table, schema, database and instance the run
 * touched. The rowMapper lambda reads columns by label, so the query feeding it must use exactly
 * the names given in the @Column annotations. The database id alone comes from the
 * internal_database_id column, not a database_id column.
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
public class SnAutomaticClusteringHistoryAttributes implements Serializable {

    @Column(name = "start_time")
    private LocalDateTime startTime;

    @Column(name = "end_time")
    private LocalDateTime endTime;

    @Column(name = "credits_used")
    private String creditsUsed;

    @Column(name = "num_bytes_reclustered")
    private Long numBytesReclustered;

    @Column(name = "num_rows_reclustered")
    private Long numRowsReclustered;

    @Column(name = "table_id")
    private Long tableId;

    @Column(name = "table_name")
    private String tableName;

    @Column(name = "schema_id")
    private Long schemaId;

    @Column(name = "schema_name")
    private String schemaName;

    @Column(name = "internal_database_id")
    private Long databaseId;

    @Column(name = "database_name")
    private String databaseName;

    @Column(name = "instance_id")
    private Long instanceId;

    /**
     * The chained setters exist because of Accessors(chain = true); without it each setter returns
     * void and this lambda no longer compiles. rowNum is ignored, so each row maps on its own.
     */
    public static RowMapper<SnAutomaticClusteringHistoryAttributes> rowMapper() {
        // Ids and counts go through getLong, which returns 0 for SQL NULL, so these Long fields
        // are never null after mapping and a missing value looks the same as a real zero. Credits
        // are kept as the string the driver returns.
        return (rs, rowNum) -> new SnAutomaticClusteringHistoryAttributes()
                .setStartTime(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("start_time")))
                .setEndTime(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("end_time")))
                .setCreditsUsed(rs.getString("credits_used"))
                .setNumBytesReclustered(rs.getLong("num_bytes_reclustered"))
                .setNumRowsReclustered(rs.getLong("num_rows_reclustered"))
                .setTableId(rs.getLong("table_id"))
                .setTableName(rs.getString("table_name"))
                .setSchemaId(rs.getLong("schema_id"))
                .setSchemaName(rs.getString("schema_name"))
                .setDatabaseId(rs.getLong("internal_database_id"))
                .setDatabaseName(rs.getString("database_name"))
                .setInstanceId(rs.getLong("instance_id"));
    }
}
