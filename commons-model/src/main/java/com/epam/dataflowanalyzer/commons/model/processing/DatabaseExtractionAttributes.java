/*
 * Tracks the extraction status of an embedded database object, falling back to UNPROCESSED both
 * for new instances and when a JDBC row lacks a usable status.
 */
package com.epam.dataflowanalyzer.commons.model.processing;

import com.epam.dataflowanalyzer.commons.parser.model.attributes.ProcessingStatus;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;

import org.springframework.jdbc.core.RowMapper;

@Embeddable
public class DatabaseExtractionAttributes {

	/**
	 * Stored by enum name and not nullable; the initializer keeps a fresh instance valid before
	 * any setter runs.
	 */
	@Column(name = "extraction_status", nullable = false)
	@Enumerated(EnumType.STRING)
	private ProcessingStatus extractionStatus = ProcessingStatus.UNPROCESSED;

	public ProcessingStatus getExtractionStatus() {
		return this.extractionStatus;
	}

	public DatabaseExtractionAttributes setExtractionStatus(ProcessingStatus extractionStatus) {
		this.extractionStatus = extractionStatus;
		return this;
	}

	/**
	 * Any failure while reading or converting the column gives UNPROCESSED instead of aborting the
	 * query; for example, status text that matches no constant name makes valueOf throw and ends
	 * in the catch.
	 */
	public static RowMapper<DatabaseExtractionAttributes> rowMapper() {
		return (rs, rowNum) -> {
			ProcessingStatus extractionStatus = ProcessingStatus.UNPROCESSED;
			try {
				String extractionStatusStr = rs.getString("extraction_status");
				if (extractionStatusStr != null) {
					extractionStatus = ProcessingStatus.valueOf(extractionStatusStr);
				}
			} catch (Exception e) {
				extractionStatus = ProcessingStatus.UNPROCESSED;
			}

			return new DatabaseExtractionAttributes()
					.setExtractionStatus(extractionStatus);
		};
	}
}
