/*
 * Stores a system-mapping row in t_app_system_mapping, keyed per session by system name and source
 * name, with technology, version, connection string and creation time. Because the key is the
 * embedded Id of all three, one session holds at most one row per system and source pair. Objects
 * come either from the builder, which passes its values to the all-arguments constructor, or from
 * the no-argument constructor and setters. The outer setters return void, while Id's setters
 * chain.
 */
package com.epam.dataflowanalyzer.commons.logging.model;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.persistence.EmbeddedId;
import jakarta.persistence.Entity;

import java.io.Serializable;
import java.sql.Types;
import java.time.LocalDateTime;
import java.util.UUID;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.JdbcTypeCode;

/**
 * Lombok equality covers the key and every column, createDatetm included, so two objects for the
 * same key with different creation times are not equal.
 */
@Entity(name = "t_app_system_mapping")
@ToString
@EqualsAndHashCode
@Builder
public class SystemMappingModel {
    
    /**
     * Composite key. Id must keep equals and hashCode over all three parts, because the
     * persistence context tracks entities by key value.
     */
    @EmbeddedId
    private Id id;
    
    /**
     * Declared non-null in the mapping, unlike version and connection string.
     */
    @Column(name = "technology", nullable = false)
    private String technology;
    
    @Column(name = "version")
    private String version;
    
    @Column(name = "connection_string")
    private String connectionString;
    
    /**
     * Package-private rather than private, so other classes in this package can read and write it
     * directly without the accessors.
     */
    @Column(name = "create_datetm")
    LocalDateTime createDatetm;
    
    public Id getId() {
        return this.id;
    }
    
    public String getTechnology() {
        return this.technology;
    }
    
    public String getVersion() {
        return this.version;
    }
    
    public String getConnectionString() {
        return this.connectionString;
    }
    
    public LocalDateTime getCreateDatetm() {
        return this.createDatetm;
    }
    
    public void setId(Id id) {
        this.id = id;
    }
    
    public void setTechnology(String technology) {
        this.technology = technology;
    }
    
    public void setVersion(String version) {
        this.version = version;
    }
    
    public void setConnectionString(String connectionString) {
        this.connectionString = connectionString;
    }
    
    public void setCreateDatetm(LocalDateTime createDatetm) {
        this.createDatetm = createDatetm;
    }
    
    public SystemMappingModel() {
    }
    
    public SystemMappingModel(Id id, String technology, String version, String connectionString,
            LocalDateTime createDatetm) {
        this.id = id;
        this.technology = technology;
        this.version = version;
        this.connectionString = connectionString;
        this.createDatetm = createDatetm;
    }
    
    public static SystemMappingModelBuilder builder() {
        return new SystemMappingModelBuilder();
    }
    
    /**
     * Serializable, with value-based equals and hashCode, as JPA requires of embedded ids. Lombok
     * skips generating getters and setters that already exist below, so the explicit chained
     * setters returning Id are the ones in use.
     */
    @Embeddable
    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    public static class Id implements Serializable {
        
        /**
         * Stored as VARCHAR text and left out of updates, unlike systemName and sourceName, which
         * only forbid null.
         */
        @JdbcTypeCode(Types.VARCHAR)
        @Column(name = "session_id", updatable = false, nullable = false)
        private UUID sessionId;
        
        @Column(name = "system_name", nullable = false)
        private String systemName;
        
        @Column(name = "source_name", nullable = false)
        private String sourceName;
        
        public UUID getSessionId() {
            return this.sessionId;
        }
        
        public String getSystemName() {
            return this.systemName;
        }
        
        public String getSourceName() {
            return this.sourceName;
        }
        
        public Id setSessionId(UUID sessionId) {
            this.sessionId = sessionId;
            return this;
        }
        
        public Id setSystemName(String systemName) {
            this.systemName = systemName;
            return this;
        }
        
        public Id setSourceName(String sourceName) {
            this.sourceName = sourceName;
            return this;
        }
        
    }
    
    /**
     * Builder with a package-private constructor, reached through SystemMappingModel.builder().
     * Its build passes the collected values by position, so the constructor's parameter order must
     * stay aligned with that call.
     */
    public static class SystemMappingModelBuilder {
        private Id id;
        private String technology;
        private String version;
        private String connectionString;
        private LocalDateTime createDatetm;
        
        SystemMappingModelBuilder() {
        }
        
        public SystemMappingModelBuilder id(Id id) {
            this.id = id;
            return this;
        }
        
        public SystemMappingModelBuilder technology(String technology) {
            this.technology = technology;
            return this;
        }
        
        public SystemMappingModelBuilder version(String version) {
            this.version = version;
            return this;
        }
        
        public SystemMappingModelBuilder connectionString(String connectionString) {
            this.connectionString = connectionString;
            return this;
        }
        
        public SystemMappingModelBuilder createDatetm(LocalDateTime createDatetm) {
            this.createDatetm = createDatetm;
            return this;
        }
        
        public SystemMappingModel build() {
            return new SystemMappingModel(this.id, this.technology, this.version, this.connectionString,
                    this.createDatetm);
        }
        
        /**
         * Prints the Id through its Lombok toString and includes the connection string exactly as
         * collected.
         */
        public String toString() {
            return "SystemMappingModel.SystemMappingModelBuilder(id=" + this.id + ", technology=" + this.technology
                    + ", version=" + this.version + ", connectionString=" + this.connectionString + ", createDatetm="
                    + this.createDatetm + ")";
        }
    }
}
