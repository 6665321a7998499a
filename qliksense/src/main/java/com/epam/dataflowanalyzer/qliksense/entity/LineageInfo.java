/*
 * JPA entity for the t_lineage_info table. Each instance describes one lineage entry: where its
 * data came from and the script statement behind it. Jackson binds qDiscriminator and qStatement
 * to the two string columns through the explicit chained setters. Processing attributes are kept
 * out of JSON and stored as embedded columns beside the lineage attributes.
 */
package com.epam.dataflowanalyzer.qliksense.entity;

import static lombok.AccessLevel.PRIVATE;

import com.epam.dataflowanalyzer.commons.parser.model.annotation.ParserEntity;
import com.epam.dataflowanalyzer.parser.qlik.attributes.QlikProcessingAttributes;
import com.epam.dataflowanalyzer.qliksense.entity.attributes.LineageInfoAttributes;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.persistence.Column;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.FieldDefaults;

@Entity
@ParserEntity(name = "lineage")
@Table(name = "t_lineage_info")
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@FieldDefaults(level = PRIVATE)
@Getter
@Setter
@ToString(callSuper = true, onlyExplicitlyIncluded = true)
@Accessors(chain = true)
public class LineageInfo extends QlikSenseInventoryObject<LineageInfo> {
    private static final long serialVersionUID = -2152890924397489998L;
    @JsonProperty("qDiscriminator")
    @Column(name = "origin_of_data")
    String originOfData;
    @JsonProperty("qStatement")
    @Column(name = "script_statement")
    String scriptStatement;
    /**
     * Starts as an empty QlikProcessingAttributes so the embedded columns have an object even when
     * nothing assigns one. JsonIgnore stops JSON input from replacing it.
     */
    @Embedded
    @JsonIgnore
    QlikProcessingAttributes processingAttributes = new QlikProcessingAttributes();
    /**
     * Unlike processingAttributes, this embedded value starts as null.
     */
    @Embedded
    LineageInfoAttributes lineageInfoAttributes;

    /**
     * The hand-written setters carry the JSON names so Jackson binds through them. Lombok does not
     * generate a setter where a method of the same name already exists, so these are the only
     * versions.
     */
    @JsonProperty("qDiscriminator")
    public LineageInfo setOriginOfData(String originOfData) {
        this.originOfData = originOfData;
        return this;
    }

    @JsonProperty("qStatement")
    public LineageInfo setScriptStatement(String scriptStatement) {
        this.scriptStatement = scriptStatement;
        return this;
    }

    /**
     * JsonIgnore is repeated on the setter so the property stays out of deserialization whichever
     * accessor Jackson inspects.
     */
    @JsonIgnore
    public LineageInfo setProcessingAttributes(QlikProcessingAttributes processingAttributes) {
        this.processingAttributes = processingAttributes;
        return this;
    }

}
