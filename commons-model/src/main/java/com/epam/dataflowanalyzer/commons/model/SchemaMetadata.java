/*
 * Persistent record of one database schema that belongs to a database. Two row mappers build it
 * from a result-set row. The full one also reads the embedded schema attributes, while the shallow
 * one only sets the database, identity and name. The routine and script mappers use the shallow
 * one to set their parent schema.
 */
package com.epam.dataflowanalyzer.commons.model;

import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.attributes.SchemaAttributes;
import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.extern.slf4j.Slf4j;

import org.springframework.jdbc.core.RowMapper;

@Data
@Slf4j
@Accessors(chain = true)
@Entity(name = "t_schema_metadata")
@DatabaseEntity(query = "database.query.schemas", mandatory = true, order = 3)
@EqualsAndHashCode(of = "database", callSuper = true)
@ToString(of = "database", callSuper = true)
public class SchemaMetadata extends DatabaseInventoryObject<SchemaMetadata> {

    @Embedded
    private SchemaAttributes attributes;

    @ManyToOne
    @JoinColumn(name = "database_id", nullable = false)
    private DatabaseMetadata database;

    /**
     * Builds the database mapper once and reuses it per row; the row must carry the database
     * columns and schema_name.
     */
    public static RowMapper<SchemaMetadata> rowMapper(final SessionProperties sessionProperties) {
        final RowMapper<DatabaseMetadata> databaseInstanceRowMapper = DatabaseMetadata.rowMapperShallow(sessionProperties);
        final RowMapper<SchemaAttributes> schemaAttributesRowMapper = SchemaAttributes.rowMapper();
        return (rs, rowNum) -> new SchemaMetadata()
            .setDatabase(databaseInstanceRowMapper.mapRow(rs, rowNum))
            .setObjectIdentity(sessionProperties)
            .setAttributes(schemaAttributesRowMapper.mapRow(rs, rowNum))
            .setObjectName(InventoryUtils.getTrimmedStrOrNull(rs.getString("schema_name")));
    }

    /**
     * Omits the attributes, leaving them null, so a row from a routine or script query only needs
     * the database columns and schema_name to produce the parent schema.
     */
    public static RowMapper<SchemaMetadata> rowMapperShallow(final SessionProperties sessionProperties) {
        final RowMapper<DatabaseMetadata> databaseInstanceRowMapper = DatabaseMetadata.rowMapperShallow(sessionProperties);
        return (rs, rowNum) -> new SchemaMetadata()
            .setDatabase(databaseInstanceRowMapper.mapRow(rs, rowNum))
            .setObjectIdentity(sessionProperties)
            .setObjectName(InventoryUtils.getTrimmedStrOrNull(rs.getString("schema_name")));
    }
}
