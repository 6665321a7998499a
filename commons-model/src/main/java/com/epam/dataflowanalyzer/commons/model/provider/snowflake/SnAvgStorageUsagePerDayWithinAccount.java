/*
 * Maps rows of the account-wide, per-day average storage usage query into JPA entities that carry
 * no database link. For each row, the rowMapper lambda sets a name from object_name and an
 * identity from the session properties, then fills the embedded attributes. The attributes mapper
 * is built once and shared by every row that the returned mapper handles.
 */
package com.epam.dataflowanalyzer.commons.model.provider.snowflake;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes.SnAvgStorageUsagePerDayWithinAccountAttributes;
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
 * Represents the average storage usage per day within a Snowflake account
 */
@Getter
@Setter
@FieldDefaults(level = lombok.AccessLevel.PRIVATE)
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Entity(name = "t_snowflake_avg_storage_usage_per_day_within_account")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
@DatabaseEntity(
        query = "database.query.sn-avg-storage-usage-per-day-within-account",
        technology = "snowflake",
        audit = true)
public class SnAvgStorageUsagePerDayWithinAccount extends DatabaseInventoryObject<SnAvgStorageUsagePerDayWithinAccount> {

    /**
     * Stored inline in this entity's table. It is excluded from equals, hashCode and toString, so
     * only inherited fields decide equality and appear in the string form.
     */
    @Embedded
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private SnAvgStorageUsagePerDayWithinAccountAttributes attributes;

    public static RowMapper<SnAvgStorageUsagePerDayWithinAccount> rowMapper(SessionProperties sessionProperties) {
        RowMapper<SnAvgStorageUsagePerDayWithinAccountAttributes> attributesRowMapper
                = SnAvgStorageUsagePerDayWithinAccountAttributes.rowMapper();

        // Reads only the current row. A SQL NULL in object_name yields a null name, and an
        // SQLException from the attributes mapper passes up to the caller.
        return (rs, rowNum) -> new SnAvgStorageUsagePerDayWithinAccount()
                .setObjectName(rs.getString("object_name"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }

    public SnAvgStorageUsagePerDayWithinAccountAttributes getAttributes() {
        return attributes;
    }

    /**
     * Returning this keeps the call chainable, the same as the Lombok setters generated under
     * chain = true.
     */
    public SnAvgStorageUsagePerDayWithinAccount setAttributes(SnAvgStorageUsagePerDayWithinAccountAttributes attributes) {
        this.attributes = attributes;
        return this;
    }
}
