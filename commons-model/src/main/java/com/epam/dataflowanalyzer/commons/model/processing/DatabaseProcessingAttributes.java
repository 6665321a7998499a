/*
 * Extends the shared processing attributes with the technology of a database object, taken either
 * from the current session or from a stored row. The factory and the session-based row mapper both
 * copy the session's technology, so every instance built either way carries the technology the
 * session works with.
 */
package com.epam.dataflowanalyzer.commons.model.processing;

import com.epam.dataflowanalyzer.commons.parser.model.attributes.ProcessingAttributes;
import com.epam.dataflowanalyzer.commons.parser.model.attributes.ProcessingStatus;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;

import org.springframework.jdbc.core.RowMapper;

@Embeddable
public class DatabaseProcessingAttributes extends ProcessingAttributes {

	@Column(name = "technology", updatable = false, nullable = false)
	private String technology;

	public String getTechnology() {
		return this.technology;
	}

	public DatabaseProcessingAttributes setTechnology(String technology) {
		this.technology = technology;
		return this;
	}

	public static DatabaseProcessingAttributes create(final SessionProperties sessionProperties) {
		return new DatabaseProcessingAttributes()
				.setTechnology(sessionProperties.getTechnology());
	}

	/**
	 * Ignores any technology in the row and reads parsing_status, which falls back to UNPROCESSED
	 * when it is null or not a constant name; the error count starts at zero. The cast narrows the
	 * type returned by the inherited setters back to this class.
	 */
	public static RowMapper<DatabaseProcessingAttributes> rowMapper(final SessionProperties sessionProperties) {
		return (rs, rowNum) -> {
			ProcessingStatus parsingStatus = ProcessingStatus.UNPROCESSED;
			try {
				String parsingStatusStr = rs.getString("parsing_status");
				if (parsingStatusStr != null) {
					parsingStatus = ProcessingStatus.valueOf(parsingStatusStr);
				}
			} catch (Exception e) {
				parsingStatus = ProcessingStatus.UNPROCESSED;
			}

			return (DatabaseProcessingAttributes) new DatabaseProcessingAttributes()
					.setTechnology(sessionProperties.getTechnology())
					.setParsingStatus(parsingStatus)
					.setParsingErrorCount(0);
		};
	}

	/**
	 * Reads only the stored technology column and leaves the parsing fields at the parent's
	 * defaults.
	 */
	public static RowMapper<DatabaseProcessingAttributes> rowMapper() {
		return (rs, rowNum) -> new DatabaseProcessingAttributes()
				.setTechnology(rs.getString("technology"));

	}
}
