/*
 * Holds one table column in the inventory, linked to its parent TableMetadata and carrying
 * ColumnAttributes. rowMapper builds each column from a single JDBC row: a shallow table mapper
 * and the attributes mapper both read from that row, the name comes from column_name via
 * getTrimmedStrOrNull, and setObjectIdentity receives the session properties captured by the
 * lambda.
 */
package com.epam.dataflowanalyzer.commons.model;

import static com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils.getTrimmedStrOrNull;

import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.attributes.ColumnAttributes;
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

@Accessors(chain = true)
@Setter
@Getter
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
@Entity(name = "t_column_metadata")
@DatabaseEntity(query = "database.query.columns", order = 5, important = true)
public class ColumnMetadata extends DatabaseInventoryObject<ColumnMetadata> {
    /**
     * table_id is declared not nullable; the table reference, with the superclass fields, decides
     * equals and hashCode, so columns under tables that are not equal never compare equal.
     */
    @ManyToOne
    @JoinColumn(name = "table_id", nullable = false)
    @EqualsAndHashCode.Include
    @ToString.Include
    private TableMetadata table;
    @Embedded
    private ColumnAttributes attributes;

    @SneakyThrows
    public static RowMapper<ColumnMetadata> rowMapper(SessionProperties sessionProperties) {
        // Created once per rowMapper call and reused for each row, reading the parent table's
        // columns from the same row as the column's own.
        final var tableRowMapperShallow = TableMetadata.rowMapperShallow(sessionProperties);
        final var attributesRowMapper = ColumnAttributes.rowMapper();
        return (rs, rowNum) -> new ColumnMetadata()
                .setTable(tableRowMapperShallow.mapRow(rs, rowNum))
                .setObjectName(getTrimmedStrOrNull(rs.getString("column_name")))
                .setObjectIdentity(sessionProperties)
                .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
    }
}
