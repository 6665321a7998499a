/*
 * Kinds of target a dependency object can have; Resolved groups objects by them.
 */
package com.epam.dataflowanalyzer.commons.model.dependencies;

public enum DependencyType {
    TABLE,
    VIEW,
    ROUTINE,
    SYNONYM,
    INTERNAL,
    NO_TYPE,
    EXTERNAL,
    AMBIGUOUS_TYPE,

    SYNONYM_NOT_FOUND,
    LINKED_OBJECT
}
