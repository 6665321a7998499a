package com.epam.dataflowanalyzer.commons.statistics.model;

/**
 * General abstraction to hold information about the usage within the environment.
 */
public interface UsageStatistics {
}
