/*
 * Persistent record of one database script, owned by a schema, with embedded dependency,
 * processing, extraction and script attributes. rowMapper builds it from a result-set row. It
 * reuses the shallow schema mapper for the parent and reads the name from script_name. It takes
 * the SQL technology from the session properties rather than from the row.
 */
package com.epam.dataflowanalyzer.commons.model;

import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.attributes.ScriptAttributes;
import com.epam.dataflowanalyzer.commons.model.processing.DatabaseDependenciesAttributes;
import com.epam.dataflowanalyzer.commons.model.processing.DatabaseExtractionAttributes;
import com.epam.dataflowanalyzer.commons.model.processing.DatabaseProcessingAttributes;
import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;
import com.epam.dataflowanalyzer.commons.parser.model.annotation.ParserEntity;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import jakarta.persistence.Column;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Data
@Accessors(chain = true)
@Entity(name = "t_script_metadata")
@ParserEntity(name = "script")
@DatabaseEntity(query = "database.query.scripts")
@EqualsAndHashCode(of = "schema", callSuper = true)
@ToString(of = "schema", callSuper = true)
public class ScriptMetadata extends DatabaseInventoryObject<ScriptMetadata> {

    @ManyToOne
    @JoinColumn(name = "schema_id", nullable = false)
    private SchemaMetadata schema;

    /**
     * Filled from the session's technology, not from a column, so every script mapped in one
     * session gets the same value.
     */
    @Column(name = "sql_technology")
    private String sqlTechnology;

    @Embedded
    private DatabaseDependenciesAttributes dependenciesAttributes;

    @Embedded
    private DatabaseProcessingAttributes processingAttributes;

    @Embedded
    private DatabaseExtractionAttributes extractionAttributes;

    @Embedded
    private ScriptAttributes attributes;

    /**
     * Child mappers are created once and shared across rows; no extraction attributes mapper is
     * built, because that group is set to a new empty object per row.
     */
    public static RowMapper<ScriptMetadata> rowMapper(final SessionProperties sessionProperties) {
        final RowMapper<SchemaMetadata> schemaRowMapper = SchemaMetadata.rowMapperShallow(sessionProperties);
        final RowMapper<ScriptAttributes> attributesRowMapper = ScriptAttributes.rowMapper();
        final RowMapper<DatabaseDependenciesAttributes> dependenciesAttributesRowMapper = DatabaseDependenciesAttributes.rowMapper();
        // Called without session properties, unlike the routine mapper's processing mapper.
        final RowMapper<DatabaseProcessingAttributes> processingAttributesRowMapper = DatabaseProcessingAttributes.rowMapper();
        return (rs, rowNum) -> new ScriptMetadata()
            .setSchema(schemaRowMapper.mapRow(rs, rowNum))
            .setObjectIdentity(sessionProperties)
            .setSqlTechnology(sessionProperties.getTechnology())
            .setObjectName(InventoryUtils.getTrimmedStrOrNull(rs.getString("script_name")))
            .setProcessingAttributes(processingAttributesRowMapper.mapRow(rs, rowNum))
            .setDependenciesAttributes(dependenciesAttributesRowMapper.mapRow(rs, rowNum))
            .setExtractionAttributes(new DatabaseExtractionAttributes())
            .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }
}
