/*
 * Four kinds of reference: READ, MODIFY, CALL and TRIGGER.
 */
package com.epam.dataflowanalyzer.commons.parser.model.entity;

public enum ParseEntityReferenceType {
    READ, MODIFY, CALL, TRIGGER
}
