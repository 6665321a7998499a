/*
 * Merge functions for collectors such as Collectors.toMap that settle a duplicate key by keeping
 * the first or the last value seen.
 */
package com.epam.dataflowanalyzer.commons.core.utils;

import java.util.function.BinaryOperator;

public class MoreFunction {
    public static <T> BinaryOperator<T> mergeAndGetFirst() {
        return (a, b) -> a;
    }

    public static <T> BinaryOperator<T> mergeAndGetLast() {
        return (a, b) -> b;
    }

    // Prevent instantiation of the utility class
    private MoreFunction() {
    }
}
