/*
 * JPA entity for the t_engine_info table. It holds engine-level metadata read from JSON, plus the
 * functions and streams that belong to the engine. Identity, session and naming columns come from
 * QlikSenseInventoryObject, and Lombok generates the chained getters and setters. The JSON
 * "product" value goes into the inherited object name instead of a field of its own.
 */
package com.epam.dataflowanalyzer.qliksense.entity;

import static lombok.AccessLevel.PRIVATE;

import com.epam.dataflowanalyzer.commons.json.JsonUtils;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.FieldDefaults;

/**
 * With onlyExplicitlyIncluded and no field marked for inclusion, equals, hashCode and toString use
 * only the superclass's fields. Version, url and the child lists therefore never affect equality.
 */
@Entity
@Table(name = "t_engine_info")
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@FieldDefaults(level = PRIVATE)
@Setter
@Getter
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
@Accessors(chain = true)
public class EngineInfo extends QlikSenseInventoryObject<EngineInfo> {
    private static final long serialVersionUID = 2368830860591031909L;
    @Column(name = "version")
    String version;
    @Column(name = "qv_version")
    String qvVersion;
    @Column(name = "os_name")
    String osName;
    @Column(name = "os_version")
    String osVersion;
    @Column(name = "url")
    String url;
    @Column(name = "rerun")
    Boolean rerun;
    /**
     * Cascade ALL means persisting or removing the engine does the same for every FunctionInfo in
     * this list. The engine_id join column lives in the function table, so no join table is used.
     * The list starts empty so callers can add to it without a null check.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "engine_id")
    List<FunctionInfo> functions = new ArrayList<>();
    /**
     * Same mapping as functions: streams carry engine_id in their own table and are cascaded with
     * the engine.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "engine_id")
    List<StreamInfo> streams = new ArrayList<>();

    /**
     * Jackson calls this private setter for the "product" key. JsonUtils.getNodeValue turns the
     * node into text, which becomes the inherited objectName, so there is no separate product
     * column.
     */
    @JsonProperty("product")
    private void setProductName(JsonNode name) {
        super.setObjectName(JsonUtils.getNodeValue(name, JsonNode::asText));
    }

}
