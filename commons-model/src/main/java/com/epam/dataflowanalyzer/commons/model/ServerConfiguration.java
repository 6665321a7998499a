/*
 * Maps a server configuration row into an entity tied to one database, holding a server type, a
 * version and a JSON options map. rowMapper builds a shallow database mapper once and reuses it
 * for every row, filling a new object through chained setters. Equality and toString cover the
 * inherited parts plus database, type and version, while options are left out of both.
 */
package com.epam.dataflowanalyzer.commons.model;

import static lombok.AccessLevel.PRIVATE;

import com.epam.dataflowanalyzer.commons.core.converter.JpaJsonMapConverter;
import com.epam.dataflowanalyzer.commons.core.converter.JsonMap;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.FieldDefaults;

import org.springframework.jdbc.core.RowMapper;

@Getter
@Setter
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
@FieldDefaults(level = PRIVATE)
@NoArgsConstructor
@DatabaseEntity(query = "database.query.server-configurations")
@Entity(name = "t_server_configuration")
public class ServerConfiguration extends DatabaseInventoryObject<ServerConfiguration> {

    /**
     * The database_id join column is declared not null, and the database takes part in equals, so
     * identical servers under different databases are unequal.
     */
    @ManyToOne
    @JoinColumn(name = "database_id", nullable = false)
    @EqualsAndHashCode.Include
    @ToString.Include
    DatabaseMetadata database;

    @Column(name = "server_type")
    @EqualsAndHashCode.Include
    @ToString.Include
    String serverType;

    @Column(name = "server_version")
    @EqualsAndHashCode.Include
    @ToString.Include
    String serverVersion;

    /**
     * Persisted through JpaJsonMapConverter in the options column, while rowMapper fills it by
     * passing the raw column string to JsonMap.to.
     */
    @Column(name = "options")
    @Convert(converter = JpaJsonMapConverter.class)
    JsonMap options;

    public static RowMapper<ServerConfiguration> rowMapper(SessionProperties sessionProperties) {
        var databaseInstanceRowMapper = DatabaseMetadata.rowMapperShallow(sessionProperties);
        // Unlike the sequence and table mappers, server_name is set as read with no trimming;
        // setObjectIdentity runs once database, name, type and version are set, and options are
        // parsed last.
        return (rs, rowNum) -> new ServerConfiguration()
                .setDatabase(databaseInstanceRowMapper.mapRow(rs, rowNum))
                .setObjectName(rs.getString("server_name"))
                .setServerType(rs.getString("server_type"))
                .setServerVersion(rs.getString("server_version"))
                .setObjectIdentity(sessionProperties)
                .setOptions(JsonMap.to(rs.getString("options")));
    }
}
