/*
 * Maps a row describing the tables in a PostgreSQL publication into an audited inventory entity
 * that is attached to a database. The query key named in @DatabaseEntity supplies the rows.
 * rowMapper builds each object from one row by combining a shallow DatabaseMetadata, the
 * object_name column, a session-based identity and the embedded PgPublicationTablesAttributes.
 */
package com.epam.dataflowanalyzer.commons.model.provider.postgres;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.DatabaseMetadata;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.provider.postgres.attributes.PgPublicationTablesAttributes;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Entity(name = "t_postgresql_publication_tables")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
@DatabaseEntity(query = "database.query.pg-publication-tables", technology = "postgresql", audit = true)
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class PgPublicationTables extends DatabaseInventoryObject<PgPublicationTables> {

    /**
     * The owning database is required at the column level (nullable = false), so every mapped row
     * has to carry enough database columns for the shallow mapper.
     */
    @ManyToOne
    @JoinColumn(name = "database_id", nullable = false)
    private DatabaseMetadata database;
    /**
     * Excluded from equals, hashCode and toString. Two entries with equal inherited fields and the
     * same database compare equal whatever their attribute values are.
     */
    @Embedded
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private PgPublicationTablesAttributes attributes;

    public static RowMapper<PgPublicationTables> rowMapper(SessionProperties sessionProperties) {
        // The delegate mappers are built before the lambda and captured by it, so each row reuses
        // them and no new mapper is built per row.
        RowMapper<DatabaseMetadata> databaseInstanceRowMapper = DatabaseMetadata.rowMapperShallow(sessionProperties);
        RowMapper<PgPublicationTablesAttributes> attributesRowMapper = PgPublicationTablesAttributes.rowMapper();
        // One row yields the whole object: the database, the name and the attributes all come from
        // the same rs and rowNum, and the identity comes from sessionProperties.
        return (rs, rowNum) -> new PgPublicationTables()
                .setDatabase(databaseInstanceRowMapper.mapRow(rs, rowNum))
                .setObjectName(rs.getString("object_name"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }
}
