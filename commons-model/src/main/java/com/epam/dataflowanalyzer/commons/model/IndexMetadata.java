/*
 * Maps rows of the indexes query into IndexMetadata entities linked to both a table and a schema.
 * A single DatabaseMetadata taken from the row is shared by two separately built schemas, one
 * named by table_schema_name for the table and one named by index_schema_name for the index. Each
 * nested object gets its name before its setObjectIdentity call. The index itself, however, is
 * named only after its identity is set, because an unnamed index borrows its object id.
 */
package com.epam.dataflowanalyzer.commons.model;

import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.attributes.IndexAttributes;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import java.util.Optional;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.springframework.jdbc.core.RowMapper;

import static com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils.getTrimmedStrOrNull;

@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Entity(name = "t_index_metadata")
@DatabaseEntity(query = "database.query.indexes", order = 8)
public class IndexMetadata extends DatabaseInventoryObject<IndexMetadata> {

    /**
     * Unlike the parents of the other entities here, neither the schema nor the table join column
     * is declared non-null.
     */
    @ManyToOne
    @JoinColumn(name = "schema_id")
    @Getter
    private SchemaMetadata schema;
    @ManyToOne
    @JoinColumn(name = "table_id")
    @Getter
    private TableMetadata table;

    @Embedded
    @Getter
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private IndexAttributes attributes;

    public static RowMapper<IndexMetadata> rowMapper(SessionProperties sessionProperties) {
        var databaseInstanceRowMapper = DatabaseMetadata.rowMapperShallow(sessionProperties);
        var attributesRowMapper = IndexAttributes.rowMapper();
        // Unlike the other mappers, this one needs a block body, because the name step reads the
        // object id produced by the preceding chain.
        return (rs, rowNum) -> {
            // Mapped once and passed to both schemas below, so the table's schema and the index's
            // schema reference the same database object.
            var databaseInstance = databaseInstanceRowMapper.mapRow(rs, rowNum);

            // Names are trimmed through getTrimmedStrOrNull before each nested setObjectIdentity.
            // The index's own identity is set while its name is still unset.
            var indexMetadata = new IndexMetadata()
                    .setTable(new TableMetadata()
                            .setSchema(new SchemaMetadata().setDatabase(databaseInstance)
                                    .setObjectName(getTrimmedStrOrNull(rs.getString("table_schema_name")))
                                    .setObjectIdentity(sessionProperties))
                            .setObjectName(getTrimmedStrOrNull(rs.getString("table_name")))
                            .setObjectIdentity(sessionProperties))
                    .setSchema(new SchemaMetadata().setDatabase(databaseInstance)
                            .setObjectName(getTrimmedStrOrNull(rs.getString("index_schema_name")))
                            .setObjectIdentity(sessionProperties))
                    .setObjectIdentity(sessionProperties)
                    .setAttributes(attributesRowMapper.mapRow(rs, rowNum));

            // Unnamed indexes get a name derived from their object id
            indexMetadata.setObjectName(Optional.ofNullable(rs.getString("index_name"))
                    .map(String::trim)
                    .orElse("default_" + indexMetadata.getObjectId()));

            // A non-null index_name is only trimmed, so a name made of spaces becomes an empty
            // string rather than the default. Only a SQL NULL falls back, for example to
            // default_42 when getObjectId returns 42.
            return indexMetadata;
        };
    }

    public IndexMetadata setSchema(SchemaMetadata schema) {
        this.schema = schema;
        return this;
    }

    public IndexMetadata setTable(TableMetadata table) {
        this.table = table;
        return this;
    }

    public IndexMetadata setAttributes(IndexAttributes attributes) {
        this.attributes = attributes;
        return this;
    }
}
