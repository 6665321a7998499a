/*
 * Holds one row of replication group usage history read through Spring JDBC. The static rowMapper
 * reads each column by its label and fills a new bean through setters that @Accessors(chain =
 * true) makes return the instance. Each @Column name equals the label rowMapper reads, so a
 * renamed column must change in both places.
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
public class SnReplicationGroupUsageHistoryAttributes implements Serializable {

    @Column(name = "start_time")
    private LocalDateTime startTime;

    @Column(name = "end_time")
    private LocalDateTime endTime;

    @Column(name = "replication_group_name")
    private String replicationGroupName;

    /**
     * Filled by rs.getLong, which returns 0 for a SQL NULL, so a missing id shows as 0 rather than
     * null.
     */
    @Column(name = "replication_group_id")
    private Long replicationGroupId;

    /**
     * Credit and byte amounts are kept as text exactly as the driver renders them, so no numeric
     * parsing or rounding happens here.
     */
    @Column(name = "credits_used")
    private String creditsUsed;

    @Column(name = "bytes_transferred")
    private String bytesTransferred;

    public static RowMapper<SnReplicationGroupUsageHistoryAttributes> rowMapper() {
        return ((rs, rowNum) -> new SnReplicationGroupUsageHistoryAttributes()
                .setStartTime(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("start_time")))
                .setEndTime(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("end_time")))
                .setReplicationGroupName(rs.getString("replication_group_name"))
                .setReplicationGroupId(rs.getLong("replication_group_id"))
                .setCreditsUsed(rs.getString("credits_used"))
                .setBytesTransferred(rs.getString("bytes_transferred"))
        );
    }
}
