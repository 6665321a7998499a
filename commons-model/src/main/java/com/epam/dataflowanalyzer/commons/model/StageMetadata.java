/*
 * Maps a stage row into an entity tied to one schema, with its details held in embedded
 * StageAttributes; the entity annotation names the technology "snowflake". rowMapper creates the
 * schema and attribute mappers once and reuses them for every row, chaining setters that return
 * the object.
 */
package com.epam.dataflowanalyzer.commons.model;

import static lombok.AccessLevel.PRIVATE;

import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.attributes.StageAttributes;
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
@DatabaseEntity(query = "database.query.stages", technology = "snowflake")
@Entity(name = "t_stage_metadata")
public class StageMetadata extends DatabaseInventoryObject<StageMetadata> {

    /**
     * The schema_id join column is declared not null, and the schema is the only own field in
     * equals and toString.
     */
    @ManyToOne
    @JoinColumn(name = "schema_id", nullable = false)
    @EqualsAndHashCode.Include
    @ToString.Include
    SchemaMetadata schema;

    @Embedded
    StageAttributes attributes;

    public static RowMapper<StageMetadata> rowMapper(SessionProperties sessionProperties) {
        var schemaMetadataRowMapper = SchemaMetadata.rowMapperShallow(sessionProperties);
        RowMapper<StageAttributes> attributesRowMapper = StageAttributes.rowMapper();
        // stage_name is used as read, without trimming; setObjectIdentity runs after schema and
        // name are set and before the attributes are mapped, all from the current row.
        return (rs, rowNum) -> new StageMetadata()
                .setSchema(schemaMetadataRowMapper.mapRow(rs, rowNum))
                .setObjectName(rs.getString("stage_name"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }
}
