package com.epam.dataflowanalyzer.commons.model.provider.exasol.attributes;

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
 * One audited SQL statement with its resource usage and outcome. Chained accessors make each
 * setter return this, which lets the row mapper build an instance in a single expression. Every
 * field is a boxed type, so an instance built by hand can leave any value null.
 */
@Data
@Accessors(chain = true)
@FieldDefaults(level = AccessLevel.PRIVATE)
public class ExaAuditSqlAttributes implements Serializable {

  // The session ID of the session that contains the statement.
  @Column(name = "audit_session_id")
  Long sessionId;

  // The internal statement ID.
  @Column(name = "statement_id")
  Long statementId;
  //The name of the cluster node.
  @Column(name = "cluster_name")
  String clusterName;
  // The name of the command that triggered the statement.
  @Column(name = "command_name")
  String commandName;
  //The statement class of the command.
  @Column(name = "command_class")
  String commandClass;
  //The net duration in seconds from start to stop of the statement (without any queue waiting times).
  @Column(name = "duration")
  Double duration;
  //The start time of the statement.
  @Column(name = "start_time")
  LocalDateTime startTime;
  //The timestamp when completing the statement.
  @Column(name = "stop_time")
  LocalDateTime stopTime;
  //The CPU usage of the database statement.
  @Column(name = "cpu")
  Double cpu;
  //The highest peak for temporary database RAM that was used during the statement.
  @Column(name = "temp_db_ram_peak")
  Double tempDbRamPeak;
  //The highest peak for persistent database RAM that was used
  //during the statement.
  @Column(name = "persistent_db_ram_peak")
  Double persistentDbRamPeak;
  //The number of bytes read from persistent storage (HDD or EBS) during
  //running the statement.
  @Column(name = "hdd_read")
  Double hddRead;
  //The number of bytes written to persistent storage (HDD or EBS) during
  //running the statement.
  @Column(name = "hdd_write")
  Double hddWrite;
  //The size in bytes of all read operations on a local volume during the
  //statement.
  @Column(name = "local_read_size")
  Double localReadSize;
  //The read duration in seconds for all local IO operations during the
  //statement.
  @Column(name = "local_read_duration")
  Double localReadDuration;
  //The write duration in seconds for all local IO operations during the
  //statement.
  @Column(name = "local_write_duration")
  Double localWriteDuration;
  //The size in bytes of all read operations from the local cache during the
  //statement.
  @Column(name = "cache_read_size")
  Double cacheReadSize;
  //The read duration in seconds for all local cache IO operations during the
  //statement.
  @Column(name = "cache_read_duration")
  Double cacheReadDuration;
  //The write duration in seconds for all local cache IO operations during the
  //statement.
  @Column(name = "cache_write_duration")
  Double cacheWriteDuration;
  //The size in bytes of all read operations from remote sources during the
  //statement.
  @Column(name = "remote_read_size")
  Double remoteReadSize;
  //The read duration in seconds for all remote IO operations during the
  //statement.
  @Column(name = "remote_read_duration")
  Double remoteReadDuration;
  //The size in bytes of all write operations to remote targets during the
  //statement.
  @Column(name = "remote_write_size")
  Double remoteWriteSize;
  //The write duration in seconds for all remote IO operations during the
  //statement.
  @Column(name = "remote_write_duration")
  Double remoteWriteDuration;
  //The amount of data that was transferred from or to the client during the
  //statement.
  @Column(name = "net")
  Double net;
  //The indicator whether the statement was completed successfully:
  //TRUE: The statement was successful.
  //FALSE: The statement was not successful.
  @Column(name = "success")
  Boolean success;
  //The error code if the statement was not successful.
  @Column(name = "error_code")
  String errorCode;
  //The error message if the statement was not successful.
  @Column(name = "error_text")
  String errorText;
  //The schema that was used as a reference to resolve the names of
  //objects.
  @Column(name = "scope_schema")
  String scopeSchema;
  //The consumer group of the database statement.
  @Column(name = "consumer_group")
  String consumerGroup;
  //The priority of the statement in relation to other statements in the
  //consumer group:
  //TRUE: There was a priority.
  //FALSE: There was no priority.
  @Column(name = "nice")
  Boolean nice;
  //The value which represents the total resources of the statement.
  @Column(name = "resources")
  Long resources;
  //The number of affected rows of the statement.
  @Column(name = "row_count")
  Long rowCount;
  //The execution mode of the statement.
  @Column(name = "execution_mode")
  String executionMode;
  //The snapshot mode of the statement for the Multiversion Concurrency
  //Control (MVCC) in Exasol.
  @Column(name = "snapshot_mode")
  String snapshotMode;
  //The SQL content of the statement.
  @Column(name = "content")
  String content;

