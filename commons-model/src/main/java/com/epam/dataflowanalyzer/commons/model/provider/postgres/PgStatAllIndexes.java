/*
 * Turns a row of PostgreSQL index statistics into an audited inventory entity that belongs to a
 * schema rather than to a database. The query key database.query.pg-stat-all-indexes under the
 * postgresql technology feeds the rows. rowMapper reads a shallow SchemaMetadata, the object_name
 * column and the embedded statistics attributes from the same row, and it sets the object identity
 * from the session properties.
 */
package com.epam.dataflowanalyzer.commons.model.provider.postgres;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.SchemaMetadata;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.provider.postgres.attributes.PgStatAllIndexesAttributes;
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

@Entity(name = "t_postgresql_stat_all_indexes")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
@DatabaseEntity(query = "database.query.pg-stat-all-indexes", technology = "postgresql", audit = true)
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class PgStatAllIndexes extends DatabaseInventoryObject<PgStatAllIndexes> {

    /**
     * The link to the schema is mandatory through schema_id, so the mapper fills it from the
     * current row through SchemaMetadata.rowMapperShallow.
     */
    @ManyToOne
    @JoinColumn(name = "schema_id", nullable = false)
    private SchemaMetadata schema;
    /**
     * The statistics are left out of equals, hashCode and toString, so changing counters do not
     * change an entry's equality or its hash.
     */
    @Embedded
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private PgStatAllIndexesAttributes attributes;

    public static RowMapper<PgStatAllIndexes> rowMapper(SessionProperties sessionProperties) {
        RowMapper<SchemaMetadata> schemaRowMapper = SchemaMetadata.rowMapperShallow(sessionProperties);
        // Both helper mappers are created once and shared across every row that this returned
        // mapper handles.
        RowMapper<PgStatAllIndexesAttributes> attributesRowMapper = PgStatAllIndexesAttributes.rowMapper();
        // The schema, the name and the attributes are all read from one row, so the query has to
        // return the schema columns next to the index statistics.
        return (rs, rowNum) -> new PgStatAllIndexes()
                .setSchema(schemaRowMapper.mapRow(rs, rowNum))
                .setObjectName(rs.getString("object_name"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }
}
