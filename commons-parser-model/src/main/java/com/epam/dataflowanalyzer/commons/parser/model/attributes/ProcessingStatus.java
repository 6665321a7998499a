/*
 * Parsing states stored by ProcessingAttributes, where new instances start as UNPROCESSED.
 */
package com.epam.dataflowanalyzer.commons.parser.model.attributes;

public enum ProcessingStatus {
    UNPROCESSED, PROCESSING, PROCESSED, SKIPPED
}
