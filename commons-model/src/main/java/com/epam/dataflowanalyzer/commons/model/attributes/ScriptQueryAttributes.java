/*
 * Holds numeric metrics about a script or query together with sets of the objects it depends on,
 * each field mapped to a persistence column. Lombok supplies getters, equals, hashCode and
 * toString over all fields, while the hand-written setters return this so a caller can fill an
 * instance in one chained expression. The dependency sets are stored as JSON text through
 * JsonSetConverter, one JSON column per set.
 */
package com.epam.dataflowanalyzer.commons.model.attributes;

import com.epam.dataflowanalyzer.commons.core.converter.collection.JsonSetConverter;
import com.epam.dataflowanalyzer.commons.model.dependencies.DependencyObject;
import com.google.common.collect.Sets;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;

import java.io.Serializable;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class ScriptQueryAttributes implements Serializable {

    /**
     * Fixed serialization version, so serialized instances stay readable after a recompile as long
     * as the field layout remains compatible; change it only when older serialized forms must be
     * rejected.
     */
    private static final long serialVersionUID = -4808088681767463600L;

    /**
     * The counts are boxed Integer, so a count never set stays null rather than 0, and code that
     * unboxes a getter result must handle null.
     */
    @Column(name = "line_count")
    private Integer lineCount;

    @Column(name = "char_count")
    private Integer charCount;

    @Column(name = "control_flow_count")
    private Integer controlFlowCount;

    @Column(name = "comments_char_count")
    private Integer commentsCharCount;

    @Column(name = "select_statement_count")
    private Integer selectStatementCount;

    @Column(name = "merge_statement_count")
    private Integer mergeStatementCount;

    @Column(name = "update_statement_count")
    private Integer updateStatementCount;

    @Column(name = "insert_statement_count")
    private Integer insertStatementCount;

    @Column(name = "delete_statement_count")
    private Integer deleteStatementCount;

    @Column(name = "complex_statement_count")
    private Integer complexStatementCount;

    @Column(name = "join_count")
    private Integer joinCount;

    /**
     * Each dependency set starts as an empty mutable HashSet, so a new instance has empty sets
     * rather than null. Because equals and hashCode include these sets, changing their contents
     * changes the hash code, which breaks lookups if the instance already sits in a hash-based
     * collection.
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

    /**
     * Setters return this so calls can be chained, the same way the row mappers of the other
     * attribute classes build their instances.
     */
    public ScriptQueryAttributes setLineCount(Integer lineCount) {
        this.lineCount = lineCount;
        return this;
    }

    public ScriptQueryAttributes setCharCount(Integer charCount) {
        this.charCount = charCount;
        return this;
    }

    public ScriptQueryAttributes setControlFlowCount(Integer controlFlowCount) {
        this.controlFlowCount = controlFlowCount;
        return this;
    }

    public ScriptQueryAttributes setCommentsCharCount(Integer commentsCharCount) {
        this.commentsCharCount = commentsCharCount;
        return this;
    }

    public ScriptQueryAttributes setSelectStatementCount(Integer selectStatementCount) {
        this.selectStatementCount = selectStatementCount;
        return this;
    }

    public ScriptQueryAttributes setMergeStatementCount(Integer mergeStatementCount) {
        this.mergeStatementCount = mergeStatementCount;
        return this;
    }

    public ScriptQueryAttributes setUpdateStatementCount(Integer updateStatementCount) {
        this.updateStatementCount = updateStatementCount;
        return this;
    }

    public ScriptQueryAttributes setInsertStatementCount(Integer insertStatementCount) {
        this.insertStatementCount = insertStatementCount;
        return this;
    }

    public ScriptQueryAttributes setDeleteStatementCount(Integer deleteStatementCount) {
        this.deleteStatementCount = deleteStatementCount;
        return this;
    }

    public ScriptQueryAttributes setComplexStatementCount(Integer complexStatementCount) {
        this.complexStatementCount = complexStatementCount;
        return this;
    }

    public ScriptQueryAttributes setJoinCount(Integer joinCount) {
        this.joinCount = joinCount;
        return this;
    }

    /**
     * Stores the caller's set reference without copying, so later changes the caller makes to that
     * set show up here; passing null replaces the empty default with null.
     */
    public ScriptQueryAttributes setTableList(Set<DependencyObject> tableList) {
        this.tableList = tableList;
        return this;
    }

    public ScriptQueryAttributes setReadTableList(Set<DependencyObject> readTableList) {
        this.readTableList = readTableList;
        return this;
    }

    public ScriptQueryAttributes setModifyTableList(Set<DependencyObject> modifyTableList) {
        this.modifyTableList = modifyTableList;
        return this;
    }

    public ScriptQueryAttributes setRoutineList(Set<DependencyObject> routineList) {
        this.routineList = routineList;
        return this;
    }

    /**
     * Like the other set setters, keeps the given reference, so caller and this object share one
     * set of views.
     */
    public ScriptQueryAttributes setViewList(Set<DependencyObject> viewList) {
        this.viewList = viewList;
        return this;
    }
}
