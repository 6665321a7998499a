/*
 * Turns a row of PostgreSQL table statistics into an audited inventory entity tied to a schema.
 * The query key database.query.pg-stat-all-tables under the postgresql technology supplies the
 * rows. rowMapper fills the schema from a shallow schema mapper, the object_name column and the
 * embedded statistics attributes from the same row, and it takes the object identity from the
 * session properties.
 */
package com.epam.dataflowanalyzer.commons.model.provider.postgres;

import com.epam.dataflowanalyzer.commons.model.DatabaseInventoryObject;
import com.epam.dataflowanalyzer.commons.model.SchemaMetadata;
import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.provider.postgres.attributes.PgStatAllTablesAttributes;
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

@Entity(name = "t_postgresql_stat_all_tables")
@JsonIdentityInfo(generator = ObjectIdGenerators.StringIdGenerator.class)
@DatabaseEntity(query = "database.query.pg-stat-all-tables", technology = "postgresql", audit = true)
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class PgStatAllTables extends DatabaseInventoryObject<PgStatAllTables> {

    /**
     * schema_id is a required foreign key, so each mapped table entry always carries its owning
     * schema.
     */
    @ManyToOne
    @JoinColumn(name = "schema_id", nullable = false)
    private SchemaMetadata schema;
    /**
     * The statistics are excluded from equals, hashCode and toString, so entries are compared only
     * by the inherited fields and the schema.
     */
    @Embedded
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private PgStatAllTablesAttributes attributes;

    public static RowMapper<PgStatAllTables> rowMapper(SessionProperties sessionProperties) {
        // Created once per rowMapper call and captured by the lambda below, so the same delegates
        // serve every row.
        RowMapper<SchemaMetadata> schemaRowMapper = SchemaMetadata.rowMapperShallow(sessionProperties);
        RowMapper<PgStatAllTablesAttributes> attributesRowMapper = PgStatAllTablesAttributes.rowMapper();
        // Every part is read from the current row. A row that lacks the schema or the attribute
        // columns fails inside the delegate mappers.
        return (rs, rowNum) -> new PgStatAllTables()
                .setSchema(schemaRowMapper.mapRow(rs, rowNum))
                .setObjectName(rs.getString("object_name"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }
}
