/*
 * Maps rows of the query keyed "database.query.sn-serverless-task-history" to persisted serverless
 * task history records, each linked to a DatabaseMetadata taken from the same row. rowMapper
 * builds a shallow database mapper from the session properties and an attributes mapper once. The
 * returned lambda fills a new record in a fixed chain: database, name from column
 * "serverless_task_history_id", identity, then attributes.
 */
package com.epam.dataflowanalyzer.commons.model.provider.snowflake;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.DatabaseMetadata;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes.SnServerlessTaskHistoryAttributes;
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

@Entity(name = "t_snowflake_serverless_task_history")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
@DatabaseEntity(query = "database.query.sn-serverless-task-history", technology = "snowflake", audit = true)
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Accessors(chain = true)
public class SnServerlessTaskHistory extends DatabaseInventoryObject<SnServerlessTaskHistory> {
    @SneakyThrows
    public static RowMapper<SnServerlessTaskHistory> rowMapper(SessionProperties sessionProperties) {
        RowMapper<DatabaseMetadata> databaseInstanceRowMapper = DatabaseMetadata.rowMapperShallow(sessionProperties);
        RowMapper<SnServerlessTaskHistoryAttributes> attributesRowMapper = SnServerlessTaskHistoryAttributes.rowMapper();
        return (rs, rowNum) -> new SnServerlessTaskHistory()
                .setDatabase(databaseInstanceRowMapper.mapRow(rs, rowNum))
                .setObjectName(rs.getString("serverless_task_history_id"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }

    /**
     * The join column database_id is declared non-nullable, so each history record must reference
     * a database to be stored.
     */
    @ManyToOne
    @JoinColumn(name = "database_id", nullable = false)
    private DatabaseMetadata database;
    /**
     * The attributes group is kept out of equals, hashCode and toString. Two records with the same
     * inherited fields and database compare equal whatever their attributes hold.
     */
    @Embedded
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private SnServerlessTaskHistoryAttributes attributes;
}
