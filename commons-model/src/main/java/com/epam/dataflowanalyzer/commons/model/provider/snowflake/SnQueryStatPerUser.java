/*
 * Maps one row of per-user query statistics into a JPA entity with two embedded column groups. One
 * group holds the user-specific attributes; the other holds the common query statistics shared
 * with the per-query-type entity. rowMapper prepares both attribute mappers once. Its lambda then
 * gives each row a new instance carrying the object_name value, the session identity, the common
 * statistics and the user attributes.
 */
package com.epam.dataflowanalyzer.commons.model.provider.snowflake;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes.SnQueryStatCommonAttributes;
import com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes.SnQueryStatPerUserAttributes;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;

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
@Entity(name = "t_snowflake_query_stat_per_user")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
@DatabaseEntity(query = "database.query.sn-query-stat-per-user", technology = "snowflake", audit = true)
public class SnQueryStatPerUser extends DatabaseInventoryObject<SnQueryStatPerUser> {
    /**
     * User-specific metrics, excluded from toString, equals and hashCode.
     */
    @Embedded
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private SnQueryStatPerUserAttributes attributes;
    /**
     * Common statistics mapped by SnQueryStatCommonAttributes from the same row. It is also
     * excluded, so equality depends only on the inherited fields.
     */
    @Embedded
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private SnQueryStatCommonAttributes commonQueryStatAttributes;

    public static RowMapper<SnQueryStatPerUser> rowMapper(SessionProperties sessionProperties) {
        var attributesRowMapper = SnQueryStatPerUserAttributes.rowMapper();
        var commonAttributesRowMapper = SnQueryStatCommonAttributes.rowMapper();
        // A SQL NULL in object_name yields a null name. A missing column makes getString throw an
        // SQLException, which the RowMapper contract lets propagate.
        return (rs, rowNum) -> new SnQueryStatPerUser()
                .setObjectName(rs.getString("object_name"))
                .setObjectIdentity(sessionProperties)
                .setCommonQueryStatAttributes(commonAttributesRowMapper.mapRow(rs, rowNum))
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum))
                ;
    }

    /**
     * Returns this so the chain in rowMapper can end with it.
     */
    public SnQueryStatPerUser setAttributes(SnQueryStatPerUserAttributes attributes) {
        this.attributes = attributes;
        return this;
    }

    public SnQueryStatPerUser setCommonQueryStatAttributes(SnQueryStatCommonAttributes commonQueryStatAttributes) {
        this.commonQueryStatAttributes = commonQueryStatAttributes;
        return this;
    }
}
