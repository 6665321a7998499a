/*
 * Maps rows of the query keyed "database.query.sn-query-stat-per-warehouse-with-db-schema" to a
 * persisted statistics entity that carries per-warehouse figures together with database and schema
 * detail. rowMapper prepares one attributes mapper and one common statistics mapper. Its returned
 * lambda then builds each entity from the current row: the name comes from "object_name", the
 * identity comes from the session properties, and the two embedded groups come from the nested
 * mappers. The shape matches the plain per-warehouse entity except for the attributes type.
 */
package com.epam.dataflowanalyzer.commons.model.provider.snowflake;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes.SnQueryStatCommonAttributes;
import com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes.SnQueryStatPerWarehouseWithDbSchemaAttributes;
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

@Entity(name = "t_snowflake_query_stat_per_warehouse_with_db_schema")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
@DatabaseEntity(query = "database.query.sn-query-stat-per-warehouse-with-db-schema", technology = "snowflake", audit = true)
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Accessors(chain = true)
public class SnQueryStatPerWarehouseWithDbSchema extends DatabaseInventoryObject<SnQueryStatPerWarehouseWithDbSchema> {
    @SneakyThrows
    public static RowMapper<SnQueryStatPerWarehouseWithDbSchema> rowMapper(SessionProperties sessionProperties) {
        RowMapper<SnQueryStatPerWarehouseWithDbSchemaAttributes> attributesRowMapper = SnQueryStatPerWarehouseWithDbSchemaAttributes.rowMapper();
        RowMapper<SnQueryStatCommonAttributes> commonAttributesRowMapper = SnQueryStatCommonAttributes.rowMapper();
        return (rs, rowNum) -> new SnQueryStatPerWarehouseWithDbSchema()
                .setObjectName(rs.getString("object_name"))
                .setObjectIdentity(sessionProperties)
                .setCommonQueryStatAttributes(commonAttributesRowMapper.mapRow(rs, rowNum))
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }

    /**
     * Excluded from equality and string output, so equals and hashCode depend only on inherited
     * state. A large statistics group also stays out of toString output.
     */
    @Embedded
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private SnQueryStatPerWarehouseWithDbSchemaAttributes attributes;
    @Embedded
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private SnQueryStatCommonAttributes commonQueryStatAttributes;
}
