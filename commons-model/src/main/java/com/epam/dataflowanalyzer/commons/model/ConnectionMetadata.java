/*
 * Maps one row of the connections query into a connection record tied to its database. The mapper
 * fills the database through the shallow database mapper on the same row, so only its name and
 * session identity are set.
 */
package com.epam.dataflowanalyzer.commons.model;

import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.attributes.ConnectionAttributes;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.SneakyThrows;
import lombok.ToString;

import org.springframework.jdbc.core.RowMapper;

@Data
@Entity(name = "t_connection_metadata")
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@DatabaseEntity(query = "database.query.connections")
public class ConnectionMetadata extends DatabaseInventoryObject<ConnectionMetadata> {

    /**
     * Required link to the owning database; that object contributes only its inherited fields to
     * equality, since it marks none of its own for inclusion.
     */
    @ManyToOne
    @JoinColumn(name = "database_id", nullable = false)
    private DatabaseMetadata database;
    @Embedded
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private ConnectionAttributes attributes;

    /**
     * Both inner mappers are created once per call and reused for every row; the chain works
     * because setObjectName and setObjectIdentity return this type through the generic parameter.
     */
    @SneakyThrows
    public static RowMapper<ConnectionMetadata> rowMapper(SessionProperties sessionProperties) {
        RowMapper<DatabaseMetadata> databaseInstanceRowMapper = DatabaseMetadata.rowMapperShallow(sessionProperties);
        RowMapper<ConnectionAttributes> attributesRowMapper = ConnectionAttributes.rowMapper();
        return (rs, rowNum) -> new ConnectionMetadata()
                .setDatabase(databaseInstanceRowMapper.mapRow(rs, rowNum))
                .setObjectName(rs.getString("connection_name"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }

    /**
     * Hand-written to return this for chaining; a generated setter here would return void and the
     * mapper's chain would not compile.
     */
    public ConnectionMetadata setDatabase(DatabaseMetadata database) {
        this.database = database;
        return this;
    }

    public ConnectionMetadata setAttributes(ConnectionAttributes attributes) {
        this.attributes = attributes;
        return this;
    }
}
