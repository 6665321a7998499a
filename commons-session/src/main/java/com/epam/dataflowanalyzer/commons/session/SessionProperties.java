package com.epam.dataflowanalyzer.commons.session;

import jakarta.annotation.PostConstruct;
import jakarta.validation.constraints.NotBlank;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.UUID;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.validation.annotation.Validated;

/**
 * Properties class for storing session-related details.
 */
@Validated
@ConfigurationProperties
public class SessionProperties {

    private UUID sessionId;
    private LocalDateTime startSessionDateTime;
    @NotBlank(message = "Technology should not be blank")
    private String technology;
    @NotBlank(message = "Source name should not be blank")
    private String sourceName;
    @NotBlank(message = "System name should not be blank")
    private String systemName;
    /**
     * Carries no constraint, so it may be null when no zone is configured.
     */
    private ZoneId sourceZoneId;

    /**
     * Initializes session properties upon bean creation.
     */
    @PostConstruct
    public void postConstruct() {
        // An id supplied through binding is kept as is, and startSessionDateTime then stays
        // whatever was bound, possibly null; id and start time are generated together only when no
        // id is given.
        if (sessionId == null) {
            sessionId = UUID.randomUUID();
            // Stored as UTC wall-clock time with no offset attached, so readers must not treat it
            // as local or source-zone time.
            startSessionDateTime = LocalDateTime.now(ZoneOffset.UTC);
        }
    }

    /**
     * Returns the session ID as a string.
     *
     * @return Session ID as a string
     */
    public String getSessionIdString() {
        // Non-null once postConstruct has run; on an instance built with a null id and never
        // initialised, this throws NullPointerException.
        return sessionId.toString();
    }

    /**
     * Returns the session ID.
     *
     * @return Session ID
     */
    public UUID getSessionId() {
        return sessionId;
    }

    /**
     * Returns the start date and time of the session.
     *
     * @return Start session date and time
     */
    public LocalDateTime getStartSessionDateTime() {
        return startSessionDateTime;
    }

    /**
     * Returns the technology used in the session.
     *
     * @return Technology
     */
    public String getTechnology() {
        return technology;
    }

    /**
     * Returns the source name of the session.
     *
     * @return Source name
     */
    public String getSourceName() {
        return sourceName;
    }

    /**
     * Returns the system name of the session.
     *
     * @return System name
     */
    public String getSystemName() {
        return systemName;
    }

    /**
     * Returns the ZoneId of the source.
     *
     * @return Source ZoneId
     */
    public ZoneId getSourceZoneId() {
        return this.sourceZoneId;
    }

    /**
     * Constructor to initialize the SessionProperties object.
     *
     * @param sessionId           Session ID
     * @param startSessionDateTime Start session date and time
     * @param technology          Technology
     * @param sourceName          Source name
     * @param systemName          System name
     * @param sourceZoneId        Source ZoneId
     */
    public SessionProperties(UUID sessionId, LocalDateTime startSessionDateTime, String technology, String sourceName,
                             String systemName, ZoneId sourceZoneId) {
        this.sessionId = sessionId;
        this.startSessionDateTime = startSessionDateTime;
        this.technology = technology;
        this.sourceName = sourceName;
        this.systemName = systemName;
        this.sourceZoneId = sourceZoneId;
    }

    /**
     * Sets the source name.
     *
     * @param sourceName Source name to be set
     */
    public void setSourceName(String sourceName) {
        // The new value is not re-checked against the @NotBlank rule, so a blank name can be set
        // here.
        this.sourceName = sourceName;
    }
}
