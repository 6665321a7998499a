/*
 * Holds the measured attributes of a database trigger (flags, text sizes, statement and join
 * counts, status, dependency sets and a creation time), each mapped to a table column for JPA.
 * Maps and sets are stored as JSON text through converters. Lombok generates getters, setters,
 * equals and hashCode. Its setters return the instance, which lets rowMapper build a whole object
 * in one expression from a JDBC result row.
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
 * Because of chain = true, each generated setter returns this rather than void, and rowMapper
 * relies on that to build its instance in a single chain.
 */
@Data
@Accessors(chain = true)
public class TriggerAttributes implements Serializable {

	/**
	 * Pinned so that recompiling the class does not change the version number Java serialization
	 * checks when reading an instance back.
	 */
	private static final long serialVersionUID = 4343923609039617981L;
	@Column(name = "is_encrypted")
	private Boolean isEncrypted;
	@Column(name = "trigger_event")
	private String triggerEvent;
	@Column(name = "line_count")
	private Integer lineCount;
	@Column(name = "char_count")
	private Integer charCount;
	@Column(name = "comments_char_count")
	private Integer commentsCharCount;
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
	@Column(name = "view_count")
	private Integer viewCount;
	@Column(name = "object_status")
	private ObjectStatus status;
	/**
	 * JpaJsonMapConverter turns the JSON text in this column into a JsonMap on load and back into
	 * text on persist.
	 */
	@Column(name = "transaction_stats_json")
	@Convert(converter = JpaJsonMapConverter.class)
	private JsonMap transactionStatsJson;
	/**
	 * Each dependency set is written to a JSON column through JsonSetConverter, and as a Set it
	 * collapses DependencyObject entries that are equal.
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
	@Column(name = "created_date")
	private LocalDateTime createdDate;

	/**
	 * Returns a Spring RowMapper that is called once per result row and reads columns by name, so
	 * the query must select every column named below or the ResultSet throws SQLException.
	 */
	public static RowMapper<TriggerAttributes> rowMapper() {
		return (rs, rowNum) -> {
			// getInt and getBoolean return 0 and false for SQL NULL, so absent counts arrive as 0
			// rather than null. controlFlowNestedCount is always 0 here, and fields not set here
			// stay null. ObjectStatus.valueOf throws when object_status is null or matches no
			// constant.
			return new TriggerAttributes()
					.setIsEncrypted(rs.getBoolean("is_encrypted"))
					.setTriggerEvent(rs.getString("trigger_event"))
					.setLineCount(rs.getInt("line_count"))
					.setCharCount(rs.getInt("char_count"))
					.setCursorCount(rs.getInt("cursor_count"))
					.setSelectStatementCount(rs.getInt("select_statement_count"))
					.setMergeStatementCount(rs.getInt("merge_statement_count"))
					.setUpdateStatementCount(rs.getInt("update_statement_count"))
					.setInsertStatementCount(rs.getInt("insert_statement_count"))
					.setDeleteStatementCount(rs.getInt("delete_statement_count"))
					.setControlFlowCount(rs.getInt("control_flow_count"))
					.setJoinCount(rs.getInt("join_count"))
					.setNonAnsiJoinCount(rs.getInt("non_ansi_join_count"))
					.setControlFlowNestedCount(0).setTempTableCount(rs.getInt("temp_table_count"))
					.setViewCount(rs.getInt("view_count")).setExecCount(rs.getInt("exec_count"))
					.setStatus(ObjectStatus.valueOf(rs.getString("object_status")))
					.setTransactionStatsJson(JsonMap.to(rs.getString("transaction_stats")))
					.setCreatedDate(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("created_date")));
		};
	}
}
