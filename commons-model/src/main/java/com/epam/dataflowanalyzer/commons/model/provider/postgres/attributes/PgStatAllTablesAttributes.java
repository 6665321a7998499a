/*
 * Holds one row of per-table statistics: database, schema and table identity, scan and tuple
 * counters, and vacuum and analyze timestamps and counts. rowMapper returns a Spring JDBC
 * RowMapper that reads each column of the current ResultSet row by its label and fills a new
 * instance through chained setters. Instances are Serializable, so they can be passed on or stored
 * after mapping.
 */
package com.epam.dataflowanalyzer.commons.model.provider.postgres.attributes;

import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;

import jakarta.persistence.Column;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.AccessLevel;
import lombok.Data;
import lombok.experimental.Accessors;
import lombok.experimental.FieldDefaults;

import org.springframework.jdbc.core.RowMapper;

/**
 * Chained accessors make each generated setter return this, which rowMapper relies on to build and
 * return an object in a single expression.
 */
@Data
@Accessors(chain = true)
@FieldDefaults(level = AccessLevel.PRIVATE)
public class PgStatAllTablesAttributes implements Serializable {
    @Column(name = "database_name")
    String databaseName;
    @Column(name = "schema_name")
    String schemaName;
    /**
     * The counters are boxed Long, but rowMapper fills them with ResultSet.getLong, which returns
     * 0 for SQL NULL, so mapped rows carry 0 here rather than null.
     */
    @Column(name = "rel_id")
    Long relId;
    @Column(name = "rel_name")
    String relName;
    @Column(name = "seq_scan")
    Long seqScan;
    @Column(name = "seq_tup_read")
    Long seqTupRead;
    @Column(name = "idx_scan")
    Long idxScan;
    @Column(name = "idx_tup_fetch")
    Long idxTupFetch;
    @Column(name = "n_tup_ins")
    Long nTupIns;
    @Column(name = "n_tup_upd")
    Long nTupUpd;
    @Column(name = "n_tup_del")
    Long nTupDel;
    @Column(name = "n_tup_hot_upd")
    Long nTupHotUpd;
    @Column(name = "n_live_tup")
    Long nLiveTup;
    @Column(name = "n_dead_tup")
    Long nDeadTup;
    @Column(name = "n_mod_since_analyze")
    Long nModSinceAnalyze;
    /**
     * Timestamps are read with getTimestamp, which yields null for SQL NULL, and are then handed
     * to InventoryUtils.convertToLocalDateTime.
     */
    @Column(name = "last_vacuum")
    LocalDateTime lastVacuum;
    @Column(name = "last_autovacuum")
    LocalDateTime lastAutovacuum;
    @Column(name = "last_analyze")
    LocalDateTime lastAnalyze;
    @Column(name = "last_autoanalyze")
    LocalDateTime lastAutoanalyze;
    @Column(name = "vacuum_count")
    Long vacuumCount;
    @Column(name = "autovacuum_count")
    Long autovacuumCount;
    @Column(name = "analyze_count")
    Long analyzeCount;
    @Column(name = "autoanalyze_count")
    Long autoanalyzeCount;

    /**
     * The lambda ignores rowNum and keeps no state, so one mapper can serve any number of rows.
     * The query must return every label read below, because getString, getLong and getTimestamp
     * throw SQLException for an unknown column label.
     */
    public static RowMapper<PgStatAllTablesAttributes> rowMapper() {
        return ((resultSet, rowNum) ->
                new PgStatAllTablesAttributes()
                        .setDatabaseName(resultSet.getString("database_name"))
                        .setSchemaName(resultSet.getString("schema_name"))
                        .setRelId(resultSet.getLong("rel_id"))
                        .setRelName(resultSet.getString("rel_name"))
                        .setSeqScan(resultSet.getLong("seq_scan"))
                        .setSeqTupRead(resultSet.getLong("seq_tup_read"))
                        .setIdxScan(resultSet.getLong("idx_scan"))
                        .setIdxTupFetch(resultSet.getLong("idx_tup_fetch"))
                        .setNTupIns(resultSet.getLong("n_tup_ins"))
                        .setNTupUpd(resultSet.getLong("n_tup_upd"))
                        .setNTupDel(resultSet.getLong("n_tup_del"))
                        .setNTupHotUpd(resultSet.getLong("n_tup_hot_upd"))
                        .setNLiveTup(resultSet.getLong("n_live_tup"))
                        .setNDeadTup(resultSet.getLong("n_dead_tup"))
                        .setNModSinceAnalyze(resultSet.getLong("n_mod_since_analyze"))
                        .setLastVacuum(InventoryUtils.convertToLocalDateTime(resultSet.getTimestamp("last_vacuum")))
                        .setLastAutovacuum(InventoryUtils.convertToLocalDateTime(resultSet.getTimestamp("last_autovacuum")))
                        .setLastAnalyze(InventoryUtils.convertToLocalDateTime(resultSet.getTimestamp("last_analyze")))
                        .setLastAutoanalyze(InventoryUtils.convertToLocalDateTime(resultSet.getTimestamp("last_autoanalyze")))
                        .setVacuumCount(resultSet.getLong("vacuum_count"))
                        .setAutovacuumCount(resultSet.getLong("autovacuum_count"))
                        .setAnalyzeCount(resultSet.getLong("analyze_count"))
                        .setAutoanalyzeCount(resultSet.getLong("autoanalyze_count")));
    }
}
