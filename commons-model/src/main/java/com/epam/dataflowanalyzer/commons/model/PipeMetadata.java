/*
 * Maps rows of the pipes query into PipeMetadata entities owned by a schema. It is the only entity
 * here whose DatabaseEntity annotation names a technology, snowflake, and gives no order. The
 * mapper reads the schema through SchemaMetadata.rowMapperShallow, sets pipe_name untrimmed, calls
 * setObjectIdentity and then fills the embedded PipeAttributes.
 */
package com.epam.dataflowanalyzer.commons.model;

import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.attributes.PipeAttributes;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.springframework.jdbc.core.RowMapper;

@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Entity(name = "t_pipe_metadata")
@DatabaseEntity(query = "database.query.pipes", technology = "snowflake")
public class PipeMetadata extends DatabaseInventoryObject<PipeMetadata> {

    /**
     * Every pipe must reference a schema, because the join column is non-null.
     */
    @ManyToOne
    @JoinColumn(name = "schema_id", nullable = false)
    @Getter
    private SchemaMetadata schema;
    /**
     * Ignored by equals, hashCode and toString, so pipes are compared by the inherited fields and
     * the schema.
     */
    @Embedded
    @Getter
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private PipeAttributes attributes;

    /**
     * Both delegate mappers are created once and reused for every row. The pipe_name column passes
     * through as read, so surrounding spaces are kept.
     */
    public static RowMapper<PipeMetadata> rowMapper(SessionProperties sessionProperties) {
        var schemaMetadataRowMapper = SchemaMetadata.rowMapperShallow(sessionProperties);
        var attributesRowMapper = PipeAttributes.rowMapper();
        return (rs, rowNum) -> new PipeMetadata()
                .setSchema(schemaMetadataRowMapper.mapRow(rs, rowNum))
                .setObjectName(rs.getString("pipe_name"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }

    public PipeMetadata setSchema(SchemaMetadata schema) {
        this.schema = schema;
        return this;
    }

    public PipeMetadata setAttributes(PipeAttributes attributes) {
        this.attributes = attributes;
        return this;
    }
}
