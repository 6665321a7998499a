/*
 * JPA entity for the t_resident_info table, describing one table by its field descriptors, tags
 * and row count. Jackson binds qFields, qTags and qNoOfRows through the chained setters. It sends
 * qName to a private setter that stores the text as the inherited objectName. The field and tag
 * sets are each kept in a single column through JsonSetConverter.
 */
package com.epam.dataflowanalyzer.qliksense.entity;

import static lombok.AccessLevel.PRIVATE;

import com.epam.dataflowanalyzer.commons.core.converter.collection.JsonSetConverter;
import com.epam.dataflowanalyzer.commons.json.JsonUtils;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.FieldDefaults;

@Entity
@Table(name = "t_resident_info")
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@FieldDefaults(level = PRIVATE)
@Getter
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
@Accessors(chain = true)
public class ResidentInfo extends QlikSenseInventoryObject<ResidentInfo> {
    private static final long serialVersionUID = 6326261889329972804L;
    /**
     * Fields stay as raw JsonNode values instead of a typed class, so each descriptor's JSON
     * structure is stored without a fixed mapping.
     */
    @JsonProperty("qFields")
    @Column(name = "fields")
    @Convert(converter = JsonSetConverter.class)
    private Set<JsonNode> fields;
    @JsonProperty("qTags")
    @Column(name = "tags")
    @Convert(converter = JsonSetConverter.class)
    private Set<String> tags;
    /**
     * An Integer rather than an int, so when qNoOfRows is absent from the input the value stays
     * null instead of becoming 0.
     */
    @JsonProperty("qNoOfRows")
    @Column(name = "row_numbers")
    private Integer rowNumbers;

    /**
     * This private setter is used only by Jackson. JsonUtils.getNodeValue converts the node to
     * text before it is stored as objectName.
     */
    @JsonProperty("qName")
    private void setTableName(JsonNode name) {
        super.setObjectName(JsonUtils.getNodeValue(name, JsonNode::asText));
    }

    @JsonProperty("qFields")
    public ResidentInfo setFields(Set<JsonNode> fields) {
        this.fields = fields;
        return this;
    }

    @JsonProperty("qTags")
    public ResidentInfo setTags(Set<String> tags) {
        this.tags = tags;
        return this;
    }

    @JsonProperty("qNoOfRows")
    public ResidentInfo setRowNumbers(Integer rowNumbers) {
        this.rowNumbers = rowNumbers;
        return this;
    }
}
