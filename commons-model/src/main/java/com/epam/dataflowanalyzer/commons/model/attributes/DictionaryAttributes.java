/*
 * Carries one dictionary's status, key and attribute layout, usage counters, lifetime bounds and
 * load results as a serializable bean whose fields map to same-named columns. rowMapper builds an
 * instance from a JDBC row by chaining setters, which return the object because accessors are
 * chained.
 */
package com.epam.dataflowanalyzer.commons.model.attributes;

import jakarta.persistence.Column;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

import org.springframework.jdbc.core.RowMapper;

@Data
@Accessors(chain = true)
public class DictionaryAttributes implements Serializable {
    /**
     * Pins the serialized form's version, so serialized instances stay readable while the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 7848080113060952335L;
    @Column(name = "status")
    private String status;

    @Column(name = "type")
    private String type;

    @Column(name = "key_names")
    private String keyNames;

    @Column(name = "key_types")
    private String keyTypes;

    @Column(name = "attribute_names")
    private String attributeNames;

    @Column(name = "attribute_types")
    private String attributeTypes;

    @Column(name = "hierarchical_index_bytes_allocated")
    private Long hierarchicalIndexBytesAllocated;

    @Column(name = "query_count")
    private Long queryCount;

    @Column(name = "hit_rate")
    private Float hitRate;

    @Column(name = "found_rate")
    private Float foundRate;

    @Column(name = "element_count")
    private Integer elementCount;

    @Column(name = "source")
    private String source;

    @Column(name = "lifetime_min")
    private Float lifetimeMin;

    @Column(name = "lifetime_max")
    private Float lifetimeMax;

    @Column(name = "last_successful_update_time")
    private Long lastSuccessfulUpdateTime;

    @Column(name = "loading_duration")
    private Float loadingDuration;

    @Column(name = "last_exception")
    private String lastException;

    /**
     * Reads every field by column label, so the query must return all seventeen labels, or the
     * ResultSet getters throw SQLException. getLong, getFloat and getInt yield 0 for SQL NULL, so
     * numeric fields built here are never null even though their wrapper types allow it. String
     * columns keep null.
     */
    public static RowMapper<DictionaryAttributes> rowMapper() {
        return (rs, rowNum) -> new DictionaryAttributes()
                .setStatus(rs.getString("status"))
                .setType(rs.getString("type"))
                .setKeyNames(rs.getString("key_names"))
                .setKeyTypes(rs.getString("key_types"))
                .setAttributeNames(rs.getString("attribute_names"))
                .setAttributeTypes(rs.getString("attribute_types"))
                .setHierarchicalIndexBytesAllocated(rs.getLong("hierarchical_index_bytes_allocated"))
                .setQueryCount(rs.getLong("query_count"))
                .setHitRate(rs.getFloat("hit_rate"))
                .setFoundRate(rs.getFloat("found_rate"))
                .setElementCount(rs.getInt("element_count"))
                .setSource(rs.getString("source"))
                .setLifetimeMin(rs.getFloat("lifetime_min"))
                .setLifetimeMax(rs.getFloat("lifetime_max"))
                .setLastSuccessfulUpdateTime(rs.getLong("last_successful_update_time"))
                .setLoadingDuration(rs.getFloat("loading_duration"))
                .setLastException(rs.getString("last_exception"));
    }
}
