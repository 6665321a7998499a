/*
 * Turns one row of the daily metering history query into a JPA entity linked to the database it
 * belongs to. rowMapper reads both the database and the embedded attributes from the same result
 * row, using mappers built once. It names each object after the sn_metering_daily_history_id
 * column. The query must therefore return that column alongside whatever the shallow database
 * mapper reads.
 */
package com.epam.dataflowanalyzer.commons.model.provider.snowflake;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.DatabaseMetadata;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes.SnMeteringDailyHistoryAttributes;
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
@Entity(name = "t_snowflake_metering_daily_history")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
@DatabaseEntity(query = "database.query.sn-metering-daily-history", technology = "snowflake", audit = true)
public class SnMeteringDailyHistory extends DatabaseInventoryObject<SnMeteringDailyHistory> {
    /**
     * Many history rows can point to one database, and the join column is declared non-null, so an
     * entity with no database cannot be stored. Unlike attributes, this field takes part in equals
     * and hashCode.
     */
    @ManyToOne
    @JoinColumn(name = "database_id", nullable = false)
    DatabaseMetadata database;
    @Embedded
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private SnMeteringDailyHistoryAttributes attributes;

    public static RowMapper<SnMeteringDailyHistory> rowMapper(SessionProperties sessionProperties) {
        RowMapper<DatabaseMetadata> databaseInstanceRowMapper = DatabaseMetadata.rowMapperShallow(sessionProperties);
        RowMapper<SnMeteringDailyHistoryAttributes> attributesRowMapper = SnMeteringDailyHistoryAttributes.rowMapper();
        // The database is set first, from the same row, before the name and identity. A null id
        // column gives a null name.
        return (rs, rowNum) -> new SnMeteringDailyHistory()
                .setDatabase(databaseInstanceRowMapper.mapRow(rs, rowNum))
                .setObjectName(rs.getString("sn_metering_daily_history_id"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum))
                ;
    }

    /**
     * Returns this so the rowMapper chain can continue.
     */
    public SnMeteringDailyHistory setDatabase(DatabaseMetadata database) {
        this.database = database;
        return this;
    }

    public SnMeteringDailyHistory setAttributes(SnMeteringDailyHistoryAttributes attributes) {
        this.attributes = attributes;
        return this;
    }

}
