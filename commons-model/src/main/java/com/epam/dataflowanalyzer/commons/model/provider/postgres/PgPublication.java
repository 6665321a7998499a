/*
 * Maps a PostgreSQL publication row into a persisted inventory entity that belongs to one
 * database. The @DatabaseEntity annotation ties the class to the query key
 * database.query.pg-publication, to the postgresql technology, and to audit. rowMapper builds each
 * object from a single result-set row: the owning database is read shallowly, then the object
 * name, then an identity derived from the session properties, and finally the embedded attributes.
 */
package com.epam.dataflowanalyzer.commons.model.provider.postgres;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.DatabaseMetadata;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.provider.postgres.attributes.PgPublicationAttributes;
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

@Entity(name = "t_postgresql_publication")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
@DatabaseEntity(query = "database.query.pg-publication", technology = "postgresql", audit = true)
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class PgPublication extends DatabaseInventoryObject<PgPublication> {

    /**
     * Each publication must point to a database, since the join column is not nullable, so the
     * mapper always fills this from the same row.
     */
    @ManyToOne
    @JoinColumn(name = "database_id", nullable = false)
    private DatabaseMetadata database;
    /**
     * The attributes are kept out of equals, hashCode and toString, so equality rests on the
     * inherited fields and the database alone.
     */
    @Embedded
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private PgPublicationAttributes attributes;

    public static RowMapper<PgPublication> rowMapper(SessionProperties sessionProperties) {
        // Both inner mappers are created once per rowMapper call and are reused for every row.
        // They read the same ResultSet as the outer lambda, so the query must return the database
        // columns, object_name and the attribute columns together.
        RowMapper<DatabaseMetadata> databaseInstanceRowMapper = DatabaseMetadata.rowMapperShallow(sessionProperties);
        RowMapper<PgPublicationAttributes> attributesRowMapper = PgPublicationAttributes.rowMapper();
        return (rs, rowNum) -> new PgPublication()
                .setDatabase(databaseInstanceRowMapper.mapRow(rs, rowNum))
                .setObjectName(rs.getString("object_name"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }
}
