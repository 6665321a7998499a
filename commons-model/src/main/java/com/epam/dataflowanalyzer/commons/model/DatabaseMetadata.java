/*
 * Maps rows of the database-instances query into database entities, in two forms. The full mapper
 * reads the name and two configuration columns into JSON maps. The shallow mapper reads only
 * database_name; the connection and constraint mappers use it to attach a parent database to their
 * objects. Both stamp the session identity.
 */
package com.epam.dataflowanalyzer.commons.model;

import com.epam.dataflowanalyzer.commons.core.converter.JpaJsonMapConverter;
import com.epam.dataflowanalyzer.commons.core.converter.JsonMap;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.attributes.DatabaseSnapshotAttributes;
import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.extern.slf4j.Slf4j;

import org.springframework.jdbc.core.RowMapper;

@Data
@Entity(name = "t_database_info")
@Slf4j
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
@DatabaseEntity(query = "database.query.database-instances", mandatory = true, order = 1)
public class DatabaseMetadata extends DatabaseInventoryObject<DatabaseMetadata> {

    /**
     * Neither this nor the two JSON fields is marked for inclusion, so equality and toString rest
     * only on inherited fields such as name, source name and session.
     */
    @Embedded
    private DatabaseSnapshotAttributes snapshotAttributes;
    @Column(name = "database_configuration_json")
    @Convert(converter = JpaJsonMapConverter.class)
    private JsonMap databaseConfigurationJson;
    @Column(name = "database_manager_configuration_json")
    @Convert(converter = JpaJsonMapConverter.class)
    private JsonMap databaseManagerConfigurationJson;

    /**
     * Needs database_name, database_configuration and database_manager_configuration in the result
     * set; each configuration column is converted with JsonMap.to before it is stored.
     */
    public static RowMapper<DatabaseMetadata> rowMapper(SessionProperties sessionProperties) {
        return (rs, rowNum) -> new DatabaseMetadata()
                .setObjectName(InventoryUtils.getTrimmedStrOrNull(rs.getString("database_name")))
                .setDatabaseConfigurationJson(JsonMap.to(rs.getString("database_configuration")))
                .setDatabaseManagerConfigurationJson(JsonMap.to(rs.getString("database_manager_configuration")))
                .setObjectIdentity(sessionProperties);
    }

    /**
     * Skips the configuration columns, so objects it builds keep null JSON maps and null snapshot
     * attributes.
     */
    public static RowMapper<DatabaseMetadata> rowMapperShallow(SessionProperties sessionProperties) {
        return (rs, rowNum) -> new DatabaseMetadata()
                .setObjectName(InventoryUtils.getTrimmedStrOrNull(rs.getString("database_name")))
                .setObjectIdentity(sessionProperties);
    }
}
