/*
 * Maps table rows into entities tied to a schema, offering a full mapper that also reads
 * TableAttributes and a shallow one that stops at schema, name and identity. Both build the schema
 * mapper once per call and reuse it for every row, and both pass table_name through
 * getTrimmedStrOrNull. Only the schema and the inherited parts feed equals and toString.
 */
package com.epam.dataflowanalyzer.commons.model;

import static lombok.AccessLevel.PRIVATE;

import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.attributes.TableAttributes;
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
import lombok.extern.slf4j.Slf4j;

import org.springframework.jdbc.core.RowMapper;

@Slf4j
@Getter
@Setter
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
@FieldDefaults(level = PRIVATE)
@NoArgsConstructor
@DatabaseEntity(query = "database.query.tables", important = true, order = 4)
@Entity(name = "t_table_metadata")
public class TableMetadata extends DatabaseInventoryObject<TableMetadata> {

    /**
     * schema_id is not marked nullable=false, so the mapping allows a table with no schema.
     */
    @ManyToOne
    @JoinColumn(name = "schema_id")
    @EqualsAndHashCode.Include
    @ToString.Include
    SchemaMetadata schema;

    @Embedded
    TableAttributes attributes;

    public static RowMapper<TableMetadata> rowMapper(SessionProperties sessionProperties) {
        RowMapper<SchemaMetadata> schemaRowMapper = SchemaMetadata.rowMapperShallow(sessionProperties);
        RowMapper<TableAttributes> tableAttributesRowMapper = TableAttributes.rowMapper();

        // Here the attributes are set before setObjectIdentity, the reverse of the sequence
        // mapper, so identity is applied last.
        return (rs, rowNum) -> new TableMetadata()
                .setSchema(schemaRowMapper.mapRow(rs, rowNum))
                .setObjectName(InventoryUtils.getTrimmedStrOrNull(rs.getString("table_name")))
                .setAttributes(tableAttributesRowMapper.mapRow(rs, rowNum))
                .setObjectIdentity(sessionProperties);
    }

    public static RowMapper<TableMetadata> rowMapperShallow(SessionProperties sessionProperties) {
        RowMapper<SchemaMetadata> schemaRowMapper = SchemaMetadata.rowMapperShallow(sessionProperties);

        // Leaves attributes null, so the query behind this mapper needs only the schema columns
        // and table_name, and callers must not expect attributes on its results.
        return (rs, rowNum) -> new TableMetadata()
                .setSchema(schemaRowMapper.mapRow(rs, rowNum))
                .setObjectName(InventoryUtils.getTrimmedStrOrNull(rs.getString("table_name")))
                .setObjectIdentity(sessionProperties);
    }
}
