/*
 * Static helpers that split lists into batches, read a first element with a fallback and flatten
 * mapped collections into sets. Others build sets or lists from varargs while dropping nulls. The
 * varargs builders all go through toCollectionOfNullable, where the collector passed in decides
 * the result type.
 */
package com.epam.dataflowanalyzer.commons.core.collection;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public final class CollectionUtils {


    /**
     * Keys each element by its index, groups the elements by index / batchSize and returns the
     * groups, so 5 items with batchSize 2 give batches of 2, 2 and 1. Order follows intermediate
     * hash maps. A null element makes toMap throw NullPointerException. A batchSize of 0 throws
     * ArithmeticException unless the list is empty.
     */
    public static <T> Collection<List<T>> getBatches(final List<T> list, final int batchSize) {
        return IntStream
                .range(0, list.size())
                .boxed()
                .collect(Collectors.toMap(Function.identity(), list::get))
                .entrySet()
                .stream()
                .collect(Collectors.groupingBy(e -> e.getKey() / batchSize, Collectors.mapping(Map.Entry::getValue, Collectors.toList())))
                .values()
                .stream()
                .toList();
    }

    public static <T> T getFirstOrNull(final Collection<T> collection) {
        return getFirstOr(collection, null);
    }

    /**
     * Takes the first element in iteration order, so for an unordered set any element may come
     * back. An empty collection yields defaultObject; a null first element makes findFirst throw
     * NullPointerException.
     */
    public static <T> T getFirstOr(final Collection<T> collection, final T defaultObject) {
       return collection
            .stream()
            .findFirst()
            .orElse(defaultObject);
    }

    public static <T, R> Set<R> aggregate(final Function<T, Collection<R>> mapper, final Collection<T> objects) {
        return objects
            .stream()
            .flatMap(mapper.andThen(Collection::stream))
            .collect(Collectors.toSet());
    }

    /**
     * Concatenates the set with the extra values and drops nulls, so {a} plus (b, null) gives {a,
     * b} in a new set.
     */
    @SafeVarargs
    public static <T> Set<T> toSetOfNullable(final Set<T> existingValues, final T... additionalValues) {
        final var combinedStream = Stream.concat(existingValues.stream(), Arrays.stream(additionalValues));
        
        return combinedStream
                .filter(Objects::nonNull)
                .collect(Collectors.toSet());
    }

    @SafeVarargs
    public static <T> Set<T> toSetOfNullable(final T... value) {
        // The cast holds because the result is whatever Collectors.toSet() produced.
        return (Set<T>) toCollectionOfNullable(Collectors.toSet(), value);
    }

    @SafeVarargs
    public static <T> List<T> toListOfNullable(final T... value) {
        return (List<T>) toCollectionOfNullable(Collectors.toList(), value);
    }

    @SafeVarargs
    public static <T, C extends Collection<T>> Collection<T> toCollectionOfNullable(final Collector<T, ?, C> collector, final T... value) {
        // Wrapping the array in Optional turns a null varargs array into an empty result. Null
        // elements are filtered, so toListOfNullable(a, null, b) yields [a, b].
        return Optional.ofNullable(value)
                .stream()
                .flatMap(Arrays::stream)
                .filter(Objects::nonNull)
                .collect(collector);
    }


    private CollectionUtils() {
    }
    
}
