/*
 * Maps one row of per-query-type statistics into a JPA entity holding two embedded groups of
 * columns. One group holds the type-specific attributes; the other holds the common query
 * statistics, a type also used by the per-user entity. rowMapper builds both attribute mappers
 * once. It then fills each new instance with name, identity, common statistics and specific
 * attributes, all from the same result row.
 */
package com.epam.dataflowanalyzer.commons.model.provider.snowflake;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes.SnQueryStatCommonAttributes;
import com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes.SnQueryStatPerQueryTypeAttributes;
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
@Entity(name = "t_snowflake_query_stat_per_query_type")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
@DatabaseEntity(query = "database.query.sn-query-stat-per-query-type", technology = "snowflake", audit = true)
public class SnQueryStatPerQueryType extends DatabaseInventoryObject<SnQueryStatPerQueryType> {
    @Embedded
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private SnQueryStatPerQueryTypeAttributes attributes;
    /**
     * Second embedded group, whose columns sit in the same row as the specific attributes. Like
     * them, it is excluded from toString and equality, which therefore depend only on inherited
     * state.
     */
    @Embedded
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private SnQueryStatCommonAttributes commonQueryStatAttributes;

    /**
     * The two attribute mappers are created here, not per row. The lambda reads object_name, so
     * the query result must include it, and every row shares the captured sessionProperties.
     */
    public static RowMapper<SnQueryStatPerQueryType> rowMapper(SessionProperties sessionProperties) {
        var attributesRowMapper = SnQueryStatPerQueryTypeAttributes.rowMapper();
        var commonAttributesRowMapper = SnQueryStatCommonAttributes.rowMapper();
        return (rs, rowNum) -> new SnQueryStatPerQueryType()
                .setObjectName(rs.getString("object_name"))
                .setObjectIdentity(sessionProperties)
                .setCommonQueryStatAttributes(commonAttributesRowMapper.mapRow(rs, rowNum))
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum))
                ;
    }

    public SnQueryStatPerQueryType setAttributes(SnQueryStatPerQueryTypeAttributes attributes) {
        this.attributes = attributes;
        return this;
    }

    /**
     * Fluent setter used by rowMapper before setAttributes.
     */
    public SnQueryStatPerQueryType setCommonQueryStatAttributes(SnQueryStatCommonAttributes commonQueryStatAttributes) {
        this.commonQueryStatAttributes = commonQueryStatAttributes;
        return this;
    }
}
