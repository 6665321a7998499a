/*
 * Holds a database object's source text, its resolved JSON dependencies and the names of
 * dependencies that could not be resolved, all embedded in the owning entity's table. Each
 * collection field is stored in a single column through a JSON converter. The setters return this,
 * so row mappers and callers can fill an instance in one chained expression.
 */
package com.epam.dataflowanalyzer.commons.model.processing;

import com.epam.dataflowanalyzer.commons.core.converter.collection.JsonSetConverter;
import com.epam.dataflowanalyzer.commons.model.converter.JsonDependenciesConverter;
import com.epam.dataflowanalyzer.commons.model.json.JsonDependency;
import com.epam.dataflowanalyzer.commons.model.utils.InventoryUtils;
import com.fasterxml.jackson.annotation.JsonFilter;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Embeddable;

import java.util.Set;

import org.springframework.jdbc.core.RowMapper;

/**
 * Jackson looks up a filter under this id when it serializes the class, so whatever writer is used
 * must supply one.
 */
@Embeddable
@JsonFilter("ignore-source-content")
public class DatabaseDependenciesAttributes {

	@Column(name = "code_text")
	private String content;

	@Column(name = "dependencies")
	@Convert(converter = JsonDependenciesConverter.class)
	private Set<JsonDependency> dependencies;

	@Convert(converter = JsonSetConverter.class)
	@Column(name = "unresolved_dependencies_list")
	private Set<String> unresolvedDependencies;

	public String getContent() {
		return this.content;
	}

	public Set<JsonDependency> getDependencies() {
		return this.dependencies;
	}

	public Set<String> getUnresolvedDependencies() {
		return this.unresolvedDependencies;
	}

	public DatabaseDependenciesAttributes setContent(String content) {
		this.content = content;
		return this;
	}

	public DatabaseDependenciesAttributes setDependencies(Set<JsonDependency> dependencies) {
		this.dependencies = dependencies;
		return this;
	}

	public DatabaseDependenciesAttributes setUnresolvedDependencies(Set<String> unresolvedDependencies) {
		this.unresolvedDependencies = unresolvedDependencies;
		return this;
	}

	/**
	 * Maps a plain JDBC row by parsing dependencies from the text of the dependencies column and
	 * reading content from the content column; unresolved dependencies are not read and stay null.
	 */
	public static RowMapper<DatabaseDependenciesAttributes> rowMapper() {
		return (rs, rowNum) -> new DatabaseDependenciesAttributes()
				.setDependencies(InventoryUtils.convertToJsonDependencies(rs.getString("dependencies")))
				.setContent(rs.getString("content"));
	}

}
