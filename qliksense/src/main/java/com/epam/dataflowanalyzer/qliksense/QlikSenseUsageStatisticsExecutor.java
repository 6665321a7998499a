/*
 * Loads Qlik Sense usage statistics from CSV files in a configured directory and stores them. The
 * directory and separator come from QlikSenseUsageStatisticsProperties. UsageStatisticsFileService
 * reads all the files there into one list of QlikSenseUsageStatistics records, which
 * UsageStatisticsRepository persists in a single saveAll call. With no directory configured it
 * only logs a warning and returns FINISHED without reading anything.
 */
package com.epam.dataflowanalyzer.qliksense;

import com.epam.dataflowanalyzer.commons.executor.application.InventoryExecutor;
import com.epam.dataflowanalyzer.commons.logging.LoggingPhase;
import com.epam.dataflowanalyzer.commons.logging.ProcessRunStatus;
import com.epam.dataflowanalyzer.commons.logging.annotation.ApplicationObserver;
import com.epam.dataflowanalyzer.commons.logging.annotation.SystemMapping;
import com.epam.dataflowanalyzer.commons.logging.annotation.ToLog;
import com.epam.dataflowanalyzer.commons.statistics.service.UsageStatisticsFileService;
import com.epam.dataflowanalyzer.qliksense.entity.QlikSenseUsageStatistics;
import com.epam.dataflowanalyzer.qliksense.repository.UsageStatisticsRepository;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class QlikSenseUsageStatisticsExecutor implements InventoryExecutor {

    private static final Logger log = LoggerFactory.getLogger(QlikSenseUsageStatisticsExecutor.class);

    private final QlikSenseUsageStatisticsProperties properties;
    private final UsageStatisticsRepository usageStatisticsRepository;
    private final UsageStatisticsFileService usageStatisticsFileService;

    @SystemMapping
    @ApplicationObserver
    @ToLog(LoggingPhase.PARSE_QLIKSENSE_ENGINE)
    public SystemMapping.Response execute() {
        final String directory = properties.directory();
        final String separator = properties.csvSeparator();
        // Only null counts as unset; an empty directory string still goes to the file service.
        if (Objects.nonNull(directory)) {
            log.info("Processing QlikSense usage statistics: {}", directory);
            // The separator is passed on as configured, with no default applied here.
            final List<QlikSenseUsageStatistics> usageStatistics = usageStatisticsFileService.readCsvFilesAsSingle(directory, separator);
            // All records from every file are saved in one call; an empty list is allowed and logs
            // a total of 0.
            usageStatisticsRepository.saveAll(usageStatistics);
            log.info("Finished processing QlikSense usage statistics. Total stats written: {}", usageStatistics.size());
        } else {
            log.warn("Usage statistics directory is not specified.");
        }
        // FINISHED is returned on both branches, so a missing directory does not mark the run as
        // failed.
        return new SystemMapping.Response(ProcessRunStatus.FINISHED);
    }

    public QlikSenseUsageStatisticsExecutor(QlikSenseUsageStatisticsProperties properties,
                                            UsageStatisticsRepository usageStatisticsRepository,
                                            UsageStatisticsFileService usageStatisticsFileService) {
        this.properties = properties;
        this.usageStatisticsRepository = usageStatisticsRepository;
        this.usageStatisticsFileService = usageStatisticsFileService;
    }
}
