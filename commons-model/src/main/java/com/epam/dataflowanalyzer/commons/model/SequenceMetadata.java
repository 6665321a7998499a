/*
 * Maps a sequence row from a JDBC result set into a persisted entity that belongs to one schema,
 * with its details in embedded SequenceAttributes. rowMapper builds the schema and attribute
 * mappers once, then each row yields a new SequenceMetadata filled through chained setters, which
 * return the object because of the chain accessors. Equality and toString use the superclass parts
 * plus the schema only.
 */
package com.epam.dataflowanalyzer.commons.model;

import static lombok.AccessLevel.PRIVATE;

import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.attributes.SequenceAttributes;
import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;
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
@DatabaseEntity(query = "database.query.sequences", order = 7)
@Entity(name = "t_sequence_metadata")
public class SequenceMetadata extends DatabaseInventoryObject<SequenceMetadata> {

    /**
     * The schema_id join column is declared not null, and the schema is the only own field in
     * equals, so sequences with the same inherited state in different schemas are unequal.
     */
    @ManyToOne
    @JoinColumn(name = "schema_id", nullable = false)
    @EqualsAndHashCode.Include
    @ToString.Include
    SchemaMetadata schema;

    @Embedded
    SequenceAttributes attributes;

    public static RowMapper<SequenceMetadata> rowMapper(SessionProperties sessionProperties) {
        var schemaRowMapper = SchemaMetadata.rowMapperShallow(sessionProperties);
        RowMapper<SequenceAttributes> attributesRowMapper = SequenceAttributes.rowMapper();
        // Every value is read from the same current row, so the query must supply the schema
        // columns, sequence_name and the attribute columns; the name passes through
        // getTrimmedStrOrNull, and setObjectIdentity runs after schema and name are set.
        return (rs, rowNum) -> new SequenceMetadata()
                .setSchema(schemaRowMapper.mapRow(rs, rowNum))
                .setObjectName(InventoryUtils.getTrimmedStrOrNull(rs.getString("sequence_name")))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }
}
