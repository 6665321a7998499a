/*
 * A persistent row of t_function_info that Jackson fills from an engine reply describing one
 * function. qGroup and qSignature go straight to their columns, and qName reaches the object name
 * of QlikSenseInventoryObject through a private setter. Equality and toString come only from the
 * superclass, since no member here is marked for inclusion.
 */
package com.epam.dataflowanalyzer.qliksense.entity;

import static lombok.AccessLevel.PRIVATE;

import com.epam.dataflowanalyzer.commons.json.JsonUtils;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.FieldDefaults;

@Entity
@Table(name = "t_function_info")
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@FieldDefaults(level = PRIVATE)
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
@Accessors(chain = true)
public class FunctionInfo extends QlikSenseInventoryObject<FunctionInfo> {
    private static final long serialVersionUID = 1957626855560691975L;
    /**
     * Stored as function_group; the test expects values such as AGGR or FORMAT here.
     */
    @JsonProperty("qGroup")
    @Column(name = "function_group")
    private String group;
    @JsonProperty("qSignature")
    @Column(name = "signature")
    private String signature;

    /**
     * The qName text becomes the object name. Only Jackson calls this private setter.
     */
    @JsonProperty("qName")
    private void setFunctionName(JsonNode name) {
        // getNodeValue turns the node into text with asText.
        super.setObjectName(JsonUtils.getNodeValue(name, JsonNode::asText));
    }
}
