/*
 * Maps one row of the pipe usage history query into a JPA entity tied to a database. The returned
 * RowMapper reuses a shallow database mapper and an attribute mapper, both built once per
 * rowMapper call and both reading from the same result row. The query must therefore carry the
 * database columns as well as pipe_usage_history_id, which becomes the object name.
 */
package com.epam.dataflowanalyzer.commons.model.provider.snowflake;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.DatabaseMetadata;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes.SnPipeUsageHistoryAttributes;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

import org.springframework.jdbc.core.RowMapper;

@Getter
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE)
@Entity(name = "t_snowflake_pipe_usage_history")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
@DatabaseEntity(query = "database.query.sn-pipe-usage-history", technology = "snowflake", audit = true)
public class SnPipeUsageHistory extends DatabaseInventoryObject<SnPipeUsageHistory> {
    /**
     * Required link to the owning database: many rows may share one, and the non-null join column
     * rejects a missing one on insert. It is private through FieldDefaults and counts in equals
     * and hashCode.
     */
    @ManyToOne
    @JoinColumn(name = "database_id", nullable = false)
    DatabaseMetadata database;
    /**
     * Embedded metrics, excluded from toString and equality.
     */
    @Embedded
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private SnPipeUsageHistoryAttributes attributes;

    public static RowMapper<SnPipeUsageHistory> rowMapper(SessionProperties sessionProperties) {
        RowMapper<DatabaseMetadata> databaseInstanceRowMapper = DatabaseMetadata.rowMapperShallow(sessionProperties);
        RowMapper<SnPipeUsageHistoryAttributes> attributesRowMapper = SnPipeUsageHistoryAttributes.rowMapper();
        // Each call of the lambda builds a new entity. Its identity comes from the
        // sessionProperties captured when rowMapper was called.
        return (rs, rowNum) -> new SnPipeUsageHistory()
                .setDatabase(databaseInstanceRowMapper.mapRow(rs, rowNum))
                .setObjectName(rs.getString("pipe_usage_history_id"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }

    public SnPipeUsageHistory setDatabase(DatabaseMetadata database) {
        this.database = database;
        return this;
    }

    public SnPipeUsageHistory setAttributes(SnPipeUsageHistoryAttributes attributes) {
        this.attributes = attributes;
        return this;
    }

}
