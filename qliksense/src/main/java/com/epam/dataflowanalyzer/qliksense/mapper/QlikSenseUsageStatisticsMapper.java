/*
 * Maps one CSV row of per-application usage into a usage statistics entity. The header and row are
 * paired so that fields can be read by column name. Monthly usage is extracted once by
 * UsageStatisticsUtils. The total and the last-used month are both derived from that same month
 * map, and the session settings supply the source name, session id and load time.
 */
package com.epam.dataflowanalyzer.qliksense.mapper;

import com.epam.dataflowanalyzer.commons.core.converter.JsonMap;
import com.epam.dataflowanalyzer.commons.core.utils.CsvDict;
import com.epam.dataflowanalyzer.commons.session.SessionProperties;
import com.epam.dataflowanalyzer.commons.statistics.mapper.UsageStatisticsMapper;
import com.epam.dataflowanalyzer.commons.statistics.utils.UsageStatisticsUtils;
import com.epam.dataflowanalyzer.qliksense.QlikSenseUsageStatisticsProperties;
import com.epam.dataflowanalyzer.qliksense.entity.QlikSenseUsageStatistics;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class QlikSenseUsageStatisticsMapper implements UsageStatisticsMapper {

    /**
     * Column header names looked up in the row. A header that lacks one gives whatever CsvDict
     * returns for an unknown key.
     */
    private static final String APP_STREAM = "AppStream";
    private static final String APP_ID = "AppId";
    private static final String APP_NAME = "AppName";

    private final SessionProperties sessionProperties;
    private final QlikSenseUsageStatisticsProperties usageStatisticsProperties;

    @Override
    public QlikSenseUsageStatistics map(List<String> csvHeader, List<String> csvRow, Path path) {
        // Pairs each header with the value at the same position, so the lookups below work by name
        // and not by index.
        CsvDict csvDict = new CsvDict().withHeader(csvHeader).withData(csvRow);
        // Passed the threshold from properties, so values it treats as zero are zero both in the
        // stored months and in the total and last-used month derived below.
        Map<String, Double> usageByMonthsMap = UsageStatisticsUtils.getUsageByMonthsMap(
                csvHeader, csvRow, usageStatisticsProperties.treatAsZeroUsage()
        );

        return new QlikSenseUsageStatistics()
                .setFilePath(path.toAbsolutePath().toString())
                .setId(new QlikSenseUsageStatistics.Id()
                        .setObjectSourceName(sessionProperties.getSourceName())
                        .setSessionId(sessionProperties.getSessionId())
                        .setObjectId(UUID.randomUUID().toString())
                )
                .setInternalId(csvDict.get(APP_ID))
                .setStream(csvDict.get(APP_STREAM))
                .setObjectName(csvDict.get(APP_NAME))
                .setUsageByMonths(JsonMap.of(usageByMonthsMap))
                .setTotal(
                        UsageStatisticsUtils.getTotalUsage(usageByMonthsMap)
                )
                .setLastUsedMonth(
                        UsageStatisticsUtils.getLastUsedXMonthsAgo(usageByMonthsMap)
                )
                .setLoadDatetm(sessionProperties.getStartSessionDateTime());
    }

}
