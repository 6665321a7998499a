package com.epam.dataflowanalyzer.commons.statistics.mapper;

import com.epam.dataflowanalyzer.commons.statistics.model.UsageStatistics;

import java.nio.file.Path;
import java.util.List;

/**
 * Mapping strategy to build the usage statistics.
 */
public interface UsageStatisticsMapper {

    /**
     * Map the csv data rows to the usage statistics.
     *
     * @param headers the headers of the csv file
     * @param row     the cells of the current csv row
     * @param path    the path for the currently processed usage statistics file
     * @return the usage statistics instance
     */
    UsageStatistics map(final List<String> headers, final List<String> row, final Path path);

}
