/*
 * Holds one result row of cluster monitoring figures: a cluster name, an interval start time and
 * forty numbers in average/maximum pairs for load, CPU, RAM, disk, local, cache and remote reads
 * and writes, network and swap. The static rowMapper builds one instance per JDBC result row and
 * fills every field through chained setters. The mapper's column labels repeat the @Column names,
 * so renaming one side alone breaks the mapping. The class adds no logic beyond the accessors,
 * equals, hashCode and toString that Lombok generates.
 */
package com.epam.dataflowanalyzer.commons.model.provider.exasol.attributes;

import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;

import jakarta.persistence.Column;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Data
@Accessors(chain = true)
public class ExaMonitorMonthlyAttributes implements Serializable {

    /**
     * Read with getString, so a SQL NULL arrives here as null.
     */
    @Column(name = "cluster_name")
    private String clusterName;

    /**
     * Read as a JDBC Timestamp and converted by InventoryUtils, so no zone handling happens in
     * this class.
     */
    @Column(name = "interval_start")
    private LocalDateTime intervalStart;

    /**
     * Each metric is a pair of fields, one average and one maximum, and each field has its own
     * column.
     */
    @Column(name = "load_avg")
    private Double loadAvg;

    @Column(name = "load_max")
    private Double loadMax;

    @Column(name = "cpu_avg")
    private Double cpuAvg;

    @Column(name = "cpu_max")
    private Double cpuMax;

    /**
     * RAM is split into a temp and a persistent pair, and each pair is mapped on its own.
     */
    @Column(name = "temp_db_ram_avg")
    private Double tempDbRamAvg;

    @Column(name = "temp_db_ram_max")
    private Double tempDbRamMax;

    @Column(name = "persistent_db_ram_avg")
    private Double persistentDbRamAvg;

    @Column(name = "persistent_db_ram_max")
    private Double persistentDbRamMax;

    @Column(name = "hdd_read_avg")
    private Double hddReadAvg;

    @Column(name = "hdd_read_max")
    private Double hddReadMax;

    @Column(name = "hdd_write_avg")
    private Double hddWriteAvg;

    @Column(name = "hdd_write_max")
    private Double hddWriteMax;

    /**
     * The local, cache and remote groups each keep size and duration apart for both reads and
     * writes, which gives sixteen doubles per group.
     */
    @Column(name = "local_read_size_avg")
    private Double localReadSizeAvg;

    @Column(name = "local_read_size_max")
    private Double localReadSizeMax;

    @Column(name = "local_read_duration_avg")
    private Double localReadDurationAvg;

    @Column(name = "local_read_duration_max")
    private Double localReadDurationMax;

    @Column(name = "local_write_size_avg")
    private Double localWriteSizeAvg;

    @Column(name = "local_write_size_max")
    private Double localWriteSizeMax;

    @Column(name = "local_write_duration_avg")
    private Double localWriteDurationAvg;

    @Column(name = "local_write_duration_max")
    private Double localWriteDurationMax;

    @Column(name = "cache_read_size_avg")
    private Double cacheReadSizeAvg;

    @Column(name = "cache_read_size_max")
    private Double cacheReadSizeMax;

    @Column(name = "cache_read_duration_avg")
    private Double cacheReadDurationAvg;

    @Column(name = "cache_read_duration_max")
    private Double cacheReadDurationMax;

    @Column(name = "cache_write_size_avg")
    private Double cacheWriteSizeAvg;

    @Column(name = "cache_write_size_max")
    private Double cacheWriteSizeMax;

    @Column(name = "cache_write_duration_avg")
    private Double cacheWriteDurationAvg;

    @Column(name = "cache_write_duration_max")
    private Double cacheWriteDurationMax;

    @Column(name = "remote_read_size_avg")
    private Double remoteReadSizeAvg;

    @Column(name = "remote_read_size_max")
    private Double remoteReadSizeMax;

    @Column(name = "remote_read_duration_avg")
    private Double remoteReadDurationAvg;

    @Column(name = "remote_read_duration_max")
    private Double remoteReadDurationMax;

    @Column(name = "remote_write_size_avg")
    private Double remoteWriteSizeAvg;

    @Column(name = "remote_write_size_max")
    private Double remoteWriteSizeMax;

    @Column(name = "remote_write_duration_avg")
    private Double remoteWriteDurationAvg;

    @Column(name = "remote_write_duration_max")
    private Double remoteWriteDurationMax;

