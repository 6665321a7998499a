/*
 * Maps rows of the average stage storage usage query to JPA entities. These entities have no
 * database link; each row gives only a name from object_name, an identity from the session
 * properties, and the embedded attributes.
 */
package com.epam.dataflowanalyzer.commons.model.provider.snowflake;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes.SnAvgStageStorageUsageAttributes;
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
 * Lombok generates chained setters; the explicit attributes accessors below take the place of
 * generated ones.
 */
@Getter
@Setter
@FieldDefaults(level = lombok.AccessLevel.PRIVATE)
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Entity(name = "t_snowflake_avg_stage_storage_usage")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
@DatabaseEntity(
        query = "database.query.sn-avg-stage-storage-usage",
        technology = "snowflake",
        audit = true)
public class SnAvgStageStorageUsage extends DatabaseInventoryObject<SnAvgStageStorageUsage> {

    /**
     * Embedded in this entity's own table and excluded from equals, hashCode and toString, so
     * equality depends only on inherited fields.
     */
    @Embedded
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private SnAvgStageStorageUsageAttributes attributes;

    public static RowMapper<SnAvgStageStorageUsage> rowMapper(SessionProperties sessionProperties) {
        RowMapper<SnAvgStageStorageUsageAttributes> attributesRowMapper
                = SnAvgStageStorageUsageAttributes.rowMapper();

        // The attributes mapper is created once per rowMapper call and reused for every row.
        // sessionProperties is used only for the identity, and a NULL object_name yields a null
        // name.
        return (rs, rowNum) -> new SnAvgStageStorageUsage()
                .setObjectName(rs.getString("object_name"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }

    public SnAvgStageStorageUsageAttributes getAttributes() {
        return attributes;
    }

    public SnAvgStageStorageUsage setAttributes(SnAvgStageStorageUsageAttributes attributes) {
        this.attributes = attributes;
        return this;
    }
}
