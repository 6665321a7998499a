/*
 * Maps one row of a pipe usage query into a chainable, serializable value object. rowMapper()
 * returns a Spring JDBC RowMapper that reads each column by the label named in its field's @Column
 * annotation, so the query must alias its columns to these names.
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
public class SnPipeUsageHistoryAttributes implements Serializable {

    @Column(name = "pipe_id")
    private Long pipeId;
    @Column(name = "pipe_name")
    private String pipeName;
    @Column(name = "start_time")
    private LocalDateTime startTime;
    @Column(name = "end_time")
    private LocalDateTime endTime;
    @Column(name = "credits_used")
    private String creditsUsed;
    @Column(name = "bytes_inserted")
    private String bytesInserted;
    @Column(name = "files_inserted")
    private String filesInserted;

    /**
     * getLong yields 0 for an SQL NULL, so pipeId is 0 rather than null after mapping, while
     * getString columns stay null; credits, bytes and files are kept as text and not parsed.
     */
    public static RowMapper<SnPipeUsageHistoryAttributes> rowMapper() {
        return (rs, rowNum) -> new SnPipeUsageHistoryAttributes()
                .setPipeId(rs.getLong("pipe_id"))
                .setPipeName(rs.getString("pipe_name"))
                .setStartTime(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("start_time")))
                .setEndTime(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("end_time")))
                .setCreditsUsed(rs.getString("credits_used"))
                .setBytesInserted(rs.getString("bytes_inserted"))
                .setFilesInserted(rs.getString("files_inserted"));
    }
}
