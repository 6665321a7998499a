/*
 * Maps a stream row into an entity carrying a schema, stream attributes, dependency attributes and
 * processing attributes, plus two in-memory sets of related views and read tables. rowMapper
 * builds its three row mappers once per call and reuses them for each row, chaining setters that
 * return the object. Only the schema and the inherited parts take part in equals and toString.
 */
package com.epam.dataflowanalyzer.commons.model;

import static lombok.AccessLevel.PRIVATE;

import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.attributes.StreamMetadataAttributes;
import com.epam.dataflowanalyzer.commons.model.processing.DatabaseDependenciesAttributes;
import com.epam.dataflowanalyzer.commons.model.processing.DatabaseProcessingAttributes;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.google.common.collect.Sets;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Transient;

import java.util.Set;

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
@DatabaseEntity(query = "database.query.streams", technology = "snowflake")
@Entity(name = "t_stream_metadata")
public class StreamMetadata extends DatabaseInventoryObject<StreamMetadata> {

    /**
     * schema_id is not marked nullable=false here, so the mapping allows a stream with no schema.
     */
    @ManyToOne
    @JoinColumn(name = "schema_id")
    @EqualsAndHashCode.Include
    @ToString.Include
    SchemaMetadata schema;

    @Embedded
    StreamMetadataAttributes attributes;

    @Embedded
    DatabaseDependenciesAttributes dependenciesAttributes;

    @Embedded
    DatabaseProcessingAttributes processingAttributes;

    /**
     * These transient sets are not persisted and rowMapper never fills them; being final and
     * created empty, they are never null, and Lombok gives them getters but no setters, so callers
     * add to them in place.
     */
    @Transient
    final Set<ViewMetadata> views = Sets.newHashSet();

    @Transient
    final Set<TableMetadata> readTables = Sets.newHashSet();

    public static RowMapper<StreamMetadata> rowMapper(SessionProperties sessionProperties) {
        var schemaRowMapper = SchemaMetadata.rowMapperShallow(sessionProperties);
        var attributesRowMapper = StreamMetadataAttributes.rowMapper();
        var dependenciesAttributesRowMapper = DatabaseDependenciesAttributes.rowMapper();
        // The object name comes from the name column as read, while processingAttributes come from
        // DatabaseProcessingAttributes.create with the session properties rather than from the
        // row; the dependency attributes are mapped from the same row last.
        return (rs, rowNum) -> new StreamMetadata()
                .setSchema(schemaRowMapper.mapRow(rs, rowNum))
                .setObjectName(rs.getString("name"))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum))
                .setProcessingAttributes(DatabaseProcessingAttributes.create(sessionProperties))
                .setDependenciesAttributes(dependenciesAttributesRowMapper.mapRow(rs, rowNum));
    }
}
