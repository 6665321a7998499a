/*
 * Base for every inventory entity: it holds the generated id, the trimmed object name and the
 * session fields stamped on each record. The self-referencing type parameter lets setObjectName
 * and setObjectIdentity return the concrete subclass, so subclass mappers can keep chaining their
 * own setters after them.
 */
package com.epam.dataflowanalyzer.commons.model;

import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.persistence.Column;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.MappedSuperclass;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import org.hibernate.annotations.JdbcTypeCode;
import org.hibernate.type.SqlTypes;

@Data
@Accessors(chain = true)
@MappedSuperclass
public abstract class DatabaseInventoryObject<T extends DatabaseInventoryObject<T>> implements Serializable {

    @Serial
    private static final long serialVersionUID = 1818486620900302241L;

    /**
     * Generated by the persistence layer and excluded from equality, so an unsaved copy and a
     * saved copy of the same object can still compare equal.
     */
    @Id
    @GeneratedValue
    @JdbcTypeCode(SqlTypes.VARCHAR)
    @JsonIgnore
    @EqualsAndHashCode.Exclude
    @Column(name = "object_id", updatable = false, nullable = false)
    private UUID objectId;
    @Column(name = "object_name")
    private String objectName;
    @JsonIgnore
    @Column(name = "object_source_name", updatable = false, nullable = false)
    private String objectSourceName;
    /**
     * Neither inserted nor updated through JPA; its value can only come back from the database.
     */
    @Column(name = "internal_id", updatable = false, insertable = false)
    private String internalId;
    @Column(name = "file_path")
    private String filePath;
    @JdbcTypeCode(SqlTypes.VARCHAR)
    @JsonIgnore
    @Column(name = "session_id", updatable = false, nullable = false)
    private UUID sessionId;
    @JsonIgnore
    @Column(name = "load_datetm", updatable = false, nullable = false)
    LocalDateTime loadDatetm;

    /**
     * Throws if sessionProperties is null. A null source name stays null, otherwise it is trimmed,
     * e.g. ' prod ' becomes 'prod'; the session id and start time are copied as given.
     */
    public T setObjectIdentity(SessionProperties sessionProperties) {
        return (T) this.setObjectSourceName(Optional.ofNullable(sessionProperties.getSourceName())
                        .map(String::trim)
                        .orElse(null))
                .setSessionId(sessionProperties.getSessionId())
                .setLoadDatetm(sessionProperties.getStartSessionDateTime());
    }

    /**
     * Replaces the generated setter so every name is trimmed: '  orders ' is stored as 'orders',
     * and null stays null.
     */
    public T setObjectName(String objectName) {
        if (Objects.isNull(objectName)) {
            this.objectName = null;
        } else {
            this.objectName = objectName.trim();
        }
        return (T) this;
    }

}
