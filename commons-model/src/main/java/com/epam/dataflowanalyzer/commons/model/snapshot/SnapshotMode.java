/*
 * Names the two forms a snapshot can take: binary or JSON.
 */
package com.epam.dataflowanalyzer.commons.model.snapshot;

public enum SnapshotMode {

    BINARY,
    JSON;
}
