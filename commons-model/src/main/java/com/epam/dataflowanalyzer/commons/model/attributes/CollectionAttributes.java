/*
 * Holds metrics for one analyzed piece of code: its source text, line and character counts, SQL
 * statement counts by kind, cursor, control-flow and temp-table counts, method and attribute
 * counts, and four JSON maps. The same fields are filled in one of two ways: by JPA through the
 * column mappings, or by rowMapper from a plain JDBC result set.
 */
package com.epam.dataflowanalyzer.commons.model.attributes;

import com.epam.dataflowanalyzer.commons.core.converter.JpaJsonMapConverter;
import com.epam.dataflowanalyzer.commons.core.converter.JsonMap;
import com.fasterxml.jackson.annotation.JsonFilter;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Data
@Accessors(chain = true)
@NoArgsConstructor
@JsonFilter("ignore-source-content")
public class CollectionAttributes implements Serializable {

    //DATABASE BODY
    @Column(name = "type_code")
    private String typeCode;
    @Column(name = "line_count")
    private Integer lineCount;
    @Column(name = "char_count")
    private Integer charCount;
    /**
     * JPA stores the source text in code_text, but rowMapper reads a result-set label named
     * content, so JDBC queries must alias the column.
     */
    @Column(name = "code_text")
    private String content;
    @Column(name = "has_dynamic_sql")
    private Boolean hasDynamicSql;
    @Column(name = "cursor_count")
    private Integer cursorCount;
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
    @Column(name = "control_flow_count")
    private Integer controlFlowCount;
    @Column(name = "temp_table_count")
    private Integer tempTableCount;
    /**
     * rowMapper fills this field from type_methods_count and attributesCount from
     * type_attributes_count, not from these JPA column names.
     */
    @Column(name = "methods_count")
    private Integer methodsCount;
    @Column(name = "attributes_count")
    private Integer attributesCount;

    /**
     * Under JPA the JSON columns go through JpaJsonMapConverter, while rowMapper parses the raw
     * strings with JsonMap.to.
     */
    @Column(name = "transaction_stats_json")
    @Convert(converter = JpaJsonMapConverter.class)
    private JsonMap transactionStatsJson;
    /**
     * rowMapper reads this map from a type_methods label, and the other maps from labels without
     * the _json suffix.
     */
    @Column(name = "methods_json")
    @Convert(converter = JpaJsonMapConverter.class)
    private JsonMap methodsJson;
    @Column(name = "attributes_json")
    @Convert(converter = JpaJsonMapConverter.class)
    private JsonMap attributesJson;
    @Column(name = "dependencies_json")
    @Convert(converter = JpaJsonMapConverter.class)
    private JsonMap dependenciesJson;

    /**
     * Each call returns a new lambda that keeps no state. It reads every value by column label, so
     * a query lacking any of these labels makes the ResultSet getter throw SQLException.
     */
    public static RowMapper<CollectionAttributes> rowMapper(){
        // getInt and getBoolean return 0 and false for SQL NULL, so counts and hasDynamicSql
        // mapped here are never null. The JPA path can leave these wrapper fields null.
        return (rs, rowNum) -> new CollectionAttributes()
                .setTypeCode(rs.getString("type_code"))
                .setLineCount(rs.getInt("line_count"))
                .setCharCount(rs.getInt("char_count"))
                .setContent(rs.getString("content"))
                .setHasDynamicSql(rs.getBoolean("has_dynamic_sql"))
                .setCursorCount(rs.getInt("cursor_count"))
                .setSelectStatementCount(rs.getInt("select_statement_count"))
                .setMergeStatementCount(rs.getInt("merge_statement_count"))
                .setUpdateStatementCount(rs.getInt("update_statement_count"))
                .setInsertStatementCount(rs.getInt("insert_statement_count"))
                .setDeleteStatementCount(rs.getInt("delete_statement_count"))
                .setControlFlowCount(rs.getInt("control_flow_count"))
                .setTempTableCount(rs.getInt("temp_table_count"))
                .setMethodsCount(rs.getInt("type_methods_count"))
                .setAttributesCount(rs.getInt("type_attributes_count"))
                .setTransactionStatsJson(JsonMap.to(rs.getString("transaction_stats")))
                .setMethodsJson(JsonMap.to(rs.getString("type_methods")))
                .setAttributesJson(JsonMap.to(rs.getString("type_attributes")))
                .setDependenciesJson(JsonMap.to(rs.getString("dependencies")));
    }
}
