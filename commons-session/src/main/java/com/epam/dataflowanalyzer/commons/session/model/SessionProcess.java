package com.epam.dataflowanalyzer.commons.session.model;

import static org.hibernate.type.SqlTypes.VARCHAR;

import com.epam.dataflowanalyzer.commons.session.SessionPhase;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.epam.dataflowanalyzer.commons.session.SessionStatus;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;

import java.time.LocalDateTime;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.hibernate.annotations.JdbcTypeCode;

/**
 * JPA database entity for storing state of processed actions within a single session
 */
@Getter
@Setter
@Accessors(chain = true)
@Entity(name = "t_app_session_process")
public class SessionProcess {

    /**
     * This is generated on persist, so it is null on an instance fresh from create().
     */
    @Id
    @GeneratedValue
    @JdbcTypeCode(VARCHAR)
    @Column(name = "id")
    private UUID id;

    @JdbcTypeCode(VARCHAR)
    @Column(name = "session_id")
    private UUID sessionId;

    @Column(name = "source_name")
    private String sourceName;

    @Column(name = "session_datetm")
    private LocalDateTime sessionDatetime;

    @Column(name = "process_datetm")
    private LocalDateTime processDatetime;

    /**
     * The enum is stored by constant name. Renaming a constant leaves existing rows unmatched,
     * while reordering constants does no harm.
     */
    @Column(name = "phase")
    @Enumerated(EnumType.STRING)
    private SessionPhase phase;

    @Column(name = "status")
    @Enumerated(EnumType.STRING)
    private SessionStatus status;

    @Column(name = "description")
    private String description;

    /**
     * This copies the session id, session start time and source name from the properties, so all
     * rows of one session share sessionDatetime. processDatetime is the clock at creation, not at
     * persist. The chained setters return this.
     */
    public static SessionProcess create(SessionProperties sessionProperties) {

        return new SessionProcess()
                .setSessionId(sessionProperties.getSessionId())
                .setSessionDatetime(sessionProperties.getStartSessionDateTime())
                .setSourceName(sessionProperties.getSourceName())
                .setProcessDatetime(LocalDateTime.now());
    }
}
