/*
 * Resolution states used as keys when grouping dependency objects.
 */
package com.epam.dataflowanalyzer.commons.model.dependencies;

public enum DependencyStatus {
    RESOLVED,
    UNRESOLVED
}
