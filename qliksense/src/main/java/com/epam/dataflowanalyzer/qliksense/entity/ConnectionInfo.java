/*
 * Maps a Qlik Sense data connection from JSON onto t_connection_info. qConnectionString, qType and
 * qModifiedDate are copied into columns, while qName and qId go through private setters to the
 * inherited name and id fields.
 */
package com.epam.dataflowanalyzer.qliksense.entity;

import com.epam.dataflowanalyzer.commons.json.JsonUtils;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

@Entity
@Table(name = "t_connection_info")
@Data
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@Accessors(chain = true)
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
public class ConnectionInfo extends QlikSenseInventoryObject<ConnectionInfo> {

    private static final long serialVersionUID = 8980205474261577187L;

    @JsonProperty("qConnectionString")
    @Column(name = "connection_string")
    private String connectionString;
    @JsonProperty("qType")
    @Column(name = "type")
    private String type;
    /**
     * The date keeps the JSON text as given and is not parsed.
     */
    @JsonProperty("qModifiedDate")
    @Column(name = "modified_date")
    private String modifiedDate;

    /**
     * Jackson invokes these private setters by their property names; each passes the raw node
     * through JsonUtils.getNodeValue with asText, so name and id are stored in text form.
     */
    @JsonProperty("qName")
    private void setConnectionName(JsonNode name) {
        super.setObjectName(JsonUtils.getNodeValue(name, JsonNode::asText));
    }

    @JsonProperty("qId")
    private void setId(JsonNode id) {
        super.setInternalId(JsonUtils.getNodeValue(id, JsonNode::asText));
    }
}
