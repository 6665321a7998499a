/*
 * Holds the descriptive attributes and static-analysis counts of a database routine, with each
 * field bound to a persistence column through JPA annotations. Lombok generates the accessors,
 * equals, hashCode and toString, plus chained setters that return the instance, which lets
 * rowMapper build a whole object in one expression from a JDBC result row. The dependency sets and
 * the transaction statistics map are stored as JSON text through attribute converters.
 */
package com.epam.dataflowanalyzer.commons.model.attributes;

import com.epam.dataflowanalyzer.commons.core.converter.JpaJsonMapConverter;
import com.epam.dataflowanalyzer.commons.core.converter.JsonMap;
import com.epam.dataflowanalyzer.commons.core.converter.collection.JsonSetConverter;
import com.epam.dataflowanalyzer.commons.model.dependencies.DependencyObject;
import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Set;

import lombok.Data;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

/**
 * The chain = true setting makes every generated setter return this instead of void, and the
 * fluent chain in rowMapper depends on it to compile.
 */
@Data
@Accessors(chain = true)
public class RoutineAttributes implements Serializable {

  /**
   * Fixed serialization version, so instances serialized with a different value fail to
   * deserialize.
   */
  private static final long serialVersionUID = 1466152379433775306L;

  @Column(name = "type")
  private String type;

  @Column(name = "is_encrypted")
  private Boolean isEncrypted;

  @Column(name = "has_dynamic_sql")
  private Boolean hasDynamicSql;

  @Column(name = "object_status")
  private ObjectStatus status;

  @Column(name = "origin_name")
  private String originName;

  @Column(name = "package_name")
  private String packageName;

  @Column(name = "runtime_engine_name")
  private String runtimeEngineName;

  @Column(name = "line_count")
  private Integer lineCount;

  @Column(name = "char_count")
  private Integer charCount;

  @Column(name = "comments_char_count")
  private Integer commentsCharCount;

  @Column(name = "parameters_count")
  private Integer parametersCount;

  @Column(name = "cursor_count")
  private Integer cursorCount;

  @Column(name = "exec_count")
  private Integer execCount;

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

  @Column(name = "control_flow_nested_count")
  private Integer controlFlowNestedCount;

  @Column(name = "temp_table_count")
  private Integer tempTableCount;

  /**
   * Kept as a JSON map, and filled in rowMapper from the transaction_stats column through
   * JsonMap.to rather than from a column of this name.
   */
  @Column(name = "transaction_stats_json")
  @Convert(converter = JpaJsonMapConverter.class)
  private JsonMap transactionStatsJson;

  /**
   * Each dependency set is written as one JSON document into a JSON-typed column by
   * JsonSetConverter and read back as a Set, so element uniqueness follows DependencyObject
   * equality.
   */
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

  @Column(name = "join_count")
  private Integer joinCount;

  @Column(name = "non_ansi_join_count")
  private Integer nonAnsiJoinCount;

  /**
   * In rowMapper this comes from a JDBC Timestamp converted by InventoryUtils.
   */
  @Column(name = "created_date")
  private LocalDateTime createdDate;

  /**
   * Returns a Spring RowMapper that builds one instance per result row, so the query must return
   * every column label read here, since ResultSet getters throw SQLException for an unknown label.
   */
  public static RowMapper<RoutineAttributes> rowMapper() {
    // The status text must match an ObjectStatus constant name exactly, or valueOf throws.
    // getBoolean and getInt turn SQL NULL into false and 0, so these boxed fields are never null
    // here. The type is read from routine_type instead of type, controlFlowNestedCount is fixed at
    // 0, and packageName, commentsCharCount and the five dependency sets stay null.
    return ((rs, rowNum) -> new RoutineAttributes()
        .setType(rs.getString("routine_type"))
        .setStatus(ObjectStatus.valueOf(rs.getString("object_status")))
        .setIsEncrypted(rs.getBoolean("is_encrypted"))
        .setHasDynamicSql(rs.getBoolean("has_dynamic_sql"))
        .setOriginName(rs.getString("origin_name"))
        .setRuntimeEngineName(rs.getString("runtime_engine_name"))
        .setLineCount(rs.getInt("line_count"))
        .setCharCount(rs.getInt("char_count"))
        .setParametersCount(rs.getInt("parameters_count"))
        .setCursorCount(rs.getInt("cursor_count"))
        .setSelectStatementCount(rs.getInt("select_statement_count"))
        .setMergeStatementCount(rs.getInt("merge_statement_count"))
        .setUpdateStatementCount(rs.getInt("update_statement_count"))
        .setInsertStatementCount(rs.getInt("insert_statement_count"))
        .setDeleteStatementCount(rs.getInt("delete_statement_count"))
        .setControlFlowCount(rs.getInt("control_flow_count"))
        .setJoinCount(rs.getInt("join_count"))
        .setExecCount(rs.getInt("exec_count"))
        .setNonAnsiJoinCount(rs.getInt("non_ansi_join_count"))
        .setControlFlowNestedCount(0)
        .setTempTableCount(rs.getInt("temp_table_count"))
        .setTransactionStatsJson(JsonMap.to(rs.getString("transaction_stats")))
        .setCreatedDate(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("created_date"))));
  }
}
