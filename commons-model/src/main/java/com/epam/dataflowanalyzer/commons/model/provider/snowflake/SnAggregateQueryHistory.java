/*
 * Turns rows of the aggregate query history query into JPA entities, each linked to one database
 * record. The static rowMapper prepares a shallow database mapper and an attributes mapper, then
 * returns a lambda. For every row, that lambda fills a fresh entity from the same ResultSet: the
 * database, the name taken from query_id, an identity built from the session properties, and the
 * attributes. The explicit setters return this so they can join the chain next to the inherited
 * setters.
 */
package com.epam.dataflowanalyzer.commons.model.provider.snowflake;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.DatabaseMetadata;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes.SnAggregateQueryHistoryAttributes;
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
 * Represents an SQL statement that executed on SF account
 */
@Getter
@Setter
@FieldDefaults(level = lombok.AccessLevel.PRIVATE)
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Entity(name = "t_snowflake_aggregate_query_history")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
@DatabaseEntity(
        query = "database.query.sn-aggregate-query-history",
        technology = "snowflake",
        audit = true)
public class SnAggregateQueryHistory extends DatabaseInventoryObject<SnAggregateQueryHistory> {

    /**
     * The join column database_id is marked non-null, so each persisted record needs a database
     * reference.
     */
    @ManyToOne
    @JoinColumn(name = "database_id", nullable = false)
    private DatabaseMetadata database;

    /**
     * Its columns live in this entity's table. Excluding it from equals, hashCode and toString
     * means equality rests on the inherited fields and the database alone.
     */
    @Embedded
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private SnAggregateQueryHistoryAttributes attributes;

    /**
     * sessionProperties is used twice: once to shape the shallow database mapper and once to set
     * each entity's identity.
     */
    public static RowMapper<SnAggregateQueryHistory> rowMapper(SessionProperties sessionProperties) {
        RowMapper<DatabaseMetadata> databaseInstanceRowMapper
                = DatabaseMetadata.rowMapperShallow(sessionProperties);
        RowMapper<SnAggregateQueryHistoryAttributes> attributesRowMapper
                = SnAggregateQueryHistoryAttributes.rowMapper();

        // The query must return the database columns, query_id and the attribute columns in one
        // row. A NULL query_id gives a null object name.
        return (rs, rowNum) -> new SnAggregateQueryHistory()
                .setDatabase(databaseInstanceRowMapper.mapRow(rs, rowNum))
                .setObjectName(rs.getString("query_id"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }

    public DatabaseMetadata getDatabase() {
        return database;
    }

    public SnAggregateQueryHistoryAttributes getAttributes() {
        return attributes;
    }

    public SnAggregateQueryHistory setDatabase(DatabaseMetadata database) {
        this.database = database;
        return this;
    }

    public SnAggregateQueryHistory setAttributes(SnAggregateQueryHistoryAttributes attributes) {
        this.attributes = attributes;
        return this;
    }
}
