package com.epam.dataflowanalyzer.commons.statistics.utils;

import com.epam.dataflowanalyzer.commons.core.utils.CsvDict;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Work with {@link com.epam.dataflowanalyzer.commons.statistics.model.UsageStatistics}.
 */
public class UsageStatisticsUtils {

    /**
     * The order is significant, because a label's index is its "months ago" count (0 to 12)
     * returned by getLastUsedXMonthsAgo.
     */
    private static final List<String> months = List.of(
            "current month",
            "1 month ago",
            "2 months ago",
            "3 months ago",
            "4 months ago",
            "5 months ago",
            "6 months ago",
            "7 months ago",
            "8 months ago",
            "9 months ago",
            "10 months ago",
            "11 months ago",
            "12 months ago"
    );

    /**
     * Perform grouping of usage by month.
     *
     * @param csvHeader   headers from the input csv file
     * @param csvRow      a row with the data from the input csv file
     * @param zeroValues  values which should be considered as zero
     * @return usage by months the target object
     */
    public static Map<String, Double> getUsageByMonthsMap(final List<String> csvHeader,
                                                          final List<String> csvRow,
                                                          final Set<String> zeroValues) throws RuntimeException {
        validateUsageHeaders(csvHeader);
        var csvDict = new CsvDict()
                .withHeader(csvHeader)
                .withData(csvRow);
        // A TreeMap orders keys alphabetically ("1 month ago", "10 months ago", ..., "current
        // month"), not by time.
        Map<String, Double> usageByMonthMap = Maps.newTreeMap();
        for (String usageDateColumn : months) {
            String value = getMonthValue(csvDict, usageDateColumn);
            value = resolveZeroValue(value, zeroValues);
            // Text that is neither numeric, blank nor a listed zero value throws
            // NumberFormatException.
            usageByMonthMap.put(usageDateColumn, Double.parseDouble(value));
        }
        return usageByMonthMap;
    }

    private static void validateUsageHeaders(final List<String> csvHeader) throws RuntimeException {
        // Header names are matched ignoring case. Extra columns are allowed.
        var csvHeaderLowercase = csvHeader.stream().map(String::toLowerCase).collect(Collectors.toSet());
        var monthsLowercase = months.stream().map(String::toLowerCase).collect(Collectors.toList());
        if (!csvHeaderLowercase.containsAll(monthsLowercase)) {
            throw new RuntimeException("Headers for usage stats are invalid. Valid headers are: " + months);
        }
    }

    /**
     * Calculate total table usage.
     *
     * @param usageByMonthMap usage by month grouping
     * @return total usage for a table
     */
    public static Integer getTotalUsage(final Map<String, Double> usageByMonthMap) {
        // Fractions are dropped after summing, e.g. 2.6 + 1.7 = 4.3 gives 4. An empty map gives 0.
        return (int) usageByMonthMap.values().stream().reduce(0d, Double::sum).doubleValue();
    }

    /**
     * Get related month when a table was used last time.
     *
     * @param usageByMonthMap usage by month grouping
     * @return a month when a table was used last time
     */
    public static Integer getLastUsedXMonthsAgo(final Map<String, Double> usageByMonthMap) {
        for (String month : months) {
            // A month absent from the map counts as zero usage.
            var usage = Optional.ofNullable(usageByMonthMap.get(month)).orElse(0d);
            if (usage != 0d) {
                return months.indexOf(month);
            }
        }
        // Null means no usage in any month, whereas 0 means used in the current month.
        return null;
    }

    private static String resolveZeroValue(String value, final Set<String> zeroValues) {
        var zeroValuesLowerCase = zeroValues.stream().map(String::toLowerCase).collect(Collectors.toSet());
        if (zeroValuesLowerCase.contains(value.toLowerCase()) || value.isBlank()) {
            value = "0";
        }
        return value;
    }

    private static String getMonthValue(final CsvDict csvDict, final String month) {
        try {
            // Commas are stripped as thousands separators, e.g. "1,234" becomes "1234". A failed
            // lookup yields "", which is later read as 0.
            return csvDict.get(month).trim().replaceAll(",", "");
        } catch (RuntimeException e) {
            // it is OK if we do not find the value
            return "";
        }
    }

}
