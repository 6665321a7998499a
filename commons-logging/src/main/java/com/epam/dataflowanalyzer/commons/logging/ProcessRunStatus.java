/*
 * The three states a process run can be recorded in.
 */
package com.epam.dataflowanalyzer.commons.logging;

public enum ProcessRunStatus {
    STARTED,
    FAILED,
    FINISHED
}
