/*
 * A persistent row of t_stream_info that adds no columns of its own. Jackson routes two keys of an
 * engine reply into the superclass: qName becomes the object name and qId the internal id. Both go
 * through private setters that only Jackson calls.
 */
package com.epam.dataflowanalyzer.qliksense.entity;

import static lombok.AccessLevel.PRIVATE;

import com.epam.dataflowanalyzer.commons.json.JsonUtils;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.FieldDefaults;

@Entity
@Table(name = "t_stream_info")
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@FieldDefaults(level = PRIVATE)
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
@Accessors(chain = true)
public class StreamInfo extends QlikSenseInventoryObject<StreamInfo> {
    private static final long serialVersionUID = 6705007052538641582L;

    /**
     * The qName text becomes the object name.
     */
    @JsonProperty("qName")
    private void setStreamName(JsonNode name) {
        // getNodeValue turns the node into text with asText.
        super.setObjectName(JsonUtils.getNodeValue(name, JsonNode::asText));
    }

    /**
     * qId becomes the base internal id.
     */
    @JsonProperty("qId")
    private void setId(JsonNode id) {
        // Unlike measures and dimensions, a stream's name and id come from two separate keys.
        super.setInternalId(JsonUtils.getNodeValue(id, JsonNode::asText));
    }
}
