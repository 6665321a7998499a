package com.epam.dataflowanalyzer.qliksense.entity;

import static lombok.AccessLevel.PRIVATE;

import com.epam.dataflowanalyzer.commons.json.JsonUtils;
import com.epam.dataflowanalyzer.commons.json.nested.NestedJsonProperty;
import com.epam.dataflowanalyzer.qliksense.entity.attributes.FieldAttributes;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.FieldDefaults;

@Entity
@Table(name = "t_dimension_info")
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@FieldDefaults(level = PRIVATE)
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
@Accessors(chain = true)
public class DimensionInfo extends QlikSenseInventoryObject<DimensionInfo> {
    private static final long serialVersionUID = 7751120596295925729L;
    /**
     * The field definitions and labels of the dimension, read from the same qDef node that names it.
     */
    @Embedded
    @JsonProperty("/qDef")
    @NestedJsonProperty("/qDef")
    private FieldAttributes fieldAttributes;

    /**
     * The cId inside qDef becomes both the object name and the internal id, as for measures.
     */
    @JsonProperty("qDef")
    private void setDefinitionId(JsonNode definition) {
        final String id = JsonUtils.getNodeValue(definition.get("cId"), JsonNode::asText);
        super.setObjectName(id);
        super.setInternalId(id);
    }
}
