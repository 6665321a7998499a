/*
 * Wraps one CSV row with its header so cells can be read by column name, ignoring case. withHeader
 * and withData must both be called before the first get. That first get builds a lowercase
 * name-to-value map once and caches it.
 */
package com.epam.dataflowanalyzer.commons.core.utils;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class CsvDict {
    private List<String> csvHeader;
    private List<String> csvRowAsList;
    private Map<String, String> csvRowAsMap;

    public CsvDict withHeader(List<String> csvHeader) {
        this.csvHeader = ImmutableList.copyOf(csvHeader);
        return this;
    }

    public CsvDict withData(List<String> csvRowAsList) {
        this.csvRowAsList = ImmutableList.copyOf(csvRowAsList);
        return this;
    }

    public String get(String headerName) {
        // The map is never rebuilt, so calling withHeader or withData after the first get does not
        // change later results. Two header names equal apart from case make toMap throw
        // IllegalStateException.
        if (csvRowAsMap == null) {
            csvRowAsMap = zipToDict(csvHeader, csvRowAsList);
            csvRowAsMap = csvRowAsMap.entrySet().stream()
                    .collect(Collectors.toMap(entry -> entry.getKey().toLowerCase(), Map.Entry::getValue));
        }

        String headerNameLower = headerName.toLowerCase();
        // An unknown name throws instead of returning null, so a null result means the cell itself
        // held null.
        if (!csvHeader.stream().map(String::toLowerCase).collect(Collectors.toList()).contains(headerNameLower)) {
            throw new RuntimeException(String.format("Expected header name: '%s', actual: %s", csvHeader, headerName));
        }

        return csvRowAsMap.get(headerNameLower);
    }

    /**
     * Pairs keys[i] with values[i]; a row shorter than the header throws
     * IndexOutOfBoundsException, while extra values are ignored.
     */
    private <K, V> Map<K, V> zipToDict(List<K> keys, List<V> values) {
        return IntStream.range(0, keys.size())
                .boxed()
                .collect(Collectors.toMap(keys::get, values::get));
    }
}
