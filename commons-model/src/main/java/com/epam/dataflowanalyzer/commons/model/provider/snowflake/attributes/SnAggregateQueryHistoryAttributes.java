/*
 * Holds one row of aggregated query-history data for Snowflake, with each column copied into a
 * same-named field. The static rowMapper builds an instance from the current JDBC result-set row
 * by chaining setters, reading each column by the label given in its @Column annotation.
 * Identifiers, names and times are read as typed values. Most metric columns are declared as JSON
 * and are kept as their raw text, so any parsing is left to callers. Lombok supplies the
 * accessors, equality and string form that both the mapper and callers rely on.
 */
package com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes;

import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;

import jakarta.persistence.Column;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

/**
 * Lombok generates a getter and setter for every field, plus toString, equals and hashCode; the
 * chained-accessor setting makes each setter return this, which the single expression in rowMapper
 * depends on.
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode
public class SnAggregateQueryHistoryAttributes implements Serializable {

    /**
     * Every Long field filled by rowMapper comes from ResultSet.getLong, which returns 0 for SQL
     * NULL, so a mapped instance never holds null here; a NULL calls column becomes 0L, not null.
     */
    @Column(name = "calls")                                                                  private Long calls;
    /**
     * The interval start and end are read as SQL timestamps and turned into LocalDateTime by
     * InventoryUtils.convertToLocalDateTime, so any time-zone handling is whatever that helper
     * applies.
     */
    @Column(name = "interval_start_time")                                                    private LocalDateTime intervalStartTime;
    @Column(name = "interval_end_time")                                                      private LocalDateTime intervalEndTime;
    /**
     * Read with getString, so SQL NULL stays null, unlike the Long and Boolean fields.
     */
    @Column(name = "query_parameterized_hash")                                               private String queryParameterizedHash;
    /**
     * The full text of the statement as returned by the query; it takes part in equals and
     * hashCode like every other field, so large texts make hashing costlier.
     */
    @Column(name = "query_text")                                                             private String queryText;
    /**
     * As with the other ids, a NULL database id maps to 0L, so 0 cannot be told apart from a
     * missing value after mapping.
     */
    @Column(name = "internal_database_id")                                                   private Long internalDatabaseId;
    @Column(name = "database_name")                                                          private String databaseName;
    @Column(name = "schema_id")                                                              private Long schemaId;
    @Column(name = "schema_name")                                                            private String schemaName;
    @Column(name = "query_type")                                                             private String queryType;
    @Column(name = "query_session_id")                                                       private Long querySessionId;
    @Column(name = "user_name")                                                              private String userName;
    @Column(name = "role_name")                                                              private String roleName;
    @Column(name = "role_type")                                                              private String roleType;
    @Column(name = "warehouse_id")                                                           private Long warehouseId;
    @Column(name = "warehouse_name")                                                         private String warehouseName;
    @Column(name = "warehouse_size")                                                         private String warehouseSize;
    @Column(name = "warehouse_type")                                                         private String warehouseType;
    @Column(name = "query_tag")                                                              private String queryTag;
    /**
     * Because the field is the wrapper Boolean, Lombok keeps the is prefix in the accessor names,
     * giving setIsClientGeneratedStatement as used in rowMapper. The value comes from getBoolean,
     * which yields false for SQL NULL, so mapped rows hold true or false and never null.
     */
    @Column(name = "is_client_generated_statement")                                          private Boolean isClientGeneratedStatement;
    @Column(name = "release_version")                                                        private String releaseVersion;
    /**
     * Columns marked columnDefinition JSON are typed String and read with getString, so the JSON
     * document is kept as unparsed text; a caller needing a number inside it must parse the string
     * itself.
     */
    @Column(name = "errors", columnDefinition = "JSON")                                      private String errors;
    /**
     * Timing, byte and row metrics from here on hold JSON text rather than a number, because the
     * aggregated source gives a structured value per metric instead of a single scalar.
     */
    @Column(name = "total_elapsed_time", columnDefinition = "JSON")                          private String totalElapsedTime;
    @Column(name = "bytes_scanned", columnDefinition = "JSON")                               private String bytesScanned;
    @Column(name = "percentage_scanned_from_cache", columnDefinition = "JSON")               private String percentageScannedFromCache;
    @Column(name = "bytes_written", columnDefinition = "JSON")                               private String bytesWritten;
    @Column(name = "bytes_written_to_result", columnDefinition = "JSON")                     private String bytesWrittenToResult;
    @Column(name = "bytes_read_from_result", columnDefinition = "JSON")                      private String bytesReadFromResult;
    @Column(name = "rows_produced", columnDefinition = "JSON")                               private String rowsProduced;
    @Column(name = "rows_inserted", columnDefinition = "JSON")                               private String rowsInserted;
    @Column(name = "rows_updated", columnDefinition = "JSON")                                private String rowsUpdated;
    @Column(name = "rows_deleted", columnDefinition = "JSON")                                private String rowsDeleted;
    @Column(name = "rows_unloaded", columnDefinition = "JSON")                               private String rowsUnloaded;
    @Column(name = "bytes_deleted", columnDefinition = "JSON")                               private String bytesDeleted;
    @Column(name = "partitions_scanned", columnDefinition = "JSON")                          private String partitionsScanned;
    @Column(name = "partitions_total", columnDefinition = "JSON")                            private String partitionsTotal;
    @Column(name = "bytes_spilled_to_local_storage", columnDefinition = "JSON")              private String bytesSpilledToLocalStorage;
    @Column(name = "bytes_spilled_to_remote_storage", columnDefinition = "JSON")             private String bytesSpilledToRemoteStorage;
    @Column(name = "bytes_sent_over_the_network", columnDefinition = "JSON")                 private String bytesSentOverTheNetwork;
    @Column(name = "compilation_time", columnDefinition = "JSON")                            private String compilationTime;
    @Column(name = "execution_time", columnDefinition = "JSON")                              private String executionTime;
    @Column(name = "queued_provisioning_time", columnDefinition = "JSON")                    private String queuedProvisioningTime;
    @Column(name = "queued_repair_time", columnDefinition = "JSON")                          private String queuedRepairTime;
    @Column(name = "queued_overload_time", columnDefinition = "JSON")                        private String queuedOverloadTime;
    @Column(name = "transaction_blocked_time", columnDefinition = "JSON")                    private String transactionBlockedTime;
    /**
     * The cloud and region columns for outbound and inbound transfer have no JSON column
     * definition and hold plain text, while the byte counts beside them are JSON.
     */
    @Column(name = "outbound_data_transfer_cloud")                                           private String outboundDataTransferCloud;
    @Column(name = "outbound_data_transfer_region")                                          private String outboundDataTransferRegion;
    /**
     * The transfer byte counts follow the JSON pattern of the other metrics, not the plain text of
     * the cloud and region fields next to them.
     */
    @Column(name = "outbound_data_transfer_bytes", columnDefinition = "JSON")                private String outboundDataTransferBytes;
    @Column(name = "inbound_data_transfer_cloud")                                            private String inboundDataTransferCloud;
    @Column(name = "inbound_data_transfer_region")                                           private String inboundDataTransferRegion;
    @Column(name = "inbound_data_transfer_bytes", columnDefinition = "JSON")                 private String inboundDataTransferBytes;
    @Column(name = "list_external_files_time", columnDefinition = "JSON")                    private String listExternalFilesTime;
    @Column(name = "credits_used_cloud_services", columnDefinition = "JSON")                 private String creditsUsedCloudServices;
    @Column(name = "external_function_total_invocations", columnDefinition = "JSON")         private String externalFunctionTotalInvocations;
    @Column(name = "external_function_total_sent_rows", columnDefinition = "JSON")           private String externalFunctionTotalSentRows;
    @Column(name = "external_function_total_received_rows", columnDefinition = "JSON")       private String externalFunctionTotalReceivedRows;
    @Column(name = "external_function_total_sent_bytes", columnDefinition = "JSON")          private String externalFunctionTotalSentBytes;
    @Column(name = "external_function_total_received_bytes", columnDefinition = "JSON")      private String externalFunctionTotalReceivedBytes;
    @Column(name = "query_load_percent", columnDefinition = "JSON")                          private String queryLoadPercent;
    @Column(name = "query_acceleration_bytes_scanned", columnDefinition = "JSON")            private String queryAccelerationBytesScanned;
    @Column(name = "query_acceleration_partitions_scanned", columnDefinition = "JSON")       private String queryAccelerationPartitionsScanned;
    @Column(name = "query_acceleration_upper_limit_scale_factor", columnDefinition = "JSON") private String queryAccelerationUpperLimitScaleFactor;
    @Column(name = "child_queries_wait_time", columnDefinition = "JSON")                     private String childQueriesWaitTime;
    /**
     * This is the only metric read with getLong rather than as JSON text, so a NULL count becomes
     * 0L like the id fields.
     */
    @Column(name = "hybrid_table_requests_throttled_count")                                  private Long hybridTableRequestsThrottledCount;

    public static RowMapper<SnAggregateQueryHistoryAttributes> rowMapper() {
        // Each invocation creates a new instance and fills all fields from the current row of rs;
        // rowNum is not used, and the cursor is never moved here, as JdbcTemplate advances it
        // before each call. Example: a row where warehouse_id is NULL, query_tag is NULL and
        // bytes_scanned holds a JSON object gives warehouseId 0L, queryTag null and bytesScanned
        // set to that object's text.
        return (rs, rowNum) -> new SnAggregateQueryHistoryAttributes()
            .setCalls(rs.getLong("calls"))
            .setIntervalStartTime(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("interval_start_time")))
            .setIntervalEndTime(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("interval_end_time")))
            .setQueryParameterizedHash(rs.getString("query_parameterized_hash"))
            .setQueryText(rs.getString("query_text"))
            .setInternalDatabaseId(rs.getLong("internal_database_id"))
            .setDatabaseName(rs.getString("database_name"))
            .setSchemaId(rs.getLong("schema_id"))
            .setSchemaName(rs.getString("schema_name"))
            .setQueryType(rs.getString("query_type"))
            .setQuerySessionId(rs.getLong("query_session_id"))
            .setUserName(rs.getString("user_name"))
            .setRoleName(rs.getString("role_name"))
            .setRoleType(rs.getString("role_type"))
            .setWarehouseId(rs.getLong("warehouse_id"))
            .setWarehouseName(rs.getString("warehouse_name"))
            .setWarehouseSize(rs.getString("warehouse_size"))
            .setWarehouseType(rs.getString("warehouse_type"))
            .setQueryTag(rs.getString("query_tag"))
            .setIsClientGeneratedStatement(rs.getBoolean("is_client_generated_statement"))
            .setReleaseVersion(rs.getString("release_version"))
            .setErrors(rs.getString("errors"))
            .setTotalElapsedTime(rs.getString("total_elapsed_time"))
            .setBytesScanned(rs.getString("bytes_scanned"))
            .setPercentageScannedFromCache(rs.getString("percentage_scanned_from_cache"))
            .setBytesWritten(rs.getString("bytes_written"))
            .setBytesWrittenToResult(rs.getString("bytes_written_to_result"))
            .setBytesReadFromResult(rs.getString("bytes_read_from_result"))
            .setRowsProduced(rs.getString("rows_produced"))
            .setRowsInserted(rs.getString("rows_inserted"))
            .setRowsUpdated(rs.getString("rows_updated"))
            .setRowsDeleted(rs.getString("rows_deleted"))
            .setRowsUnloaded(rs.getString("rows_unloaded"))
            .setBytesDeleted(rs.getString("bytes_deleted"))
            .setPartitionsScanned(rs.getString("partitions_scanned"))
            .setPartitionsTotal(rs.getString("partitions_total"))
            .setBytesSpilledToLocalStorage(rs.getString("bytes_spilled_to_local_storage"))
            .setBytesSpilledToRemoteStorage(rs.getString("bytes_spilled_to_remote_storage"))
            .setBytesSentOverTheNetwork(rs.getString("bytes_sent_over_the_network"))
            .setCompilationTime(rs.getString("compilation_time"))
            .setExecutionTime(rs.getString("execution_time"))
            .setQueuedProvisioningTime(rs.getString("queued_provisioning_time"))
            .setQueuedRepairTime(rs.getString("queued_repair_time"))
            .setQueuedOverloadTime(rs.getString("queued_overload_time"))
            .setTransactionBlockedTime(rs.getString("transaction_blocked_time"))
            .setOutboundDataTransferCloud(rs.getString("outbound_data_transfer_cloud"))
            .setOutboundDataTransferRegion(rs.getString("outbound_data_transfer_region"))
            .setOutboundDataTransferBytes(rs.getString("outbound_data_transfer_bytes"))
            .setInboundDataTransferCloud(rs.getString("inbound_data_transfer_cloud"))
            .setInboundDataTransferRegion(rs.getString("inbound_data_transfer_region"))
            .setInboundDataTransferBytes(rs.getString("inbound_data_transfer_bytes"))
            .setListExternalFilesTime(rs.getString("list_external_files_time"))
            .setCreditsUsedCloudServices(rs.getString("credits_used_cloud_services"))
            .setExternalFunctionTotalInvocations(rs.getString("external_function_total_invocations"))
            .setExternalFunctionTotalSentRows(rs.getString("external_function_total_sent_rows"))
            .setExternalFunctionTotalReceivedRows(rs.getString("external_function_total_received_rows"))
            .setExternalFunctionTotalSentBytes(rs.getString("external_function_total_sent_bytes"))
            .setExternalFunctionTotalReceivedBytes(rs.getString("external_function_total_received_bytes"))
            .setQueryLoadPercent(rs.getString("query_load_percent"))
            .setQueryAccelerationBytesScanned(rs.getString("query_acceleration_bytes_scanned"))
            .setQueryAccelerationPartitionsScanned(rs.getString("query_acceleration_partitions_scanned"))
            .setQueryAccelerationUpperLimitScaleFactor(rs.getString("query_acceleration_upper_limit_scale_factor"))
            .setChildQueriesWaitTime(rs.getString("child_queries_wait_time"))
            .setHybridTableRequestsThrottledCount(rs.getLong("hybrid_table_requests_throttled_count"));
    }

}
