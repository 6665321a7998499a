/*
 * Turns one row of the table-constraints query into a constraint whose source table, and optional
 * target table, each sit inside a schema inside the row's database. Names are read from fixed
 * column labels, so the query must supply source_schema_name, source_table_name,
 * target_schema_name, target_table_name, constraint_name, the database_name column read by the
 * shallow database mapper, and the columns the attribute mapper needs.
 */
package com.epam.dataflowanalyzer.commons.model;

import com.epam.dataflowanalyzer.commons.model.annotation.DatabaseEntity;
import com.epam.dataflowanalyzer.commons.model.attributes.ConstraintAttributes;
import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToOne;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.SneakyThrows;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Data
@Entity(name = "t_table_constraint_metadata")
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@DatabaseEntity(query = "database.query.table-constraints", order = 12)
public class ConstraintMetadata extends DatabaseInventoryObject<ConstraintMetadata> {

    /**
     * Mandatory; the mapper always builds it, even for a constraint with no target.
     */
    @ManyToOne
    @JoinColumn(name = "source_table_id", nullable = false)
    private TableMetadata sourceTable;
    /**
     * Null for constraints without a target table; it is left out of equals and toString, so two
     * constraints that differ only in target compare equal.
     */
    @OneToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "target_table_id")
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private TableMetadata targetTable;
    /**
     * Extra constraint properties, also excluded from equality, so identity rests on the inherited
     * fields plus the source table.
     */
    @Embedded
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private ConstraintAttributes attributes;

    /**
     * Builds the database and attribute mappers once, then returns a lambda that applies them to
     * each row.
     */
    @SneakyThrows
    public static RowMapper<ConstraintMetadata> rowMapper(SessionProperties sessionProperties) {
        RowMapper<DatabaseMetadata> databaseInstanceRowMapper = DatabaseMetadata.rowMapperShallow(sessionProperties);
        RowMapper<ConstraintAttributes> attributesRowMapper = ConstraintAttributes.rowMapper();
        return (rs, rowNum) -> {

            // One database object per row is shared by the source and target schemas, so both
            // point at the same instance.
            DatabaseMetadata databaseInstance = databaseInstanceRowMapper.mapRow(rs, rowNum);
            // A target table is built only when the row names one: primary-key, unique and check
            // constraints leave it null. Every name is run through getTrimmedStrOrNull. Every nested
            // object gets the same session identity.
            String targetTableName = InventoryUtils.getTrimmedStrOrNull(rs.getString("target_table_name"));
            // Example: a row with target_table_name null yields a null targetTable; a row with '
            // ORDERS ' yields a target table named ORDERS, because setObjectName trims, inside the
            // schema named by target_schema_name.
            return new ConstraintMetadata()
                    .setSourceTable(new TableMetadata()
                            .setSchema(new SchemaMetadata()
                                    .setDatabase(databaseInstance)
                                    .setObjectName(InventoryUtils.getTrimmedStrOrNull(rs.getString("source_schema_name")))
                                    .setObjectIdentity(sessionProperties))
                            .setObjectName(InventoryUtils.getTrimmedStrOrNull(rs.getString("source_table_name")))
                            .setObjectIdentity(sessionProperties))
                    .setTargetTable(targetTableName == null ? null : new TableMetadata()
                            .setSchema(new SchemaMetadata()
                                    .setDatabase(databaseInstance)
                                    .setObjectName(InventoryUtils.getTrimmedStrOrNull(rs.getString("target_schema_name")))
                                    .setObjectIdentity(sessionProperties))
                            .setObjectName(targetTableName)
                            .setObjectIdentity(sessionProperties))
                    .setObjectName(InventoryUtils.getTrimmedStrOrNull(rs.getString("constraint_name")))
                    .setObjectIdentity(sessionProperties)
                    .setAttributes(attributesRowMapper.mapRow(rs, rowNum));
        };
    }
}