    /**
     * Declared as a boxed Double, but rowMapper fills it with getDouble, so a NULL net_avg is
     * stored as 0.0, not null.
     */
    @Column(name = "net_avg")
    private Double netAvg;

    @Column(name = "net_max")
    private Double netMax;

    @Column(name = "swap_avg")
    private Double swapAvg;

    /**
     * Last field; any column added after it must also be added to the setter chain in rowMapper,
     * or it stays null.
     */
    @Column(name = "swap_max")
    private Double swapMax;

    /**
     * Returns a new lambda on each call, and the lambda holds no state, so one mapper can serve
     * several queries.
     */
    public static RowMapper<ExaMonitorMonthlyAttributes> rowMapper() {
        // Spring calls this once per row and passes rowNum, which the lambda ignores. Every column
        // is looked up by label, so a query without one of these columns makes the ResultSet throw
        // an SQLException. Every numeric column goes through getDouble, which returns 0.0 for SQL
        // NULL, so a missing reading and a real zero look the same to callers. For example, a row
        // whose swap_max is NULL yields swapMax = 0.0.
        return (rs, rowNum) -> new ExaMonitorMonthlyAttributes()
                .setClusterName(rs.getString("cluster_name"))
            .setIntervalStart(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("interval_start")))
            .setLoadAvg(rs.getDouble("load_avg"))
            .setLoadMax(rs.getDouble("load_max"))
            .setCpuAvg(rs.getDouble("cpu_avg"))
            .setCpuMax(rs.getDouble("cpu_max"))
            .setTempDbRamAvg(rs.getDouble("temp_db_ram_avg"))
            .setTempDbRamMax(rs.getDouble("temp_db_ram_max"))
            .setPersistentDbRamAvg(rs.getDouble("persistent_db_ram_avg"))
            .setPersistentDbRamMax(rs.getDouble("persistent_db_ram_max"))
            .setHddReadAvg(rs.getDouble("hdd_read_avg"))
            .setHddReadMax(rs.getDouble("hdd_read_max"))
            .setHddWriteAvg(rs.getDouble("hdd_write_avg"))
            .setHddWriteMax(rs.getDouble("hdd_write_max"))
            .setLocalReadSizeAvg(rs.getDouble("local_read_size_avg"))
            .setLocalReadSizeMax(rs.getDouble("local_read_size_max"))
            .setLocalReadDurationAvg(rs.getDouble("local_read_duration_avg"))
            .setLocalReadDurationMax(rs.getDouble("local_read_duration_max"))
            .setLocalWriteSizeAvg(rs.getDouble("local_write_size_avg"))
            .setLocalWriteSizeMax(rs.getDouble("local_write_size_max"))
            .setLocalWriteDurationAvg(rs.getDouble("local_write_duration_avg"))
            .setLocalWriteDurationMax(rs.getDouble("local_write_duration_max"))
            .setCacheReadSizeAvg(rs.getDouble("cache_read_size_avg"))
            .setCacheReadSizeMax(rs.getDouble("cache_read_size_max"))
            .setCacheReadDurationAvg(rs.getDouble("cache_read_duration_avg"))
            .setCacheReadDurationMax(rs.getDouble("cache_read_duration_max"))
            .setCacheWriteSizeAvg(rs.getDouble("cache_write_size_avg"))
            .setCacheWriteSizeMax(rs.getDouble("cache_write_size_max"))
            .setCacheWriteDurationAvg(rs.getDouble("cache_write_duration_avg"))
            .setCacheWriteDurationMax(rs.getDouble("cache_write_duration_max"))
            .setRemoteReadSizeAvg(rs.getDouble("remote_read_size_avg"))
            .setRemoteReadSizeMax(rs.getDouble("remote_read_size_max"))
            .setRemoteReadDurationAvg(rs.getDouble("remote_read_duration_avg"))
            .setRemoteReadDurationMax(rs.getDouble("remote_read_duration_max"))
            .setRemoteWriteSizeAvg(rs.getDouble("remote_write_size_avg"))
            .setRemoteWriteSizeMax(rs.getDouble("remote_write_size_max"))
            .setRemoteWriteDurationAvg(rs.getDouble("remote_write_duration_avg"))
            .setRemoteWriteDurationMax(rs.getDouble("remote_write_duration_max"))
            .setNetAvg(rs.getDouble("net_avg"))
            .setNetMax(rs.getDouble("net_max"))
            .setSwapAvg(rs.getDouble("swap_avg"))
            .setSwapMax(rs.getDouble("swap_max"));
    }
}
