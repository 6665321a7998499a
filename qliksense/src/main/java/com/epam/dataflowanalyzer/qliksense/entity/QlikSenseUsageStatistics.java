/*
 * JPA entity for the t_usage_statistics table, recording usage figures for one object. It stores a
 * JSON map of usage by months, a total and the last used month, plus the object's internal id,
 * file path, stream and name. Its key is the embedded Id of source name, session id and object id,
 * so a row is unique per object within a session and source. It does not extend
 * QlikSenseInventoryObject. Instead it implements UsageStatistics and pairs hand-written chained
 * setters with Lombok getters.
 */
package com.epam.dataflowanalyzer.qliksense.entity;

import com.epam.dataflowanalyzer.commons.core.converter.JpaJsonMapConverter;
import com.epam.dataflowanalyzer.commons.core.converter.JsonMap;
import com.epam.dataflowanalyzer.commons.statistics.model.UsageStatistics;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Embeddable;
import jakarta.persistence.EmbeddedId;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.UUID;

import lombok.Getter;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.hibernate.annotations.JdbcTypeCode;
import org.hibernate.type.SqlTypes;

/**
 * No equals or hashCode is generated for this class. Two instances with the same Id therefore
 * count as different objects in sets and maps.
 */
@Entity
@Table(name = "t_usage_statistics")
@Getter
@ToString
@Accessors(chain = true)
public class QlikSenseUsageStatistics implements UsageStatistics {
    @EmbeddedId
    QlikSenseUsageStatistics.Id id;
    @Column(name = "internal_id")
    String internalId;
    @Column(name = "file_path")
    String filePath;
    @Column(name = "stream_name")
    String stream;
    @Column(name = "object_name")
    String objectName;
    /**
     * JpaJsonMapConverter stores the whole map in one column. The JSON columnDefinition only
     * matters when the schema is generated from the entity.
     */
    @Convert(converter = JpaJsonMapConverter.class)
    @Column(name = "usage_by_months", columnDefinition = "JSON")
    JsonMap usageByMonths;
    @Column(name = "total")
    Integer total;
    @Column(name = "last_used_month")
    Integer lastUsedMonth;
    @Column(name = "load_datetm")
    LocalDateTime loadDatetm;

    public QlikSenseUsageStatistics setId(QlikSenseUsageStatistics.Id id) {
        this.id = id;
        return this;
    }

    public QlikSenseUsageStatistics setInternalId(String internalId) {
        this.internalId = internalId;
        return this;
    }

    public QlikSenseUsageStatistics setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public QlikSenseUsageStatistics setStream(String stream) {
        this.stream = stream;
        return this;
    }

    public QlikSenseUsageStatistics setObjectName(String objectName) {
        this.objectName = objectName;
        return this;
    }

    public QlikSenseUsageStatistics setUsageByMonths(JsonMap usageByMonths) {
        this.usageByMonths = usageByMonths;
        return this;
    }

    public QlikSenseUsageStatistics setTotal(Integer total) {
        this.total = total;
        return this;
    }

    public QlikSenseUsageStatistics setLastUsedMonth(Integer lastUsedMonth) {
        this.lastUsedMonth = lastUsedMonth;
        return this;
    }

    public QlikSenseUsageStatistics setLoadDatetm(LocalDateTime loadDatetm) {
        this.loadDatetm = loadDatetm;
        return this;
    }

    @Embeddable
    @lombok.Data
    @Accessors(chain = true)
    public static class Id implements Serializable {
        @Column(name = "object_source_name")
        String objectSourceName;
        /**
         * Stored as VARCHAR, matching how session_id is stored in the inventory tables.
         */
        @Column(name = "session_id")
        @JdbcTypeCode(SqlTypes.VARCHAR)
        UUID sessionId;
        @Column(name = "object_id")
        String objectId;
    }
}
