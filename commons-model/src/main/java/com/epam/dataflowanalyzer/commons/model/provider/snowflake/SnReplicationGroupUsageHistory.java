/*
 * Maps rows of the query keyed "database.query.sn-replication-group-usage-history" to persisted
 * replication group usage records. Each record is tied to a DatabaseMetadata entity that is built
 * from the same row. rowMapper creates a shallow database mapper, bound to the session properties,
 * and an attributes mapper once. Its lambda then sets the database, the name from column
 * "sn_replication_group_usage_history_id", the identity and the attributes. The record therefore
 * takes its name from that id column, not from an object name.
 */
package com.epam.dataflowanalyzer.commons.model.provider.snowflake;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.DatabaseMetadata;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes.SnReplicationGroupUsageHistoryAttributes;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.SneakyThrows;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Entity(name = "t_snowflake_replication_group_usage_history")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
@DatabaseEntity(query = "database.query.sn-replication-group-usage-history", technology = "snowflake", audit = true)
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Accessors(chain = true)
public class SnReplicationGroupUsageHistory extends DatabaseInventoryObject<SnReplicationGroupUsageHistory> {
    @SneakyThrows
    public static RowMapper<SnReplicationGroupUsageHistory> rowMapper(SessionProperties sessionProperties) {
        RowMapper<DatabaseMetadata> databaseInstanceRowMapper = DatabaseMetadata.rowMapperShallow(sessionProperties);
        RowMapper<SnReplicationGroupUsageHistoryAttributes> attributesRowMapper = SnReplicationGroupUsageHistoryAttributes.rowMapper();
        return (rs, rowNum) -> new SnReplicationGroupUsageHistory()
                .setDatabase(databaseInstanceRowMapper.mapRow(rs, rowNum))
                .setObjectName(rs.getString("sn_replication_group_usage_history_id"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }

    /**
     * The join column is declared non-nullable, so a record can be stored only if the database
     * mapper yields a DatabaseMetadata.
     */
    @ManyToOne
    @JoinColumn(name = "database_id", nullable = false)
    private DatabaseMetadata database;
    /**
     * The embedded attributes group is excluded from equality and toString. The database reference
     * is not excluded, so it still takes part in both.
     */
    @Embedded
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private SnReplicationGroupUsageHistoryAttributes attributes;
}
