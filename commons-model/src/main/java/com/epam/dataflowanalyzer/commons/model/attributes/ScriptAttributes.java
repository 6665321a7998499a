/*
 * Holds static-analysis metrics for a script: line, character, control-flow and query counts, plus
 * the sets of imports, functions and dependency objects it references. Scalar metrics map to plain
 * columns, and each set is stored in a JSON column through JsonSetConverter. Chained Lombok
 * setters return the instance. rowMapper is a lighter JDBC path that fills only the script type
 * and leaves every other field at its initial value.
 */
package com.epam.dataflowanalyzer.commons.model.attributes;

import com.epam.dataflowanalyzer.commons.core.converter.collection.JsonSetConverter;
import com.epam.dataflowanalyzer.commons.model.dependencies.DependencyObject;
import com.google.common.collect.Sets;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;

import java.io.Serializable;
import java.util.Set;

import lombok.Data;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Data
@Accessors(chain = true)
public class ScriptAttributes implements Serializable {

    private static final long serialVersionUID = -4808088681767463600L;

    @Column(name = "type")
    private String type;

    @Column(name = "line_count")
    private Integer lineCount;

    @Column(name = "char_count")
    private Integer charCount;

    @Column(name = "control_flow_count")
    private Integer controlFlowCount;

    @Column(name = "comments_char_count")
    private Integer commentsCharCount;

    @Column(name = "has_dynamic_sql")
    private Boolean hasDynamicSql;

    @Column(name = "argument_count")
    private Integer argumentCount;

    @Column(name = "query_result_assignments_count")
    private Integer queryResultAssignmentsCount;

    @Column(name = "queries_to_script_ratio")
    private Double queriesToScriptRatio;

    @Column(name = "queries_count")
    private Integer queriesCount;

    @Convert(converter = JsonSetConverter.class)
    @Column(name = "import_list", columnDefinition = "JSON")
    private Set<String> importList;

    @Convert(converter = JsonSetConverter.class)
    @Column(name = "function_list", columnDefinition = "JSON")
    private Set<String> functionList;

    /**
     * The five DependencyObject sets start as empty HashSets, so a new or row-mapped instance
     * returns empty sets from them. importList and functionList start as null.
     */
    @Convert(converter = JsonSetConverter.class)
    @Column(name = "table_list", columnDefinition = "JSON")
    private Set<DependencyObject> tableList = Sets.newHashSet();

    @Convert(converter = JsonSetConverter.class)
    @Column(name = "read_table_list", columnDefinition = "JSON")
    private Set<DependencyObject> readTableList = Sets.newHashSet();

    @Convert(converter = JsonSetConverter.class)
    @Column(name = "modify_table_list", columnDefinition = "JSON")
    private Set<DependencyObject> modifyTableList = Sets.newHashSet();

    @Convert(converter = JsonSetConverter.class)
    @Column(name = "routine_list", columnDefinition = "JSON")
    private Set<DependencyObject> routineList = Sets.newHashSet();

    @Convert(converter = JsonSetConverter.class)
    @Column(name = "view_list", columnDefinition = "JSON")
    private Set<DependencyObject> viewList = Sets.newHashSet();

    public static RowMapper<ScriptAttributes> rowMapper() {
        // Reads the column script_type, not the type column that the JPA mapping uses, so a query
        // feeding this mapper must return it under that name. All counts stay null, and the lists
        // stay null or empty.
        return (rs, rowNum) -> new ScriptAttributes()
            .setType(rs.getString("script_type"));
    }
}
