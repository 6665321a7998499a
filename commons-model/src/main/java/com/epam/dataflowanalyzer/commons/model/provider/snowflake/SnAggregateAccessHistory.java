/*
 * Maps rows of the aggregate access history query to JPA entities that each belong to one database
 * record. rowMapper builds two inner mappers once. Its lambda then reuses them for every row,
 * filling a new entity with the shallow database record, a name from aggregate_access_history_id,
 * an identity from the session properties, and the embedded attributes. All of these are read from
 * the same ResultSet row. The hand-written setters return this, like the chained Lombok setters,
 * so one expression can build the entity.
 */
package com.epam.dataflowanalyzer.commons.model.provider.snowflake;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.DatabaseMetadata;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes.SnAggregateAccessHistoryAttributes;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.FieldDefaults;

import org.springframework.jdbc.core.RowMapper;

/**
 * Represents an aggregate access history record of a Snowflake account
 */
@Getter
@Setter
@FieldDefaults(level = lombok.AccessLevel.PRIVATE)
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Entity(name = "t_snowflake_aggregate_access_history")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
@DatabaseEntity(
        query = "database.query.sn-aggregate-access-history",
        technology = "snowflake",
        audit = true)
public class SnAggregateAccessHistory extends DatabaseInventoryObject<SnAggregateAccessHistory> {

    /**
     * The join column is declared non-null, so a stored record must point at its database row;
     * rowMapper fills this from the shallow database mapper.
     */
    @ManyToOne
    @JoinColumn(name = "database_id", nullable = false)
    private DatabaseMetadata database;

    /**
     * Kept in this entity's own table. It is left out of equals, hashCode and toString, so two
     * records that differ only in attributes still compare equal.
     */
    @Embedded
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private SnAggregateAccessHistoryAttributes attributes;

    public static RowMapper<SnAggregateAccessHistory> rowMapper(SessionProperties sessionProperties) {
        // Built once per rowMapper call rather than once per row; the lambda below captures both
        // mappers.
        RowMapper<DatabaseMetadata> databaseInstanceRowMapper
                = DatabaseMetadata.rowMapperShallow(sessionProperties);
        RowMapper<SnAggregateAccessHistoryAttributes> attributesRowMapper
                = SnAggregateAccessHistoryAttributes.rowMapper();

        // One row yields one entity. A SQL NULL in aggregate_access_history_id leaves the name
        // null, and an SQLException from either inner mapper passes up to the caller.
        return (rs, rowNum) -> new SnAggregateAccessHistory()
                .setDatabase(databaseInstanceRowMapper.mapRow(rs, rowNum))
                .setObjectName(rs.getString("aggregate_access_history_id"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }

    public DatabaseMetadata getDatabase() {
        return database;
    }

    public SnAggregateAccessHistoryAttributes getAttributes() {
        return attributes;
    }

    public SnAggregateAccessHistory setDatabase(DatabaseMetadata database) {
        this.database = database;
        return this;
    }

    public SnAggregateAccessHistory setAttributes(SnAggregateAccessHistoryAttributes attributes) {
        this.attributes = attributes;
        return this;
    }
}
