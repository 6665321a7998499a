/*
 * Treats a string as empty when it is null or holds only whitespace, so " " and "\t\n" both count
 * as empty.
 */
package com.epam.dataflowanalyzer.commons.core.utils;

import com.google.common.base.Strings;

import java.util.Objects;

public class StringUtils {

    public static boolean isNullOrEmpty(String input) {
        if (Objects.isNull(input)) {
            return true;
        }

        input = input.trim().replaceAll("^\\s+|\\s+$", "");

        return (Strings.isNullOrEmpty(input));
    }
}
