/*
 * Parses a trimmed string to an Integer and returns the given default for null, blank or
 * unparsable input: " 42 " gives 42, while "4.2" and "3000000000" give the default.
 */
package com.epam.dataflowanalyzer.commons.core.utils;

import java.util.Optional;

public class StringToIntParser {

    public static Integer tryParseIntOrElseReturnNull(String s) {
        return tryParseInt(s, null);
    }

    public static Integer tryParseInt(String s, Integer defaultValue) {
        try {
            return Optional.ofNullable(s)
                    .map(String::trim)
                    .filter(str -> !str.isEmpty())
                    .map(Integer::parseInt)
                    .orElse(defaultValue);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
