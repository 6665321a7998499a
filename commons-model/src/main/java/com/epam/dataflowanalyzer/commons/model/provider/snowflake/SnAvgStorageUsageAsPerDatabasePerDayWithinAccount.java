/*
 * Turns rows of the per-database, per-day average storage usage query into JPA entities. rowMapper
 * creates the attributes mapper once. Its lambda then builds one entity per row from the same
 * ResultSet: a name from object_name, an identity from the session properties, and the embedded
 * attributes. Unlike the history entities, this one holds no database reference, so the query only
 * needs to supply object_name and the attribute columns.
 */
package com.epam.dataflowanalyzer.commons.model.provider.snowflake;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes.SnAvgStorageUsageAsPerDatabasePerDayWithinAccountAttributes;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.FieldDefaults;

import org.springframework.jdbc.core.RowMapper;

/**
 * Represents the average storage usage per database per day within a Snowflake account
 */
@Getter
@Setter
@FieldDefaults(level = lombok.AccessLevel.PRIVATE)
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Entity(name = "t_snowflake_avg_storage_usage_as_per_db_per_day_within_account")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
@DatabaseEntity(
        query = "database.query.sn-avg-storage-usage-as-per-database-per-day-within-account",
        technology = "snowflake",
        audit = true)
public class SnAvgStorageUsageAsPerDatabasePerDayWithinAccount
        extends DatabaseInventoryObject<SnAvgStorageUsageAsPerDatabasePerDayWithinAccount> {

    /**
     * Its columns are stored in this entity's table. Leaving it out of equals and hashCode means
     * two rows with equal inherited fields compare equal, whatever their usage figures.
     */
    @Embedded
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private SnAvgStorageUsageAsPerDatabasePerDayWithinAccountAttributes attributes;

    /**
     * The returned mapper keeps a reference to sessionProperties and applies it to every entity it
     * builds.
     */
    public static RowMapper<SnAvgStorageUsageAsPerDatabasePerDayWithinAccount> rowMapper(SessionProperties sessionProperties) {
        RowMapper<SnAvgStorageUsageAsPerDatabasePerDayWithinAccountAttributes> attributesRowMapper
                = SnAvgStorageUsageAsPerDatabasePerDayWithinAccountAttributes.rowMapper();

        // The name is set before the identity, following the written order of the chain. A NULL
        // object_name leaves the name null.
        return (rs, rowNum) -> new SnAvgStorageUsageAsPerDatabasePerDayWithinAccount()
                .setObjectName(rs.getString("object_name"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }

    public SnAvgStorageUsageAsPerDatabasePerDayWithinAccountAttributes getAttributes() {
        return attributes;
    }

    /**
     * Returns this so the call can sit in the chained build inside rowMapper.
     */
    public SnAvgStorageUsageAsPerDatabasePerDayWithinAccount setAttributes(
            SnAvgStorageUsageAsPerDatabasePerDayWithinAccountAttributes attributes) {
        this.attributes = attributes;
        return this;
    }
}
