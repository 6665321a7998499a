/*
 * Wraps an Iterator as a sequential, ordered Stream of unknown size that pulls elements lazily, so
 * the iterator must not be advanced elsewhere while the stream is in use.
 */
package com.epam.dataflowanalyzer.commons.core.utils;

import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class StreamUtils {

    public static <T> Stream<T> asStream(Iterator<T> iterator) {
        return StreamSupport.stream(Spliterators.spliteratorUnknownSize(iterator, Spliterator.ORDERED), false);
    }
}
