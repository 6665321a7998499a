/*
 * Embedded audit-log values: a scope schema, an execution time, and five sets of dependency
 * objects. The sets are stored as JSON columns through JsonSetConverter. Because Lombok equality
 * covers every field, two instances are equal only if all sets match too.
 */
package com.epam.dataflowanalyzer.commons.model.attributes;

import com.epam.dataflowanalyzer.commons.core.converter.collection.JsonSetConverter;
import com.epam.dataflowanalyzer.commons.model.dependencies.DependencyObject;
import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@Accessors(chain = true)
public class AuditLogAttributes implements Serializable {

    /**
     * Fixed so serialized instances stay compatible while the field layout is unchanged.
     */
    private static final long serialVersionUID = 3370108764328642049L;

    @Column(name = "scope_schema")
    private String scopeSchema;

    @Convert(converter = JsonSetConverter.class)
    @Column(name = "table_list", columnDefinition = "JSON")
    private Set<DependencyObject> tableList;

    @Convert(converter = JsonSetConverter.class)
    @Column(name = "read_table_list", columnDefinition = "JSON")
    private Set<DependencyObject> readTableList;

    @Convert(converter = JsonSetConverter.class)
    @Column(name = "modify_table_list", columnDefinition = "JSON")
    private Set<DependencyObject> modifyTableList;

    @Convert(converter = JsonSetConverter.class)
    @Column(name = "routine_list", columnDefinition = "JSON")
    private Set<DependencyObject> routineList;

    @Convert(converter = JsonSetConverter.class)
    @Column(name = "view_list", columnDefinition = "JSON")
    private Set<DependencyObject> viewList;

    @Column(name = "execution_dt")
    private LocalDateTime executionDate;

    /**
     * Fills only scopeSchema and executionDate, so the five dependency sets stay null. It reads
     * the execution_date result column, while the entity column is execution_dt, and converts the
     * timestamp through InventoryUtils.
     */
    public static RowMapper<AuditLogAttributes> rowMapper() {
        return (rs, rowNum) -> new AuditLogAttributes()
                .setScopeSchema(rs.getString("scope_schema"))
                .setExecutionDate(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("execution_date")));
    }
}
