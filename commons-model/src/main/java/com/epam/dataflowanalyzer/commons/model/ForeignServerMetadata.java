/*
 * Maps rows of the foreign-servers query into ForeignServerMetadata entities that belong to a
 * database. There are two mappers. The full one also fills the embedded ForeignServerAttributes.
 * The shallow one fills only the parent database, the name and the identity, and
 * ForeignTableMetadata uses it to build the server that owns a table. Unlike most mappers nearby,
 * server_name is taken from the row without trimming.
 */
package com.epam.dataflowanalyzer.commons.model;

import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.attributes.ForeignServerAttributes;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import lombok.extern.slf4j.Slf4j;

import org.springframework.jdbc.core.RowMapper;

@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Entity(name = "t_foreign_server_metadata")
@DatabaseEntity(query = "database.query.foreign-servers", order = 11)
@Slf4j
public class ForeignServerMetadata extends DatabaseInventoryObject<ForeignServerMetadata> {

    /**
     * Declared non-null, so every persisted server must reference a DatabaseMetadata.
     */
    @ManyToOne
    @JoinColumn(name = "database_id", nullable = false)
    @Getter
    private DatabaseMetadata database;
    /**
     * Excluded from equals, hashCode and toString, so servers are compared without their
     * attributes.
     */
    @Embedded
    @Getter
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private ForeignServerAttributes attributes;

    /**
     * The parent comes from DatabaseMetadata.rowMapperShallow applied to the same row. The
     * attributes are mapped after setObjectIdentity, so they do not take part in it.
     */
    public static RowMapper<ForeignServerMetadata> rowMapper(SessionProperties sessionProperties) {
        var databaseInstanceRowMapper = DatabaseMetadata.rowMapperShallow(sessionProperties);
        var attributesRowMapper = ForeignServerAttributes.rowMapper();
        return (rs, rowNum) -> new ForeignServerMetadata()
                .setDatabase(databaseInstanceRowMapper.mapRow(rs, rowNum))
                .setObjectName(rs.getString("server_name"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }

    /**
     * Produces a server whose attributes field stays null. Callers that need only a reference to
     * the parent server use this form, as the foreign-table mapper does.
     */
    public static RowMapper<ForeignServerMetadata> rowMapperShallow(SessionProperties sessionProperties) {
        var databaseInstanceRowMapper = DatabaseMetadata.rowMapperShallow(sessionProperties);
        return (rs, rowNum) -> new ForeignServerMetadata()
                .setDatabase(databaseInstanceRowMapper.mapRow(rs, rowNum))
                .setObjectName(rs.getString("server_name"))
                .setObjectIdentity(sessionProperties);
    }

    public ForeignServerMetadata setDatabase(DatabaseMetadata database) {
        this.database = database;
        return this;
    }

    public ForeignServerMetadata setAttributes(ForeignServerAttributes attributes) {
        this.attributes = attributes;
        return this;
    }
}
