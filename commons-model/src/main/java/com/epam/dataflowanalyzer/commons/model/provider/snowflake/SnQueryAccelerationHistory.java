/*
 * Converts a row of the query acceleration history query into a JPA entity attached to its
 * database, for persistence and Jackson output. rowMapper creates the shallow database mapper and
 * the attribute mapper once. Its lambda then sets, on a new instance per row, the database, the
 * name from query_acceleration_history_id, the identity and the attributes.
 */
package com.epam.dataflowanalyzer.commons.model.provider.snowflake;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.DatabaseMetadata;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes.SnQueryAccelerationHistoryAttributes;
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

/**
 * JsonIdentityInfo makes Jackson write each instance once and refer to repeats by a generated
 * string id. Lombok's equality covers the superclass and the database field but not the
 * attributes.
 */
@Getter
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE)
@Entity(name = "t_snowflake_query_acceleration_history")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
@DatabaseEntity(query = "database.query.sn-query-acceleration-history", technology = "snowflake", audit = true)
public class SnQueryAccelerationHistory extends DatabaseInventoryObject<SnQueryAccelerationHistory> {
    /**
     * Must be present when stored, because the join column is non-null.
     */
    @ManyToOne
    @JoinColumn(name = "database_id", nullable = false)
    DatabaseMetadata database;
    @Embedded
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private SnQueryAccelerationHistoryAttributes attributes;

    public static RowMapper<SnQueryAccelerationHistory> rowMapper(SessionProperties sessionProperties) {
        RowMapper<DatabaseMetadata> databaseInstanceRowMapper = DatabaseMetadata.rowMapperShallow(sessionProperties);
        RowMapper<SnQueryAccelerationHistoryAttributes> attributesRowMapper = SnQueryAccelerationHistoryAttributes.rowMapper();
        // Every column read here comes from the current row; a SQL NULL id yields a null object
        // name.
        return (rs, rowNum) -> new SnQueryAccelerationHistory()
                .setDatabase(databaseInstanceRowMapper.mapRow(rs, rowNum))
                .setObjectName(rs.getString("query_acceleration_history_id"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum))
                ;
    }

    public SnQueryAccelerationHistory setDatabase(DatabaseMetadata database) {
        this.database = database;
        return this;
    }

    /**
     * Returns this to close the rowMapper chain.
     */
    public SnQueryAccelerationHistory setAttributes(SnQueryAccelerationHistoryAttributes attributes) {
        this.attributes = attributes;
        return this;
    }
}
