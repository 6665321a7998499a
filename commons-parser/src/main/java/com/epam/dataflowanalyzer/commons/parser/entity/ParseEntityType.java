package com.epam.dataflowanalyzer.commons.parser.entity;

/**
 * Represents dependency type such as routine, table, alias etc.
 */
public enum ParseEntityType {
    /**
     * Reordering constants changes their ordinal() values.
     */
    ROUTINE, ALIAS, TABLE, VIEW, OTHER
}
