/*
 * Holds one row of per-table monitoring metrics and builds it from a JDBC result set. The metrics
 * are a table type plus counters for scans, row changes, overflow records, page reorganizations,
 * locks, direct I/O and external-table traffic. The static rowMapper returns a Spring RowMapper
 * that reads each column by the name its field's @Column annotation declares and fills a new
 * instance through chained setters. The annotations and the mapper's column labels therefore have
 * to stay in step.
 */
package com.epam.dataflowanalyzer.commons.model.attributes;

import jakarta.persistence.Column;

import java.io.Serializable;

import lombok.Data;
import lombok.SneakyThrows;
import lombok.experimental.Accessors;
import org.springframework.jdbc.core.RowMapper;

@Data
@Accessors(chain = true)
public class TableMonitorMetricsAttributes implements Serializable {

    /**
     * Column names do not always match field names (tab_type becomes tableType, lock_escals_count
     * becomes lockEscalationsCount), so renaming a column means changing both this annotation and
     * the matching label in rowMapper.
     */
    @Column(name = "tab_type")
    private String tableType;
    /**
     * Every counter is a boxed Integer, so an instance created with new starts with nulls, whereas
     * one built by rowMapper gets a value in every field.
     */
    @Column(name = "table_scans_count")
    private Integer tableScansCount;
    @Column(name = "rows_read_count")
    private Integer rowsReadCount;
    @Column(name = "rows_inserted_count")
    private Integer rowsInsertedCount;
    @Column(name = "rows_updated_count")
    private Integer rowsUpdatedCount;
    @Column(name = "rows_deleted_count")
    private Integer rowsDeletedCount;
    @Column(name = "overflow_accesses_count")
    private Integer overflowAccessesCount;
    @Column(name = "overflow_creates_count")
    private Integer overflowCreatesCount;
    @Column(name = "page_reorgs_count")
    private Integer pageReorganizationsCount;
    @Column(name = "lock_wait_time")
    private Integer lockWaitTime;
    @Column(name = "lock_wait_time_global")
    private Integer lockWaitTimeGlobal;
    @Column(name = "lock_waits_count")
    private Integer lockWaitsCount;
    @Column(name = "lock_waits_global_count")
    private Integer lockWaitsGlobalCount;
    @Column(name = "lock_escals_count")
    private Integer lockEscalationsCount;
    @Column(name = "lock_escals_global_count")
    private Integer lockEscalationsGlobalCount;
    @Column(name = "direct_writes_count")
    private Integer directWritesCount;
    @Column(name = "direct_write_reqs_count")
    private Integer directWriteRequestsCount;
    @Column(name = "direct_reads_count")
    private Integer directReadsCount;
    @Column(name = "direct_read_reqs_count")
    private Integer directReadRequestsCount;
    @Column(name = "stats_rows_modified_count")
    private Integer statsRowsModifiedCount;
    @Column(name = "rts_rows_modified_count")
    private Integer rtsRowsModifiedCount;
    @Column(name = "ext_table_recv_wait_time_count")
    private Integer extTableRecvWaitTimeCount;
    @Column(name = "ext_table_recvs_total_count")
    private Integer extTableRecvsTotalCount;
    @Column(name = "ext_table_recv_volume")
    private Integer extTableRecvVolume;
    @Column(name = "ext_table_read_volume")
    private Integer extTableReadVolume;
    @Column(name = "ext_table_send_wait_time")
    private Integer extTableSendWaitTime;
    @Column(name = "ext_table_sends_total_count")
    private Integer extTableSendsTotalCount;
    @Column(name = "ext_table_send_volume")
    private Integer extTableSendVolume;
    /**
     * A field added after this one also needs a setter call appended to the chain in rowMapper, or
     * it stays null on mapped rows.
     */
    @Column(name = "ext_table_write_volume")
    private Integer extTableWriteVolume;

    /**
     * Spring's JdbcTemplate calls the returned mapper once per row of a query result, producing
     * one instance per row.
     */
    @SneakyThrows
    public static RowMapper<TableMonitorMetricsAttributes> rowMapper() {
        // Columns are read by label, so the query must return every one of these names or
        // getString/getInt throws SQLException. getInt yields 0 for SQL NULL, so a missing metric
        // becomes 0 rather than null; for example, a NULL lock_waits_count gives lockWaitsCount =
        // 0.
        return (rs, rowNum) -> new TableMonitorMetricsAttributes()
                .setTableType(rs.getString("tab_type"))
                .setTableScansCount(rs.getInt("table_scans_count"))
                .setRowsReadCount(rs.getInt("rows_read_count"))
                .setRowsInsertedCount(rs.getInt("rows_inserted_count"))
                .setRowsUpdatedCount(rs.getInt("rows_updated_count"))
                .setRowsDeletedCount(rs.getInt("rows_deleted_count"))
                .setOverflowAccessesCount(rs.getInt("overflow_accesses_count"))
                .setOverflowCreatesCount(rs.getInt("overflow_creates_count"))
                .setPageReorganizationsCount(rs.getInt("page_reorgs_count"))
                .setLockWaitTime(rs.getInt("lock_wait_time"))
                .setLockWaitTimeGlobal(rs.getInt("lock_wait_time_global"))
                .setLockWaitsCount(rs.getInt("lock_waits_count"))
                .setLockWaitsGlobalCount(rs.getInt("lock_waits_global_count"))
                .setLockEscalationsCount(rs.getInt("lock_escals_count"))
                .setLockEscalationsGlobalCount(rs.getInt("lock_escals_global_count"))
                .setDirectWritesCount(rs.getInt("direct_writes_count"))
                .setDirectWriteRequestsCount(rs.getInt("direct_write_reqs_count"))
                .setDirectReadsCount(rs.getInt("direct_reads_count"))
                .setDirectReadRequestsCount(rs.getInt("direct_read_reqs_count"))
                .setStatsRowsModifiedCount(rs.getInt("stats_rows_modified_count"))
                .setRtsRowsModifiedCount(rs.getInt("rts_rows_modified_count"))
                .setExtTableRecvWaitTimeCount(rs.getInt("ext_table_recv_wait_time_count"))
                .setExtTableRecvsTotalCount(rs.getInt("ext_table_recvs_total_count"))
                .setExtTableRecvVolume(rs.getInt("ext_table_recv_volume"))
                .setExtTableReadVolume(rs.getInt("ext_table_read_volume"))
                .setExtTableSendWaitTime(rs.getInt("ext_table_send_wait_time"))
                .setExtTableSendsTotalCount(rs.getInt("ext_table_sends_total_count"))
                .setExtTableSendVolume(rs.getInt("ext_table_send_volume"))
                .setExtTableWriteVolume(rs.getInt("ext_table_write_volume"));
    }
}
