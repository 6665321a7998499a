package com.epam.dataflowanalyzer.commons.core.collection;

import java.util.List;

public class MoreListUtils {

    /**
     * Returns the element at the index, or null when the list is null or has no such index.
     */
    public static <T> T get(final List<T> list, final int index) {
        return get(list, index, null);
    }

    /**
     * Returns the element at the index, or the default value when the list is null or has no such index.
     */
    public static <T> T get(final List<T> list, final int index, final T defaultValue) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : defaultValue;
    }
}
