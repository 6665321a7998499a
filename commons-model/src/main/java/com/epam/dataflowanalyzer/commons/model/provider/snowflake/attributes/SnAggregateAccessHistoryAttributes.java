/*
 * Holds the per-interval fields of an aggregate access-history record and copies them from a JDBC
 * row. The static row mapper reads each column by the same name its field is persisted under. Most
 * JSON payloads stay as raw strings, while the DDL-modification column is parsed into a JsonMap on
 * read and goes through a converter when persisted.
 */
package com.epam.dataflowanalyzer.commons.model.provider.snowflake.attributes;

import com.epam.dataflowanalyzer.commons.core.converter.JpaJsonMapConverter;
import com.epam.dataflowanalyzer.commons.core.converter.JsonMap;
import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Data
@Accessors(chain = true)
public class SnAggregateAccessHistoryAttributes implements Serializable {

	@Column(name = "interval_start_time")
	private LocalDateTime intervalStartTime;

	@Column(name = "interval_end_time")
	private LocalDateTime intervalEndTime;

	@Column(name = "query_parameterized_hash")
	private String queryParameterizedHash;

	@Column(name = "user_name")
	private String userName;

	/**
	 * The type is Integer, but the mapper fills it with getInt, so an SQL NULL count arrives as 0
	 * rather than null.
	 */
	@Column(name = "calls")
	private Integer calls;

	@Column(name = "direct_objects_accessed", columnDefinition = "JSON")
	private String directObjectsAccessed;

	@Column(name = "base_objects_accessed", columnDefinition = "JSON")
	private String baseObjectsAccessed;

	@Column(name = "objects_modified", columnDefinition = "JSON")
	private String objectsModified;

	/**
	 * This is the only JSON column kept as a structured map: the converter handles the
	 * map-to-column direction for JPA, while the row mapper builds the map with JsonMap.to.
	 */
	@Column(name = "object_modified_by_ddl", columnDefinition = "JSON")
	@Convert(converter = JpaJsonMapConverter.class)
	private JsonMap objectModifiedByDdl;

	@Column(name = "policies_referenced", columnDefinition = "JSON")
	private String policiesReferenced;

	public static RowMapper<SnAggregateAccessHistoryAttributes> rowMapper() {
		// A fresh instance is built per row, so the mapper keeps no state between rows; both
		// timestamps pass through InventoryUtils to become LocalDateTime values.
		return (rs, rowNum) -> new SnAggregateAccessHistoryAttributes()
				.setIntervalStartTime(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("interval_start_time")))
				.setIntervalEndTime(InventoryUtils.convertToLocalDateTime(rs.getTimestamp("interval_end_time")))
				.setQueryParameterizedHash(rs.getString("query_parameterized_hash"))
				.setUserName(rs.getString("user_name"))
				.setCalls(rs.getInt("calls"))
				.setDirectObjectsAccessed(rs.getString("direct_objects_accessed"))
				.setBaseObjectsAccessed(rs.getString("base_objects_accessed"))
				.setObjectsModified(rs.getString("objects_modified"))
				.setObjectModifiedByDdl(JsonMap.to(rs.getString("object_modified_by_ddl")))
				.setPoliciesReferenced(rs.getString("policies_referenced"));
	}

}
