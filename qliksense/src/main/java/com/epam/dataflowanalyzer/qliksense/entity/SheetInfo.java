/*
 * Maps one sheet's JSON into a JPA entity stored in t_sheet_info, with its child components kept
 * as an owned list. Each stored value carries the same slash path on its field's @JsonProperty and
 * @NestedJsonProperty, and the matching setter repeats the @JsonProperty path, so a path change
 * must be made in all three places. The title is not a field here: a private Jackson setter takes
 * the qMeta node and passes its title to the superclass as the object name. Equality, hashing and
 * toString use only superclass state.
 */
package com.epam.dataflowanalyzer.qliksense.entity;

import com.epam.dataflowanalyzer.commons.json.JsonUtils;
import com.epam.dataflowanalyzer.commons.json.nested.NestedJsonProperty;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateTimeDeserializer;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import java.io.Serial;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

@Entity
@Table(name = "t_sheet_info")
public class SheetInfo extends QlikSenseInventoryObject<SheetInfo> {

    @Serial
    private static final long serialVersionUID = -7114054969997558619L;

    /**
     * Timestamps are read with LocalDateTimeDeserializer, and each setter below names the same
     * deserializer, so the field route and the setter route parse alike.
     */
    @Column(name = "created_date")
    @JsonProperty("/qMeta/createdDate")
    @NestedJsonProperty("/qMeta/createdDate")
    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    private LocalDateTime createdDate;

    @Column(name = "modified_date")
    @JsonProperty("/qMeta/modifiedDate")
    @NestedJsonProperty("/qMeta/modifiedDate")
    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    private LocalDateTime modifiedDate;

    @Column(name = "publish_time")
    @JsonProperty("/qMeta/publishTime")
    @NestedJsonProperty("/qMeta/publishTime")
    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    private LocalDateTime publishTime;

    /**
     * These flags are wrapper Booleans, so a missing value stays null instead of becoming false.
     */
    @Column(name = "published")
    @JsonProperty("/qMeta/published")
    @NestedJsonProperty("/qMeta/published")
    private Boolean published;

    @Column(name = "approved")
    @JsonProperty("/qMeta/approved")
    @NestedJsonProperty("/qMeta/approved")
    private Boolean approved;

    /**
     * CascadeType.ALL makes persisting, merging or removing a sheet do the same to each component,
     * and sheet_id is the join column on the component side. The empty starting list keeps
     * getObjects from returning null on a new sheet, unless setObjects later stores null.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "sheet_id")
    @JsonProperty("/properties/qChildren")
    @NestedJsonProperty("/properties/qChildren")
    private List<ComponentInfo> objects = new ArrayList<>();

    /**
     * Jackson calls this private method for the qMeta key. It reads only the title entry; the
     * dates and flags under qMeta are bound through the slash paths above.
     */
    @JsonProperty("qMeta")
    private void setTitle(JsonNode meta) {
        super.setObjectName(JsonUtils.getNodeValue(meta.get("title"), JsonNode::asText));
    }

    public LocalDateTime getCreatedDate() {
        return createdDate;
    }

    public LocalDateTime getModifiedDate() {
        return modifiedDate;
    }

    public LocalDateTime getPublishTime() {
        return publishTime;
    }

    public Boolean getPublished() {
        return published;
    }

    public Boolean getApproved() {
        return approved;
    }

    /**
     * Returns the entity's own list, not a copy, so adding to it changes the children that get
     * persisted.
     */
    public List<ComponentInfo> getObjects() {
        return objects;
    }

    @JsonProperty("/qMeta/createdDate")
    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    public SheetInfo setCreatedDate(LocalDateTime createdDate) {
        this.createdDate = createdDate;
        return this;
    }

    @JsonProperty("/qMeta/modifiedDate")
    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    public SheetInfo setModifiedDate(LocalDateTime modifiedDate) {
        this.modifiedDate = modifiedDate;
        return this;
    }

    @JsonProperty("/qMeta/publishTime")
    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    public SheetInfo setPublishTime(LocalDateTime publishTime) {
        this.publishTime = publishTime;
        return this;
    }

    @JsonProperty("/qMeta/published")
    public SheetInfo setPublished(Boolean published) {
        this.published = published;
        return this;
    }

    @JsonProperty("/qMeta/approved")
    public SheetInfo setApproved(Boolean approved) {
        this.approved = approved;
        return this;
    }

    @JsonProperty("/properties/qChildren")
    public SheetInfo setObjects(List<ComponentInfo> objects) {
        this.objects = objects;
        return this;
    }

    /**
     * Checks the runtime type and the other object's canEqual before deferring to the superclass.
     * No SheetInfo field is compared, so sheets that differ only in dates, flags or components
     * count as equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SheetInfo)) return false;
        final SheetInfo other = (SheetInfo) o;
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof SheetInfo;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return "SheetInfo(super=" + super.toString() + ")";
    }

}
