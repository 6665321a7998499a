/*
 * Describes one application record that serves both as a Jackson deserialization target and as a
 * JPA entity stored in t_application_info. Plain JSON keys such as script, qLastReloadTime and
 * inaccessible bind directly, while slash-prefixed names are JSON pointers into the nested
 * properties object, declared both as the Jackson name and through NestedJsonProperty. Sheets,
 * connections, media, tables and lineage are child collections that cascade with the application.
 * Lombok generates chained setters, and equality and toString take only the superclass members,
 * since no field here is explicitly included.
 */
package com.epam.dataflowanalyzer.qliksense.entity;

import com.epam.dataflowanalyzer.commons.json.JsonUtils;
import com.epam.dataflowanalyzer.commons.json.nested.NestedJsonProperty;
import com.epam.dataflowanalyzer.commons.parser.model.annotation.ParserEntity;
import com.epam.dataflowanalyzer.parser.qlik.attributes.QlikProcessingAttributes;
import com.epam.dataflowanalyzer.qliksense.entity.attributes.LoadScriptAttributes;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateTimeDeserializer;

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

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

@Entity
@ParserEntity(name = "application")
@Table(name = "t_application_info")
@Data
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@Accessors(chain = true)
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
public class ApplicationInfo extends QlikSenseInventoryObject<ApplicationInfo> {

    /**
     * Changing this value makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 2014879180823775003L;

    /**
     * Holds the whole load script text as read from the script key, with no parsing at this stage.
     */
    @JsonProperty("script")
    @Column(name = "load_script")
    private String loadScript;
    /**
     * The jsr310 deserializer produces a LocalDateTime, so the stored value carries no time zone.
     */
    @Column(name = "last_reload_time")
    @JsonProperty("qLastReloadTime")
    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    private LocalDateTime lastReloadTime;
    /**
     * The pointer is repeated in both annotations, so both ways of binding read the same nested
     * node.
     */
    @Column(name = "created_date")
    @JsonProperty("/properties/createdDate")
    @NestedJsonProperty("/properties/createdDate")
    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    private LocalDateTime createdDate;
    @Column(name = "modified_date")
    @JsonProperty("/properties/modifiedDate")
    @NestedJsonProperty("/properties/modifiedDate")
    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    private LocalDateTime modifiedDate;
    @Column(name = "publish_time")
    @JsonProperty("/properties/publishTime")
    @NestedJsonProperty("/properties/publishTime")
    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    private LocalDateTime publishTime;
    /**
     * The Boolean wrapper lets a missing flag stay null instead of becoming false.
     */
    @Column(name = "published")
    @JsonProperty("/properties/published")
    @NestedJsonProperty("/properties/published")
    private Boolean published;
    /**
     * Stream name and stream id are read from the same nested stream object.
     */
    @Column(name = "stream_name")
    @JsonProperty("/properties/stream/name")
    @NestedJsonProperty("/properties/stream/name")
    private String streamName;
    @Column(name = "stream_internal_id")
    @JsonProperty("/properties/stream/id")
    @NestedJsonProperty("/properties/stream/id")
    private String streamInternalId;
    /**
     * There is no JSON mapping here, so deserialization never sets this field.
     */
    @Column(name = "web_server")
    private String webServer;
    @Column(name = "owner")
    @JsonProperty("/properties/owner")
    @NestedJsonProperty("/properties/owner")
    private String owner;
    /**
     * Bound from a top-level key rather than from the properties object.
     */
    @JsonProperty("inaccessible")
    @Column(name = "inaccessible")
    private Boolean inaccessible;
    /**
     * This is excluded from JSON and starts non-null, so processing code can fill it without a
     * null check.
     */
    @Embedded
    @JsonIgnore
    private QlikProcessingAttributes processingAttributes = new QlikProcessingAttributes();
    /**
     * Unlike processingAttributes, this starts null and has no JSON exclusion, so callers must
     * check for null before use.
     */
    @Embedded
    private LoadScriptAttributes loadScriptAttributes;
    /**
     * The child table holds the application_id foreign key, and with CascadeType.ALL, persisting
     * or removing the application does the same to its sheets.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "application_id")
    private List<SheetInfo> sheets = new ArrayList<>();
    /**
     * Each collection writes its own application_id column in its child table, so children of
     * different kinds are linked independently.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "application_id")
    private List<ConnectionInfo> connections = new ArrayList<>();
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "application_id")
    private List<MediaInfo> media = new ArrayList<>();
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "application_id")
    private List<ResidentInfo> tables = new ArrayList<>();
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "application_id")
    private List<LineageInfo> lineage = new ArrayList<>();

    /**
     * Jackson calls this private setter for qDocName and stores the value as the base object name.
     * If qDocName is absent, the deserializer's "NA_" fallback supplies the name.
     */
    @JsonProperty("qDocName")
    private void setDocName(JsonNode name) {
        // Calls the base setter directly, storing the qDocName text as the object name used by the
        // inherited members.
        super.setObjectName(JsonUtils.getNodeValue(name, JsonNode::asText));
    }

    /**
     * qDocId becomes the base internal id.
     */
    @JsonProperty("qDocId")
    private void setDocId(JsonNode id) {
        // Uses the same asText conversion as setDocName, so a non-text qDocId node is stored in
        // its text form.
        super.setInternalId(JsonUtils.getNodeValue(id, JsonNode::asText));
    }
}
