/*
 * JPA entity for the t_measure_info table, holding a measure's definition, its expression set and
 * its auto-sort flag. The JSON names are slash paths such as /qDef/qDef, paired with
 * NestedJsonProperty so that nested values can land in flat fields. The whole qDef object also
 * goes to a private setter, which copies its cId into both objectName and internalId. There is no
 * class-level @Setter, so the explicit chained setters are the way these fields get written.
 */
package com.epam.dataflowanalyzer.qliksense.entity;

import static lombok.AccessLevel.PRIVATE;

import com.epam.dataflowanalyzer.commons.core.converter.collection.JsonSetConverter;
import com.epam.dataflowanalyzer.commons.json.JsonUtils;
import com.epam.dataflowanalyzer.commons.json.nested.NestedJsonProperty;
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
@Table(name = "t_measure_info")
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@FieldDefaults(level = PRIVATE)
@Getter
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
@Accessors(chain = true)
public class MeasureInfo extends QlikSenseInventoryObject<MeasureInfo> {
    private static final long serialVersionUID = 5311439970138909643L;
    @Column(name = "definition")
    @JsonProperty("/qDef/qDef")
    @NestedJsonProperty("/qDef/qDef")
    private String definition;
    /**
     * The set is stored in a single column by JsonSetConverter instead of in a child table.
     */
    @Column(name = "expressions")
    @JsonProperty("/qDef/qExpressions")
    @NestedJsonProperty("/qDef/qExpressions")
    @Convert(converter = JsonSetConverter.class)
    private Set<String> expressions;
    @JsonProperty("/qDef/autoSort")
    @NestedJsonProperty("/qDef/autoSort")
    @Column(name = "auto_sort")
    private Boolean autoSort;

    /**
     * Jackson passes the whole qDef node here, and the text of its cId child is used twice. For
     * example, a cId of "m1" gives objectName "m1" and internalId "m1", so a measure's name and
     * internal id always match.
     */
    @JsonProperty("qDef")
    private void setDefinitionId(JsonNode definition) {
        final String id = JsonUtils.getNodeValue(definition.get("cId"), JsonNode::asText);
        super.setObjectName(id);
        super.setInternalId(id);
    }

    @JsonProperty("/qDef/qDef")
    public MeasureInfo setDefinition(String definition) {
        this.definition = definition;
        return this;
    }

    @JsonProperty("/qDef/qExpressions")
    public MeasureInfo setExpressions(Set<String> expressions) {
        this.expressions = expressions;
        return this;
    }

    @JsonProperty("/qDef/autoSort")
    public MeasureInfo setAutoSort(Boolean autoSort) {
        this.autoSort = autoSort;
        return this;
    }
}
