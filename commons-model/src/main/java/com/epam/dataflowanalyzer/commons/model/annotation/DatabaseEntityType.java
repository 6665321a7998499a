/*
 * Four categories; three match DatabaseEntity's boolean flags by name.
 */
package com.epam.dataflowanalyzer.commons.model.annotation;

public enum DatabaseEntityType {

    MANDATORY,
    IMPORTANT,
    AUDIT,
    DEFAULT
}
