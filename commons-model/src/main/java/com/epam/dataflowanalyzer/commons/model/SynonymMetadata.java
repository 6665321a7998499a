/*
 * Maps a synonym row into an entity tied to one schema, with its details held in embedded
 * SynonymAttributes. rowMapper builds the schema and attribute mappers once and reuses them for
 * each row through chained setters. Only the schema and the inherited parts feed equals and
 * toString.
 */
package com.epam.dataflowanalyzer.commons.model;

import static lombok.AccessLevel.PRIVATE;

import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.attributes.SynonymAttributes;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.FieldDefaults;

import org.springframework.jdbc.core.RowMapper;

@Getter
@Setter
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
@FieldDefaults(level = PRIVATE)
@NoArgsConstructor
@DatabaseEntity(query = "database.query.synonyms", order = 9)
@Entity(name = "t_synonym_metadata")
public class SynonymMetadata extends DatabaseInventoryObject<SynonymMetadata> {

    @Embedded
    SynonymAttributes attributes;

    /**
     * The schema_id join column is declared not null; the attributes field above is left out of
     * equality.
     */
    @ManyToOne
    @JoinColumn(name = "schema_id", nullable = false)
    @EqualsAndHashCode.Include
    @ToString.Include
    SchemaMetadata schema;

    public static RowMapper<SynonymMetadata> rowMapper(SessionProperties sessionProperties) {
        var schemaRowMapper = SchemaMetadata.rowMapperShallow(sessionProperties);
        RowMapper<SynonymAttributes> attributesRowMapper = SynonymAttributes.rowMapper();
        // The object name is taken from ref_base_name as read, with no trimming; setObjectIdentity
        // runs after schema and name are set and before the attributes are mapped from the same
        // row.
        return (rs, rowNum) -> new SynonymMetadata()
                .setSchema(schemaRowMapper.mapRow(rs, rowNum))
                .setObjectName(rs.getString("ref_base_name"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }
}
