/*
 * Read-only JPA entity over the v_app_last_run view, pairing an object source name with a session
 * id.
 */
package com.epam.dataflowanalyzer.commons.session.model;

import static org.hibernate.type.SqlTypes.VARCHAR;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.IdClass;

import java.io.Serial;
import java.io.Serializable;
import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.Getter;

import org.hibernate.annotations.Immutable;
import org.hibernate.annotations.JdbcTypeCode;

/**
 * Read-only repository model of the last session run view
 */
@Getter
@EqualsAndHashCode
@Immutable
@IdClass(SessionLastRun.class)
@Entity(name = "v_app_last_run")
public class SessionLastRun implements Serializable {

    @Serial
    private static final long serialVersionUID = -375640153567434065L;

    @Id
    @Column(name = "object_source_name", updatable = false, nullable = false)
    private String objectSourceName;

    /**
     * Stored in a VARCHAR column rather than a native UUID type.
     */
    @Id
    @JdbcTypeCode(VARCHAR)
    @Column(name = "session_id", updatable = false, nullable = false)
    private UUID sessionId;
}
