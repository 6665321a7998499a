/*
 * Holds size, row, partition, trigger, constraint and virtual-table attributes of a database
 * table, mapped to columns through JPA annotations. A Spring JDBC RowMapper builds one fresh
 * instance per result row, filling every field through chained setters. The class is Serializable,
 * so its field set and serialVersionUID together decide compatibility of stored or transmitted
 * instances.
 */
package com.epam.dataflowanalyzer.commons.model.attributes;

import com.epam.dataflowanalyzer.commons.core.converter.collection.JsonSetConverter;
import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Optional;
import java.util.Set;

import lombok.Data;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

/**
 * With chain=true each Lombok setter returns this, which rowMapper depends on to populate an
 * instance in a single expression.
 */
@Data
@Accessors(chain = true)
public class TableAttributes implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    @Serial
    private static final long serialVersionUID = 6897843947830301216L;

    @Column(name = "size_mb")
    private Double sizeMb;

    @Column(name = "row_count")
    private Long rowCount;

    @Column(name = "partition_count")
    private Integer partitionCount;

    /**
     * The set is persisted in a JSON-typed column through JsonSetConverter rather than as a
     * separate table.
     */
    @Convert(converter = JsonSetConverter.class)
    @Column(name = "trigger_list", columnDefinition = "JSON")
    private Set<String> triggerList;

    @Column(name = "is_external")
    private Boolean isExternal;

    @Column(name = "has_nested_triggers")
    private Boolean hasNestedTriggers;

    @Column(name = "constraint_count")
    private Integer constraintCount;

    /**
     * rowMapper fills this from the size of the parsed trigger list, not from a trigger_count
     * column: a list of three names gives 3, and a null list gives 0.
     */
    @Column(name = "trigger_count")
    private Integer triggerCount;

    @Column(name = "is_ddl_encrypted")
    private Boolean isDdlEncrypted;

    @Column(name = "is_virtual")
    private Boolean isVirtual;

    @Column(name = "virtual_last_refresh")
    private LocalDateTime virtualLastRefresh;

    @Column(name = "virtual_last_refresh_by")
    private String virtualLastRefreshBy;

    @Column(name = "created_date")
    private LocalDateTime createdDate;

    /**
     * JDBC getDouble, getLong, getInt and getBoolean return 0 or false for SQL NULL, so those
     * fields come back non-null even when the column is empty.
     */
    public static RowMapper<TableAttributes> rowMapper() {

        // The trigger count is derived from the trigger list; the virtual-table columns are read via getColumnOrNull
        return (rs, rowNum) -> new TableAttributes()
                .setSizeMb(rs.getDouble("size_mb"))
                .setRowCount(rs.getLong("row_count"))
                .setPartitionCount(rs.getInt("partition_count"))
                .setTriggerList(InventoryUtils.convertJsonToNullableSet(rs.getString("trigger_list")))
                .setHasNestedTriggers(rs.getBoolean("has_nested_triggers"))
                .setConstraintCount(rs.getInt("constraint_count"))
                .setTriggerCount(Optional.ofNullable(InventoryUtils
                                .convertJsonToNullableSet(rs.getString("trigger_list")))
                        .map(Set::size)
                        .orElse(0))
                .setIsDdlEncrypted(rs.getBoolean("is_ddl_encrypted"))
                .setIsExternal(rs.getBoolean("is_external"))
                .setIsVirtual(InventoryUtils.getColumnOrNull(() -> rs.getBoolean("is_virtual")))
                .setVirtualLastRefresh(InventoryUtils.convertToLocalDateTime(InventoryUtils.getColumnOrNull(()
                        -> rs.getTimestamp("virtual_last_refresh"))))
                .setVirtualLastRefreshBy(InventoryUtils.getColumnOrNull(() -> rs.getString("virtual_last_refresh_by")))
                .setCreatedDate(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("created_date")));
    }
}
