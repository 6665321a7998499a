/*
 * Shared base for error records: each subclass entity inherits the id, object name, source,
 * session and timestamp columns through @MappedSuperclass. The self-type T lets setObjectIdentity
 * and setObjectName return the concrete subclass, so a chain can continue with subclass setters;
 * the other setters return the base type. Source, session and timestamp are written only on insert
 * and are declared non-null, so they must be set before the first persist, and setObjectIdentity
 * fills all three in one call.
 */
package com.epam.dataflowanalyzer.commons.logging.model;

import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import jakarta.persistence.Column;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.MappedSuperclass;

import java.io.Serializable;
import java.sql.Types;
import java.time.LocalDateTime;
import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

import org.hibernate.annotations.JdbcTypeCode;

@MappedSuperclass
@Getter
@ToString
@SuperBuilder
@NoArgsConstructor
@EqualsAndHashCode
public abstract class ErrorInventoryObject<T extends ErrorInventoryObject<T>> implements Serializable {
    
    private static final long serialVersionUID = -4409747990518277863L;
    
    /**
     * Generated on persist and stored as VARCHAR text. It is excluded from equals and hashCode, so
     * two records with the same content compare equal whether or not they have been saved.
     */
    @Id
    @GeneratedValue
    @JdbcTypeCode(Types.VARCHAR)
    @Column(name = "object_id", updatable = false, nullable = false)
    @EqualsAndHashCode.Exclude
    private UUID objectId;
    
    @Column(name = "object_name")
    private String objectName;
    
    @Column(name = "object_source_name", updatable = false, nullable = false)
    private String objectSourceName;
    
    @JdbcTypeCode(Types.VARCHAR)
    @Column(name = "session_id", updatable = false, nullable = false)
    private UUID sessionId;
    
    @Column(name = "error_datetm", updatable = false, nullable = false)
    private LocalDateTime loadDatetm;
    
    /**
     * Copies source name, session id and session start time (mapped to error_datetm) from
     * sessionProperties. The cast holds only when T is the concrete class itself, as with
     * ErrorInfo.
     */
    @SuppressWarnings("unchecked")
    public T setObjectIdentity(SessionProperties sessionProperties) {
        return (T) setObjectSourceName(sessionProperties.getSourceName())
                .setSessionId(sessionProperties.getSessionId())
                .setLoadDatetm(sessionProperties.getStartSessionDateTime());
    }
    
    @SuppressWarnings("unchecked")
    public T setObjectName(String objectName) {
        this.objectName = objectName;
        return (T) this;
    }
    
    public ErrorInventoryObject<T> setObjectId(UUID objectId) {
        this.objectId = objectId;
        return this;
    }
    
    public ErrorInventoryObject<T> setObjectSourceName(String objectSourceName) {
        this.objectSourceName = objectSourceName;
        return this;
    }
    
    public ErrorInventoryObject<T> setSessionId(UUID sessionId) {
        this.sessionId = sessionId;
        return this;
    }
    
    public ErrorInventoryObject<T> setLoadDatetm(LocalDateTime loadDatetm) {
        this.loadDatetm = loadDatetm;
        return this;
    }
    
}