  /**
   * Maps a result row by column label, so the order of the selected columns does not matter. Every
   * label read below must be present in the query, or the lookup throws an SQLException. The
   * session ID is read from "session_id", while the persistence column for that field is
   * "audit_session_id". A query feeding this mapper must therefore expose the value under the
   * shorter name.
   */
  public static RowMapper<ExaAuditSqlAttributes> rowMapper() {
    // A fresh instance is built for every row, and rowNum is not used. JDBC getLong, getDouble and
    // getBoolean return 0, 0.0 or false for SQL NULL. Numeric and boolean fields set here are
    // therefore never null, and a NULL cannot be told apart from a real zero or false. For
    // example, a failed statement with no row count yields rowCount 0. String columns keep SQL
    // NULL as null. Timestamps pass through InventoryUtils for conversion to LocalDateTime.
    return (rs, rowNum) -> new ExaAuditSqlAttributes()
        .setSessionId(rs.getLong("session_id"))
        .setStatementId(rs.getLong("statement_id"))
        .setClusterName(rs.getString("cluster_name"))
        .setCommandName(rs.getString("command_name"))
        .setCommandClass(rs.getString("command_class"))
        .setDuration(rs.getDouble("duration"))
        .setStartTime(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("start_time")))
        .setStopTime(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("stop_time")))
        .setCpu(rs.getDouble("cpu"))
        .setTempDbRamPeak(rs.getDouble("temp_db_ram_peak"))
        .setPersistentDbRamPeak(rs.getDouble("persistent_db_ram_peak"))
        .setHddRead(rs.getDouble("hdd_read"))
        .setHddWrite(rs.getDouble("hdd_write"))
        .setLocalReadSize(rs.getDouble("local_read_size"))
        .setLocalReadDuration(rs.getDouble("local_read_duration"))
        .setLocalWriteDuration(rs.getDouble("local_write_duration"))
        .setCacheReadSize(rs.getDouble("cache_read_size"))
        .setCacheReadDuration(rs.getDouble("cache_read_duration"))
        .setCacheWriteDuration(rs.getDouble("cache_write_duration"))
        .setRemoteReadSize(rs.getDouble("remote_read_size"))
        .setRemoteReadDuration(rs.getDouble("remote_read_duration"))
        .setRemoteWriteSize(rs.getDouble("remote_write_size"))
        .setRemoteWriteDuration(rs.getDouble("remote_write_duration"))
        .setNet(rs.getDouble("net"))
        .setSuccess(rs.getBoolean("success"))
        .setErrorCode(rs.getString("error_code"))
        .setErrorText(rs.getString("error_text"))
        .setScopeSchema(rs.getString("scope_schema"))
        .setConsumerGroup(rs.getString("consumer_group"))
        .setNice(rs.getBoolean("nice"))
        .setResources(rs.getLong("resources"))
        .setRowCount(rs.getLong("row_count"))
        .setExecutionMode(rs.getString("execution_mode"))
        .setSnapshotMode(rs.getString("snapshot_mode"))
        .setContent(rs.getString("content"));
  }
}
