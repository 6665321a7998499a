/*
 * Mapped superclass shared by the Qlik Sense inventory entities. It holds their generated UUID key
 * plus the name, source, session, load time, internal id and file path columns. The
 * self-referencing type parameter T lets setObjectName and setObjectIdentity return the concrete
 * subclass, while the other setters return the base type. Source name, session id and load time
 * are non-nullable and not updatable, so they must be set before the first persist;
 * setObjectIdentity does this in one call from SessionProperties.
 */
package com.epam.dataflowanalyzer.qliksense.entity;

import static lombok.AccessLevel.PRIVATE;

import com.epam.dataflowanalyzer.commons.session.SessionProperties;

import jakarta.persistence.Column;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.MappedSuperclass;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

import org.hibernate.annotations.JdbcTypeCode;
import org.hibernate.type.SqlTypes;

@MappedSuperclass
@FieldDefaults(level = PRIVATE)
@Getter
@EqualsAndHashCode
@ToString
public abstract class QlikSenseInventoryObject<T extends QlikSenseInventoryObject<T>> implements Serializable {
    private static final long serialVersionUID = -7589534899761231256L;
    /**
     * The persistence provider generates this key on persist and stores it as VARCHAR. It is
     * excluded from equals and hashCode so an entity compares the same before and after it
     * receives an id.
     */
    @Id
    @GeneratedValue
    @JdbcTypeCode(SqlTypes.VARCHAR)
    @Column(name = "object_id", updatable = false, nullable = false)
    @EqualsAndHashCode.Exclude
    UUID objectId;
    @Column(name = "object_name")
    String objectName;
    @Column(name = "object_source_name", updatable = false, nullable = false)
    String objectSourceName;
    @JdbcTypeCode(SqlTypes.VARCHAR)
    @Column(name = "session_id", updatable = false, nullable = false)
    UUID sessionId;
    @Column(name = "load_datetm", updatable = false, nullable = false)
    LocalDateTime loadDatetm;
    @Column(name = "internal_id")
    String internalId;
    @Column(name = "file_path")
    String filePath;

    /**
     * Each chained setter returns this, so the final cast to T holds as long as the subclass
     * passes itself as T. EngineInfo, LineageInfo, MeasureInfo and ResidentInfo all do.
     */
    @SuppressWarnings("unchecked")
    public T setObjectIdentity(SessionProperties sessionProperties) {
        return
                (T) setObjectSourceName(sessionProperties.getSourceName())
                        .setSessionId(sessionProperties.getSessionId())
                        .setLoadDatetm(sessionProperties.getStartSessionDateTime());
    }

    @SuppressWarnings("unchecked")
    public T setObjectName(String objectName) {
        this.objectName = objectName;
        return (T) this;
    }

    /**
     * These setters return the base type, so a caller must cast after one of them to reach
     * subclass setters. setObjectName and setObjectIdentity avoid that cast.
     */
    public QlikSenseInventoryObject<T> setObjectId(UUID objectId) {
        this.objectId = objectId;
        return this;
    }

    public QlikSenseInventoryObject<T> setObjectSourceName(String objectSourceName) {
        this.objectSourceName = objectSourceName;
        return this;
    }

    public QlikSenseInventoryObject<T> setSessionId(UUID sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public QlikSenseInventoryObject<T> setLoadDatetm(LocalDateTime loadDatetm) {
        this.loadDatetm = loadDatetm;
        return this;
    }

    public QlikSenseInventoryObject<T> setInternalId(String internalId) {
        this.internalId = internalId;
        return this;
    }

    public QlikSenseInventoryObject<T> setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }
}
