/*
 * Maps one JDBC result row of command statistics into a mutable, serializable bean through the
 * static rowMapper factory. The mapper reads every column by its label and fills the matching
 * field through chained setters. The same column names are declared again in the @Column
 * annotations on the fields, so the JPA mapping and the JDBC mapping share one naming scheme.
 * Apart from a few identifying text, time, flag and count columns, each metric comes as an _avg
 * and _max pair of doubles.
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
public class ExaSqlMonthlyAttributes implements Serializable {
    /**
     * Each call returns a new stateless lambda, so one mapper can be passed to any query that
     * yields these columns. Columns are looked up by label, so the SQL must alias each column
     * exactly as written here. A missing label makes the ResultSet getter throw SQLException while
     * that row is being mapped.
     */
    public static RowMapper<ExaSqlMonthlyAttributes> rowMapper() {
        // The primitive JDBC getters turn SQL NULL into false, 0 or 0.0 before boxing. A NULL
        // cpu_max therefore arrives as 0.0 and cannot be told apart from a measured zero, and the
        // boxed numeric fields filled here are never null. The String columns keep NULL as null.
        return (rs, rowNum) -> new ExaSqlMonthlyAttributes()
                .setClusterName(rs.getString("cluster_name"))
                .setIntervalStart(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("interval_start")))
                .setCommandName(rs.getString("command_name"))
                .setCommandClass(rs.getString("command_class"))
                .setSuccess(rs.getBoolean("success"))
                .setCount(rs.getLong("count"))
                .setDurationAvg(rs.getDouble("duration_avg"))
                .setDurationMax(rs.getDouble("duration_max"))
                .setCpuAvg(rs.getDouble("cpu_avg"))
                .setCpuMax(rs.getDouble("cpu_max"))
                .setTempDbRamPeakAvg(rs.getDouble("temp_db_ram_peak_avg"))
                .setTempDbRamPeakMax(rs.getDouble("temp_db_ram_peak_max"))
                .setPersistentDbRamPeakAvg(rs.getDouble("persistent_db_ram_peak_avg"))
                .setPersistentDbRamPeakMax(rs.getDouble("persistent_db_ram_peak_max"))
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
                .setRowCountAvg(rs.getDouble("row_count_avg"))
                .setRowCountMax(rs.getDouble("row_count_max"))
                .setExecutionMode(rs.getString("execution_mode"));
    }

    @Column(name = "cluster_name")
    private String clusterName;

    /**
     * Filled from the interval_start timestamp after conversion through
     * InventoryUtils.convertToLocalDateTime, so the bean holds a java.time value rather than a
     * java.sql.Timestamp.
     */
    @Column(name = "interval_start")
    private LocalDateTime intervalStart;

    @Column(name = "command_name")
    private String commandName;

    @Column(name = "command_class")
    private String commandClass;

    /**
     * The type is boxed, so a bean built outside rowMapper can hold null. Values from rowMapper
     * are only true or false, because getBoolean maps NULL to false.
     */
    @Column(name = "success")
    private Boolean success;

    /**
     * Read with getLong, so a NULL count becomes 0 rather than null.
     */
    @Column(name = "count")
    private Long count;

    @Column(name = "duration_avg")
    private Double durationAvg;

    @Column(name = "duration_max")
    private Double durationMax;

    @Column(name = "cpu_avg")
    private Double cpuAvg;

    @Column(name = "cpu_max")
    private Double cpuMax;

    @Column(name = "temp_db_ram_peak_avg")
    private Double tempDbRamPeakAvg;

    @Column(name = "temp_db_ram_peak_max")
    private Double tempDbRamPeakMax;

    @Column(name = "persistent_db_ram_peak_avg")
    private Double persistentDbRamPeakAvg;

    @Column(name = "persistent_db_ram_peak_max")
    private Double persistentDbRamPeakMax;

    @Column(name = "hdd_read_avg")
    private Double hddReadAvg;

    @Column(name = "hdd_read_max")
    private Double hddReadMax;

    @Column(name = "hdd_write_avg")
    private Double hddWriteAvg;

    @Column(name = "hdd_write_max")
    private Double hddWriteMax;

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

    @Column(name = "net_avg")
    private Double netAvg;

    @Column(name = "net_max")
    private Double netMax;

    @Column(name = "row_count_avg")
    private Double rowCountAvg;

    @Column(name = "row_count_max")
    private Double rowCountMax;

    /**
     * The last column the mapper reads. It is kept as a String, so SQL NULL stays null.
     */
    @Column(name = "execution_mode")
    private String executionMode;
}
