/*
 * Carries the analysed properties of a database view: encryption and materialisation flags, the
 * tables, views and routines it depends on, size and join counts, a status and a creation time.
 * The fields map to JPA columns, with the three dependency sets stored as JSON through a
 * converter. The static row mapper fills an instance from a JDBC result set using the same column
 * names. Chained setters let the mapper build the object in one expression.
 */
package com.epam.dataflowanalyzer.commons.model.attributes;

import com.epam.dataflowanalyzer.commons.core.converter.collection.JsonSetConverter;
import com.epam.dataflowanalyzer.commons.model.dependencies.DependencyObject;
import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.SneakyThrows;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Setter
@Getter
@EqualsAndHashCode
@ToString
@Accessors(chain = true)
public class ViewAttributes implements Serializable {

    @Serial
    private static final long serialVersionUID = 3528093933245583651L;

    @Column(name = "is_encrypted")
    private Boolean isEncrypted;

    /**
     * Each dependency set lives in a single JSON column, converted by JsonSetConverter on the JPA
     * path; the JDBC mapper below parses the same column text itself via InventoryUtils.
     */
    @Convert(converter = JsonSetConverter.class)
    @Column(name = "table_list", columnDefinition = "JSON")
    private Set<DependencyObject> tableList;

    @Convert(converter = JsonSetConverter.class)
    @Column(name = "view_list", columnDefinition = "JSON")
    private Set<DependencyObject> viewList;

    @Convert(converter = JsonSetConverter.class)
    @Column(name = "routine_list", columnDefinition = "JSON")
    private Set<DependencyObject> routineList;

    @Column(name = "line_count")
    private Integer lineCount;

    @Column(name = "char_count")
    private Integer charCount;

    @Column(name = "comments_char_count")
    private Integer commentsCharCount;

    @Column(name = "is_materialised")
    private Boolean isMaterialised;

    @Column(name = "has_udf")
    private Boolean hasUDF;

    @Column(name = "complex_sql_statements_count")
    private Integer complexSqlStatementsCount;

    @Column(name = "join_count")
    private Integer joinCount;

    @Column(name = "non_ansi_join_count")
    private Integer nonAnsiJoinCount;

    @Column(name = "object_status")
    private ObjectStatus status;

    @Column(name = "created_date")
    private LocalDateTime createdDate;


    @SneakyThrows
    public static RowMapper<ViewAttributes> rowMapper() {
        // The boolean and integer getters return false or 0 for SQL NULL, so those fields never
        // come back null from this mapper.
        return ((rs, rowNum) -> new ViewAttributes()
                .setIsEncrypted(rs.getBoolean("is_encrypted"))
                .setIsMaterialised(rs.getBoolean("is_materialised"))
                .setStatus(ObjectStatus.valueOf(rs.getString("object_status")))
                .setHasUDF(rs.getBoolean("has_udf"))
                .setComplexSqlStatementsCount(rs.getInt("complex_sql_statements_count"))
                .setJoinCount(rs.getInt("join_count"))
                .setNonAnsiJoinCount(rs.getInt("non_ansi_join_count"))
                .setTableList(InventoryUtils.convertDependencyObject(rs.getString("table_list")))
                .setViewList(InventoryUtils.convertDependencyObject(rs.getString("view_list")))
                .setRoutineList(InventoryUtils.convertDependencyObject(rs.getString("routine_list")))
                .setLineCount(rs.getInt("line_count"))
                .setCharCount(rs.getInt("char_count"))
                .setCommentsCharCount(rs.getInt("comments_char_count"))
                .setCreatedDate(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("created_date"))));
    }

}
