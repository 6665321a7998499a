/*
 * Static set helpers that turn an empty set into null and combine sets or nested collections into
 * new hash sets, which drops duplicates.
 */
package com.epam.dataflowanalyzer.commons.core.collection;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class SetUtils {

    public static <T> Set<T> emptyToNull(final Set<T> set) {
        return set.isEmpty() ? null : set;
    }

    public static <T> Set<T> union(final Set<T> a, final Set<T> b) {
        // Sets.union is a live view, so copying it into a HashSet detaches the result from later
        // changes to a or b.
        return Sets.newHashSet(Sets.union(a, b));
    }

    public static <T> Set<T> flatten(final Collection<Collection<T>> collection) {
        return collection
            .stream()
            .flatMap(Collection::stream)
            .collect(Collectors.toSet());
    }

    @SafeVarargs
    public static <T> Set<T> merge(final Set<T>... sets) {
        return Stream
            .of(sets)
            .flatMap(Set::stream)
            .collect(Collectors.toSet());
    }

}
