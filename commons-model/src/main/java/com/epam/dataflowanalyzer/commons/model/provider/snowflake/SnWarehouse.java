/*
 * Maps rows of the query keyed "database.query.sn-warehouses" to persisted warehouse entities,
 * each named from column "warehouse_name" and linked to a DatabaseMetadata from the same row.
 * rowMapper prepares a shallow database mapper, bound to the session properties, and an attributes
 * mapper. The lambda it returns then sets the database, name, identity and embedded attributes on
 * a new entity through chained setters.
 */
package com.epam.dataflowanalyzer.commons.model.provider.snowflake;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.DatabaseMetadata;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes.SnWarehouseAttributes;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.SneakyThrows;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Entity(name = "t_snowflake_warehouses")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
@DatabaseEntity(query = "database.query.sn-warehouses", technology = "snowflake", audit = true)
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Accessors(chain = true)
public class SnWarehouse extends DatabaseInventoryObject<SnWarehouse> {
    @SneakyThrows
    public static RowMapper<SnWarehouse> rowMapper(SessionProperties sessionProperties) {
        RowMapper<DatabaseMetadata> databaseInstanceRowMapper = DatabaseMetadata.rowMapperShallow(sessionProperties);
        RowMapper<SnWarehouseAttributes> attributesRowMapper = SnWarehouseAttributes.rowMapper();
        return (rs, rowNum) -> new SnWarehouse()
                .setDatabase(databaseInstanceRowMapper.mapRow(rs, rowNum))
                .setObjectName(rs.getString("warehouse_name"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }

    /**
     * Declared non-nullable via database_id, so a warehouse can be saved only with a database
     * attached.
     */
    @ManyToOne
    @JoinColumn(name = "database_id", nullable = false)
    private DatabaseMetadata database;
    /**
     * The embedded attributes are left out of equals, hashCode and toString, unlike the database
     * reference above.
     */
    @Embedded
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private SnWarehouseAttributes attributes;
}
