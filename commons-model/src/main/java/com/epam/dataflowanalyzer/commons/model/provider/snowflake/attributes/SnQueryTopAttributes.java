/*
 * Holds one row of a Snowflake query-statistics result as a serializable bean, and supplies a
 * Spring JDBC RowMapper that fills it column by column from a ResultSet. Lombok generates the
 * getters, chainable setters, equals, hashCode and toString, and the mapper uses the chained
 * setters to build each object in a single expression.
 */
package com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes;

import static lombok.AccessLevel.PRIVATE;

import jakarta.persistence.Column;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;
import lombok.experimental.Accessors;
import lombok.experimental.FieldDefaults;
import org.springframework.jdbc.core.RowMapper;

/**
 * Accessors with chain set to true makes each generated setter return this, which the lambda in
 * rowMapper depends on; without it that method would not compile.
 */
@Data
@Accessors(chain = true)
@FieldDefaults(level = PRIVATE)
public class SnQueryTopAttributes implements Serializable {
  /**
   * Each Column name matches the label read in rowMapper, and the mapper reads labels itself
   * rather than from these annotations, so renaming a column means changing both places.
   */
  @Column(name = "query_type") private String queryType;
  @Column(name = "query_id") private String queryId;
  @Column(name = "query_text") private String queryText;
  /**
   * Start time, end time and month usage stay as the text the driver returns, so no date or
   * time-zone parsing happens here.
   */
  @Column(name = "start_time") private String startTime;
  @Column(name = "end_time") private String endTime;
  @Column(name = "month_usage") private String monthUsage;
  /**
   * Id, count and time fields are filled through ResultSet.getLong, which yields 0 for SQL NULL,
   * so after mapping these are never null and a missing value looks the same as a real zero.
   */
  @Column(name = "warehouse_id") private Long warehouseId;
  @Column(name = "warehouse_name") private String warehouseName;
  @Column(name = "database_id") private Long databaseId;
  @Column(name = "database_name") private String databaseName;
  @Column(name = "schema_id") private Long schemaId;
  @Column(name = "schema_name") private String schemaName;
  @Column(name = "user_name") private String userName;
  @Column(name = "role_name") private String roleName;
  @Column(name = "role_type") private String roleType;
  @Column(name = "execution_status") private String executionStatus;
  @Column(name = "total_elapsed_time") private Long totalElapsedTime;
  /**
   * getBigDecimal returns null for SQL NULL, so unlike the Long fields this one can be null after
   * mapping.
   */
  @Column(name = "credits_used_cloud_services") private BigDecimal creditsUsedCloudServices;
  @Column(name = "bytes_scanned") private Long bytesScanned;
  @Column(name = "bytes_written_to_result") private Long bytesWrittenToResult;
  @Column(name = "rows_produced") private Long rowsProduced;
  @Column(name = "rows_inserted") private Long rowsInserted;
  @Column(name = "rows_updated") private Long rowsUpdated;
  @Column(name = "rows_deleted") private Long rowsDeleted;
  @Column(name = "rows_unloaded") private Long rowsUnloaded;
  @Column(name = "rows_written_to_result") private Long rowsWrittenToResult;
  @Column(name = "queued_overload_time") private Long queuedOverloadTime;

  /**
   * Returns a new stateless mapper on each call, ready for JdbcTemplate query methods, which
   * invoke it once per row; rowNum is ignored. A column label absent from the result set makes the
   * getter throw SQLException for that row.
   */
  public static RowMapper<SnQueryTopAttributes> rowMapper() {
    return (rs, rowNum) -> new SnQueryTopAttributes()
                             .setQueryType(rs.getString("query_type"))
                             .setQueryId(rs.getString("query_id"))
                             .setQueryText(rs.getString("query_text"))
                             .setStartTime(rs.getString("start_time"))
                             .setEndTime(rs.getString("end_time"))
                             .setMonthUsage(rs.getString("month_usage"))
                             .setWarehouseId(rs.getLong("warehouse_id"))
                             .setWarehouseName(rs.getString("warehouse_name"))
                             .setDatabaseId(rs.getLong("database_id"))
                             .setDatabaseName(rs.getString("database_name"))
                             .setSchemaId(rs.getLong("schema_id"))
                             .setSchemaName(rs.getString("schema_name"))
                             .setUserName(rs.getString("user_name"))
                             .setRoleName(rs.getString("role_name"))
                             .setRoleType(rs.getString("role_type"))
                             .setExecutionStatus(rs.getString("execution_status"))
                             .setTotalElapsedTime(rs.getLong("total_elapsed_time"))
                             .setCreditsUsedCloudServices(rs.getBigDecimal("credits_used_cloud_services"))
                             .setBytesScanned(rs.getLong("bytes_scanned"))
                             .setBytesWrittenToResult(rs.getLong("bytes_written_to_result"))
                             .setRowsProduced(rs.getLong("rows_produced"))
                             .setRowsInserted(rs.getLong("rows_inserted"))
                             .setRowsUpdated(rs.getLong("rows_updated"))
                             .setRowsDeleted(rs.getLong("rows_deleted"))
                             .setRowsUnloaded(rs.getLong("rows_unloaded"))
                             .setRowsWrittenToResult(rs.getLong("rows_written_to_result"))
                             .setQueuedOverloadTime(rs.getLong("queued_overload_time"));
  }
}
