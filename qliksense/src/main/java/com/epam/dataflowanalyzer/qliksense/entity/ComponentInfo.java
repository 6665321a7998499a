/*
 * Maps a Qlik Sense component read from JSON onto the t_component_info table and related tables.
 * Scalar and embedded fields take values from nested paths under qProperty. Hyper-cube dimensions
 * and measures become DimensionInfo and MeasureInfo rows, and qChildren nests further components
 * under parent_id. Cascade ALL on every collection means persisting one component also persists
 * its whole subtree. Equality and toString come only from the superclass, since no field here is
 * marked for inclusion.
 */
package com.epam.dataflowanalyzer.qliksense.entity;

import com.epam.dataflowanalyzer.commons.json.JsonUtils;
import com.epam.dataflowanalyzer.commons.json.deserializer.StraightforwardStringDeserializer;
import com.epam.dataflowanalyzer.commons.json.nested.NestedJsonProperty;
import com.epam.dataflowanalyzer.qliksense.entity.attributes.ExtensionAttributes;
import com.epam.dataflowanalyzer.qliksense.entity.attributes.FieldAttributes;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.util.ArrayList;
import java.util.List;

@Entity
@Table(name = "t_component_info")
@Data
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@Accessors(chain = true)
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
public class ComponentInfo extends QlikSenseInventoryObject<ComponentInfo> {

    private static final long serialVersionUID = -479101707717350682L;

    @Column(name = "type")
    @JsonProperty("/qProperty/visualization")
    @NestedJsonProperty("/qProperty/visualization")
    private String type;
    @Column(name = "orientation")
    @JsonProperty("/qProperty/orientation")
    @NestedJsonProperty("/qProperty/orientation")
    private String orientation;
    @Column(name = "title")
    @JsonProperty("/qProperty/title")
    @NestedJsonProperty("/qProperty/title")
    @JsonDeserialize(using = StraightforwardStringDeserializer.class)
    private String title;
    @Column(name = "horizontal_alignment")
    @JsonProperty("/qProperty/horizontalalignment")
    @NestedJsonProperty("/qProperty/horizontalalignment")
    private String horizontalAlignment;
    @Column(name = "vertical_alignment")
    @JsonProperty("/qProperty/verticalalignment")
    @NestedJsonProperty("/qProperty/verticalalignment")
    private String verticalAlignment;
    /**
     * Embedded, so the FieldAttributes values are stored as columns of t_component_info itself
     * rather than in a table of their own.
     */
    @Embedded
    @JsonProperty("/qProperty/qListObjectDef/qDef")
    @NestedJsonProperty("/qProperty/qListObjectDef/qDef")
    private FieldAttributes fieldAttributes;
    @Embedded
    @JsonProperty("/qProperty/extensionMeta")
    @NestedJsonProperty("/qProperty/extensionMeta")
    private ExtensionAttributes extensionAttributes;
    /**
     * dimensions and excludedDimensions read different pointers (plain versus qLayoutExclude) and
     * join on columns of their own, component_id and excluded_component_id, so each reloads apart.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "component_id")
    @JsonProperty("/qProperty/qHyperCubeDef/qDimensions")
    @NestedJsonProperty("/qProperty/qHyperCubeDef/qDimensions")
    private List<DimensionInfo> dimensions = new ArrayList<>();
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "excluded_component_id")
    @JsonProperty("/qProperty/qHyperCubeDef/qLayoutExclude/qHyperCubeDef/qDimensions")
    @NestedJsonProperty("/qProperty/qHyperCubeDef/qLayoutExclude/qHyperCubeDef/qDimensions")
    private List<DimensionInfo> excludedDimensions = new ArrayList<>();
    /**
     * measures and excludedMeasures likewise join on component_id and excluded_component_id.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "component_id")
    @JsonProperty("/qProperty/qHyperCubeDef/qMeasures")
    @NestedJsonProperty("/qProperty/qHyperCubeDef/qMeasures")
    private List<MeasureInfo> measures = new ArrayList<>();
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "excluded_component_id")
    @JsonProperty("/qProperty/qHyperCubeDef/qLayoutExclude/qHyperCubeDef/qMeasures")
    @NestedJsonProperty("/qProperty/qHyperCubeDef/qLayoutExclude/qHyperCubeDef/qMeasures")
    private List<MeasureInfo> excludedMeasures = new ArrayList<>();
    /**
     * Children are ComponentInfo again, so the tree can nest to any depth; each child row points
     * back to its parent through parent_id.
     */
    @JsonProperty("qChildren")
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "parent_id")
    private List<ComponentInfo> children = new ArrayList<>();

    /**
     * Jackson calls this private setter with the whole qProperty node, and the text of
     * qProperty.qInfo.qId becomes both the object name and the internal id.
     * QlikObjectBeanDeserializer checks the name only after the bean is built, so when this id
     * yields a non-null value, the component keeps it instead of an NA_ name.
     */
    @JsonProperty("qProperty")
    private void setInfo(JsonNode property) {
        String id = JsonUtils.getNodeValue(property.get("qInfo").get("qId"), JsonNode::asText);
        setObjectName(id);
        setInternalId(id);
    }

}
