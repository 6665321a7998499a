/*
 * Read-only entity over the "v_app_last_run" view, one row per source name and session id pair.
 * The class is also its own composite-key class, so the Lombok equals/hashCode over both fields
 * serves as key equality.
 */
package com.epam.dataflowanalyzer.commons.logging.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.IdClass;

import java.io.Serial;
import java.io.Serializable;
import java.sql.Types;
import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.Getter;

import org.hibernate.annotations.Immutable;
import org.hibernate.annotations.JdbcTypeCode;

@Getter
@EqualsAndHashCode
@Immutable
@Entity(name = "v_app_last_run")
@IdClass(ViewLastRun.class)
public class ViewLastRun implements Serializable {

	@Serial
	private static final long serialVersionUID = -375640153567434065L;

	@Id
	@Column(name = "object_source_name", updatable = false, nullable = false)
	private String objectSourceName;

	/**
	 * The UUID is bound as a VARCHAR column rather than a native binary or UUID type.
	 */
	@Id
	@JdbcTypeCode(Types.VARCHAR)
	@Column(name = "session_id", updatable = false, nullable = false)
	private UUID sessionId;

}
