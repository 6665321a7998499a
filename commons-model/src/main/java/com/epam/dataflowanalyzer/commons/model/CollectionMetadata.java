/*
 * Holds one collection type of a schema in the inventory, linked to its parent SchemaMetadata and
 * carrying CollectionAttributes. rowMapper maps each JDBC row in one pass: the shallow schema
 * mapper and the attributes mapper read their columns from that same row, the name comes from
 * type_name, and setObjectIdentity receives the captured session properties.
 */
package com.epam.dataflowanalyzer.commons.model;

import static com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils.getTrimmedStrOrNull;

import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.attributes.CollectionAttributes;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.SneakyThrows;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

/**
 * Entity representing collection
 */
@Accessors(chain = true)
@Setter
@Getter
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
@Entity(name = "t_collection_metadata")
@DatabaseEntity(query = "database.query.collections", order = 10)
public class CollectionMetadata extends DatabaseInventoryObject<CollectionMetadata> {
    /**
     * schema_id is declared not nullable; the schema reference joins the superclass fields in
     * equals, hashCode and toString, so collections under schemas that are not equal never compare
     * equal.
     */
    @ManyToOne
    @JoinColumn(name = "schema_id", nullable = false)
    @EqualsAndHashCode.Include
    @ToString.Include
    private SchemaMetadata schema;
    @Embedded
    private CollectionAttributes attributes;

    @SneakyThrows
    public static RowMapper<CollectionMetadata> rowMapper(SessionProperties sessionProperties) {
        // Both sub-mappers are created once per call and shared by every row the lambda maps.
        final var schemaRowMapper = SchemaMetadata.rowMapperShallow(sessionProperties);
        final var attributesRowMapper = CollectionAttributes.rowMapper();
        // The name is taken from type_name rather than a collection-named column, and passed
        // through getTrimmedStrOrNull.
        return (rs, rowNum) -> new CollectionMetadata()
                .setSchema(schemaRowMapper.mapRow(rs, rowNum))
                .setObjectName(getTrimmedStrOrNull(rs.getString("type_name")))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }
}
