/*
 * Describes a pipe by its definition, auto-ingest flag, notification channel, owner, pattern,
 * comment and two timestamps. rowMapper builds one instance per JDBC row through the chained
 * Lombok setters.
 */
package com.epam.dataflowanalyzer.commons.model.attributes;

import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;

import jakarta.persistence.Column;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Data
@Accessors(chain = true)
public class PipeAttributes implements Serializable {

    @Column(name = "definition")
    private String definition;
    @Column(name = "auto_ingest")
    private String autoIngest;
    @Column(name = "notification_channel")
    private String notificationChannel;
    @Column(name = "owner")
    private String owner;
    @Column(name = "pattern")
    private String pattern;
    @Column(name = "comment")
    private String comment;
    @Column(name = "last_altered")
    private LocalDateTime lastAltered;
    @Column(name = "created_date")
    private LocalDateTime createdDate;

    public static RowMapper<PipeAttributes> rowMapper() {
        return (rs, rowNum) -> {
            return new PipeAttributes()
                    .setDefinition(rs.getString("definition"))
                    .setAutoIngest(rs.getString("is_autoingest_enabled"))
                    .setOwner(rs.getString("owner"))
                    .setNotificationChannel(rs.getString("notification_channel_name"))
                    .setPattern(rs.getString("pattern"))
                    .setComment(rs.getString("comment"))
                    .setLastAltered(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("last_altered")))
                    .setCreatedDate(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("created_date")));
        };
    }
}
