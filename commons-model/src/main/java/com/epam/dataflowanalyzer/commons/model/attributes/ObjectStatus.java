/*
 * Validity states for a database object, matched by exact name.
 */
package com.epam.dataflowanalyzer.commons.model.attributes;

public enum ObjectStatus {
    INVALID, VALID
}
