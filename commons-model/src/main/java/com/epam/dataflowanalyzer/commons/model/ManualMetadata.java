/*
 * Holds a list of AuditCustomQueryMetadata behind a getter and a setter that returns this for
 * chaining.
 */
package com.epam.dataflowanalyzer.commons.model;

import java.util.List;

import lombok.Getter;

public class ManualMetadata {
    @Getter
    private List<AuditCustomQueryMetadata> auditCustomQueryMetadataSet;

    public ManualMetadata setAuditCustomQueryMetadataSet(final List<AuditCustomQueryMetadata> auditCustomQueryMetadataSet) {
        this.auditCustomQueryMetadataSet = auditCustomQueryMetadataSet;
        return this;
    }

}
