/*
 * Maps rows of the dictionaries query into DictionaryMetadata entities that belong to a schema.
 * One row supplies three things: the parent schema, read through the shallow SchemaMetadata
 * mapper, the dictionary name and the embedded DictionaryAttributes. The parent is set before
 * setObjectIdentity runs and the attributes after it, and equality ignores the attributes.
 */
package com.epam.dataflowanalyzer.commons.model;

import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.attributes.DictionaryAttributes;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.springframework.jdbc.core.RowMapper;

import static com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils.getTrimmedStrOrNull;

@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Entity(name = "t_dictionary_metadata")
@DatabaseEntity(query = "database.query.dictionaries", order = 15)
public class DictionaryMetadata extends DatabaseInventoryObject<DictionaryMetadata> {

    /**
     * The join column is declared non-null, so a dictionary cannot be persisted without its
     * schema.
     */
    @ManyToOne
    @JoinColumn(name = "schema_id", nullable = false)
    @Getter
    private SchemaMetadata schema;
    /**
     * Left out of equals, hashCode and toString. Two dictionaries that differ only in their
     * attributes compare equal when the inherited fields match.
     */
    @Embedded
    @Getter
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private DictionaryAttributes attributes;

    /**
     * Both helper mappers are built once per call to this method and shared by every row the
     * returned lambda maps.
     */
    public static RowMapper<DictionaryMetadata> rowMapper(SessionProperties sessionProperties) {
        var schemaRowMapper = SchemaMetadata.rowMapperShallow(sessionProperties);
        var dictionaryAttributesRowMapper = DictionaryAttributes.rowMapper();

        // The schema and the name are set before setObjectIdentity and the attributes after it.
        // The dictionary_name column is trimmed, and a null value stays null.
        return (rs, rowNum) -> new DictionaryMetadata()
                .setSchema(schemaRowMapper.mapRow(rs, rowNum))
                .setObjectName(getTrimmedStrOrNull(rs.getString("dictionary_name")))
                .setObjectIdentity(sessionProperties)
                .setAttributes(dictionaryAttributesRowMapper.mapRow(rs, rowNum));
    }

    public DictionaryMetadata setSchema(SchemaMetadata schema) {
        this.schema = schema;
        return this;
    }

    public DictionaryMetadata setAttributes(DictionaryAttributes attributes) {
        this.attributes = attributes;
        return this;
    }
}
