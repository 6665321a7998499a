/*
 * Holds one row of per-database statistics: counts of backends, transactions, block reads and
 * hits, tuple operations, conflicts, temp files, deadlocks, block timings and the stats reset
 * time. The static rowMapper turns each JDBC result row into a new instance by reading every
 * column by its label. The setters are chained so that the whole object is filled in a single
 * expression.
 */
package com.epam.dataflowanalyzer.commons.model.provider.postgres.attributes;

import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;

import jakarta.persistence.Column;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.SneakyThrows;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

/**
 * With chain = true, each Lombok-generated setter returns this, which is what lets rowMapper chain
 * every assignment onto the new object.
 */
@Data
@Accessors(chain = true)
public class PgStatDatabaseAttributes implements Serializable {

    @SneakyThrows
    public static RowMapper<PgStatDatabaseAttributes> rowMapper() {
        // Builds one object per row and ignores rowNum. JDBC getLong and getDouble return 0 for
        // SQL NULL, so every mapped counter is non-null even though the fields are boxed. Only
        // stats_reset goes through getTimestamp, which can return null.
        return (rs, rowNum) -> new PgStatDatabaseAttributes()
                .setDatabaseName(rs.getString("database_name"))
                .setDatId(rs.getLong("dat_id"))
                .setDatName(rs.getString("dat_name"))
                .setNumBackends(rs.getLong("num_backends"))
                .setXactCommit(rs.getLong("xact_commit"))
                .setXactRollback(rs.getLong("xact_rollback"))
                .setBlksRead(rs.getLong("blks_read"))
                .setBlksHit(rs.getLong("blks_hit"))
                .setTupReturned(rs.getLong("tup_returned"))
                .setTupFetched(rs.getLong("tup_fetched"))
                .setTupInserted(rs.getLong("tup_inserted"))
                .setTupUpdated(rs.getLong("tup_updated"))
                .setTupDeleted(rs.getLong("tup_deleted"))
                .setConflicts(rs.getLong("conflicts"))
                .setTempFiles(rs.getLong("temp_files"))
                .setTempBytes(rs.getLong("temp_bytes"))
                .setDeadlocks(rs.getLong("deadlocks"))
                .setBlkReadTime(rs.getDouble("blk_read_time"))
                .setBlkWriteTime(rs.getDouble("blk_write_time"))
                .setStatsReset(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("stats_reset")))
                ;
    }

    @Column(name = "database_name")
    private String databaseName;

    @Column(name = "dat_id")
    private Long datId;

    @Column(name = "dat_name")
    private String datName;

    @Column(name = "num_backends")
    private Long numBackends;

    @Column(name = "xact_commit")
    private Long xactCommit;

    @Column(name = "xact_rollback")
    private Long xactRollback;

    @Column(name = "blks_read")
    private Long blksRead;

    @Column(name = "blks_hit")
    private Long blksHit;

    @Column(name = "tup_returned")
    private Long tupReturned;

    @Column(name = "tup_fetched")
    private Long tupFetched;

    @Column(name = "tup_inserted")
    private Long tupInserted;

    @Column(name = "tup_updated")
    private Long tupUpdated;

    @Column(name = "tup_deleted")
    private Long tupDeleted;

    @Column(name = "conflicts")
    private Long conflicts;

    @Column(name = "temp_files")
    private Long tempFiles;

    @Column(name = "temp_bytes")
    private Long tempBytes;

    @Column(name = "deadlocks")
    private Long deadlocks;

    /**
     * Both timing columns are read as doubles, while the counters above are longs.
     */
    @Column(name = "blk_read_time")
    private Double blkReadTime;

    @Column(name = "blk_write_time")
    private Double blkWriteTime;

    @Column(name = "stats_reset")
    private LocalDateTime statsReset;

}
