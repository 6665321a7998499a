/*
 * A persistent row of t_media_info, filled by Jackson from the engine's media list of an
 * application. qUrl is stored as the url column, and qUrlDef becomes the object name through a
 * private setter. Equality and toString come only from the superclass.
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
@Table(name = "t_media_info")
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@FieldDefaults(level = PRIVATE)
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
@Accessors(chain = true)
public class MediaInfo extends QlikSenseInventoryObject<MediaInfo> {
    private static final long serialVersionUID = 8876385492138024274L;
    /**
     * The url as the engine reports it, kept apart from the name.
     */
    @JsonProperty("qUrl")
    @Column(name = "url")
    private String url;

    /**
     * The qUrlDef text (the media path as the app refers to it) becomes the object name.
     */
    @JsonProperty("qUrlDef")
    private void setUrlDefinition(JsonNode definition) {
        // The test expects a path such as "/content/Default/logo.png" as the stored name.
        super.setObjectName(JsonUtils.getNodeValue(definition, JsonNode::asText));
    }
}
