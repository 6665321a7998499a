/*
 * Holds the field definitions, labels and sort settings of a Qlik object as read from JSON, in a
 * serializable value that has column mappings but no entity annotation of its own. Jackson binds
 * keys such as qFieldDefs and qReverseSort through both field and setter annotations. Each setter
 * returns this, so calls can be chained. The two string sets are each written to a single column
 * through JsonSetConverter. equals and hashCode cover all five fields, so instances behave as
 * plain values.
 */
package com.epam.dataflowanalyzer.qliksense.entity.attributes;

import com.epam.dataflowanalyzer.commons.core.converter.collection.JsonSetConverter;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.persistence.Column;
import jakarta.persistence.Convert;

import java.io.Serial;
import java.io.Serializable;
import java.util.Set;

public class FieldAttributes implements Serializable {

    @Serial
    private static final long serialVersionUID = 8711569373339233976L;

    /**
     * Because this is a Set, repeated entries collapse into one. The sizes of fields and
     * fieldLabels can therefore differ from the JSON arrays and from each other.
     */
    @Column(name = "fields")
    @JsonProperty("qFieldDefs")
    @Convert(converter = JsonSetConverter.class)
    private Set<String> fields;

    @JsonProperty("qFieldLabels")
    @Column(name = "field_labels")
    @Convert(converter = JsonSetConverter.class)
    private Set<String> fieldLabels;

    /**
     * Both sort flags are Boolean, so an absent key stays null. Null then counts as a distinct
     * value in equals and hashCode.
     */
    @JsonProperty("autoSort")
    @Column(name = "auto_sort")
    private Boolean autoSort;

    @JsonProperty("qReverseSort")
    @Column(name = "reverse_sort")
    private Boolean reverseSort;

    @JsonProperty("othersLabel")
    @Column(name = "others_label")
    private String othersLabel;

    public Set<String> getFields() {
        return fields;
    }

    public Set<String> getFieldLabels() {
        return fieldLabels;
    }

    public Boolean getAutoSort() {
        return autoSort;
    }

    public Boolean getReverseSort() {
        return reverseSort;
    }

    public String getOthersLabel() {
        return othersLabel;
    }

    @JsonProperty("qFieldDefs")
    public FieldAttributes setFields(Set<String> fields) {
        this.fields = fields;
        return this;
    }

    @JsonProperty("qFieldLabels")
    public FieldAttributes setFieldLabels(Set<String> fieldLabels) {
        this.fieldLabels = fieldLabels;
        return this;
    }

    @JsonProperty("autoSort")
    public FieldAttributes setAutoSort(Boolean autoSort) {
        this.autoSort = autoSort;
        return this;
    }

    @JsonProperty("qReverseSort")
    public FieldAttributes setReverseSort(Boolean reverseSort) {
        this.reverseSort = reverseSort;
        return this;
    }

    @JsonProperty("othersLabel")
    public FieldAttributes setOthersLabel(String othersLabel) {
        this.othersLabel = othersLabel;
        return this;
    }

    /**
     * Compares the fields one by one in a fixed order and stops at the first mismatch. Two nulls
     * count as equal, but a null and a value do not. The sets compare by content, whatever Set
     * implementation each side holds.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof FieldAttributes)) return false;
        final FieldAttributes other = (FieldAttributes) o;
        if (!other.canEqual(this)) return false;
        final Object this$autoSort = this.getAutoSort();
        final Object other$autoSort = other.getAutoSort();
        if (this$autoSort == null ? other$autoSort != null : !this$autoSort.equals(other$autoSort)) return false;
        final Object this$reverseSort = this.getReverseSort();
        final Object other$reverseSort = other.getReverseSort();
        if (this$reverseSort == null ? other$reverseSort != null : !this$reverseSort.equals(other$reverseSort))
            return false;
        final Object this$fields = this.getFields();
        final Object other$fields = other.getFields();
        if (this$fields == null ? other$fields != null : !this$fields.equals(other$fields)) return false;
        final Object this$fieldLabels = this.getFieldLabels();
        final Object other$fieldLabels = other.getFieldLabels();
        if (this$fieldLabels == null ? other$fieldLabels != null : !this$fieldLabels.equals(other$fieldLabels))
            return false;
        final Object this$othersLabel = this.getOthersLabel();
        final Object other$othersLabel = other.getOthersLabel();
        if (this$othersLabel == null ? other$othersLabel != null : !this$othersLabel.equals(other$othersLabel))
            return false;
        return true;
    }

    /**
     * Lets a subclass refuse equality with this class. equals calls it on the other object, so
     * both sides must agree.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof FieldAttributes;
    }

    /**
     * Folds each field's hash into result with multiplier 59, using 43 for null. With all five
     * fields null the value runs 1*59+43=102, then 6061, 357642, 21100921 and 1244954382. Larger
     * hashes wrap around under int arithmetic.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $autoSort = this.getAutoSort();
        result = result * PRIME + ($autoSort == null ? 43 : $autoSort.hashCode());
        final Object $reverseSort = this.getReverseSort();
        result = result * PRIME + ($reverseSort == null ? 43 : $reverseSort.hashCode());
        final Object $fields = this.getFields();
        result = result * PRIME + ($fields == null ? 43 : $fields.hashCode());
        final Object $fieldLabels = this.getFieldLabels();
        result = result * PRIME + ($fieldLabels == null ? 43 : $fieldLabels.hashCode());
        final Object $othersLabel = this.getOthersLabel();
        result = result * PRIME + ($othersLabel == null ? 43 : $othersLabel.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "FieldAttributes(fields=" + this.getFields() + ", fieldLabels=" + this.getFieldLabels() + ", autoSort=" + this.getAutoSort() + ", reverseSort=" + this.getReverseSort() + ", othersLabel=" + this.getOthersLabel() + ")";
    }
}
