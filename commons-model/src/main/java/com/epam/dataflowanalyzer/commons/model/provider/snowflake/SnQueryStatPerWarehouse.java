/*
 * Turns each row of the query keyed "database.query.sn-query-stat-per-warehouse" into a persisted
 * per-warehouse query statistics entity. The static rowMapper builds two nested row mappers once.
 * The lambda it returns then fills a new entity from the current row: the name from column
 * "object_name", then the object identity from the session properties, then the common and
 * per-warehouse statistics groups. Lombok chained setters return the entity itself, so the whole
 * row maps in one expression.
 */
package com.epam.dataflowanalyzer.commons.model.provider.snowflake;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes.SnQueryStatCommonAttributes;
import com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes.SnQueryStatPerWarehouseAttributes;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.SneakyThrows;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Entity(name = "t_snowflake_query_stat_per_warehouse")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
@DatabaseEntity(query = "database.query.sn-query-stat-per-warehouse", technology = "snowflake", audit = true)
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Accessors(chain = true)
public class SnQueryStatPerWarehouse extends DatabaseInventoryObject<SnQueryStatPerWarehouse> {
    @SneakyThrows
    public static RowMapper<SnQueryStatPerWarehouse> rowMapper(SessionProperties sessionProperties) {
        RowMapper<SnQueryStatPerWarehouseAttributes> attributesRowMapper = SnQueryStatPerWarehouseAttributes.rowMapper();
        RowMapper<SnQueryStatCommonAttributes> commonAttributesRowMapper = SnQueryStatCommonAttributes.rowMapper();
        return (rs, rowNum) -> new SnQueryStatPerWarehouse()
                .setObjectName(rs.getString("object_name"))
                .setObjectIdentity(sessionProperties)
                .setCommonQueryStatAttributes(commonAttributesRowMapper.mapRow(rs, rowNum))
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }

    /**
     * The embedded groups are excluded from equals, hashCode and toString, so two instances whose
     * inherited fields match compare equal even when their statistics differ.
     */
    @Embedded
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private SnQueryStatPerWarehouseAttributes attributes;
    @Embedded
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private SnQueryStatCommonAttributes commonQueryStatAttributes;
}
