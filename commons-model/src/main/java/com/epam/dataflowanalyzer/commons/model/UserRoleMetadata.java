/*
 * Models a user role as a JPA entity owned directly by a database rather than a schema, with its
 * details in an embedded attributes object. The row mapper reads the database through a shallow
 * mapper, the role_name column, session-based identity and the attributes, all from one JDBC row.
 */
package com.epam.dataflowanalyzer.commons.model;

import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.attributes.UserRoleAttributes;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

/**
 * Equality and toString add only the database to the superclass result. Unlike the schema-owned
 * entities, no getUniqueName is defined.
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@Entity(name = "t_user_role_metadata")
@DatabaseEntity(query = "database.query.user-roles")
public class UserRoleMetadata extends DatabaseInventoryObject<UserRoleMetadata> {

    @ToString.Include
    @EqualsAndHashCode.Include
    @ManyToOne
    @JoinColumn(name = "database_id", nullable = false)
    private DatabaseMetadata database;

    @Embedded
    private UserRoleAttributes attributes;

    /**
     * Both sub-mappers are built once per call and reused for every row. Each row produces a new
     * instance whose database, name and attributes all come from that row.
     */
    public static RowMapper<UserRoleMetadata> rowMapper(SessionProperties sessionProperties) {
        RowMapper<DatabaseMetadata> databaseInstanceRowMapper = DatabaseMetadata.rowMapperShallow(sessionProperties);
        RowMapper<UserRoleAttributes> attributesRowMapper = UserRoleAttributes.rowMapper();

        return (rs, rowNum) -> new UserRoleMetadata()
                .setDatabase(databaseInstanceRowMapper.mapRow(rs, rowNum))
                .setObjectName(rs.getString("role_name"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }
}
