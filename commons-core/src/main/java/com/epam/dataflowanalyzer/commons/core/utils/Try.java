/*
 * Runs a Callable and returns its result as an Optional, or as a plain value that may be null in
 * the ofNull variants. A null result, or a throwable of suppressType or one of its subclasses,
 * gives empty or null. Anything else is rethrown. Overloads without a type suppress every
 * Throwable.
 */
package com.epam.dataflowanalyzer.commons.core.utils;

import java.util.Optional;
import java.util.concurrent.Callable;

import lombok.SneakyThrows;

public class Try {

    public static <T> T ofNull(Callable<T> value) {
        return ofNull(Throwable.class, value);
    }

    public static <T> T ofNull(Class<? extends Throwable> suppressType, Callable<T> value) {
        return of(suppressType, value).orElse(null);
    }

    public static <T> Optional<T> of(Callable<T> value) {
        return of(Throwable.class, value);
    }

    @SneakyThrows
    public static <T> Optional<T> of(Class<? extends Throwable> suppressType, Callable<T> value) {
        try {
            return Optional.ofNullable(value.call());
        } catch (Throwable t) {
            if (suppressType.isAssignableFrom(t.getClass())) {
                return Optional.empty();
            }

            // @SneakyThrows lets a checked exception be rethrown unchanged without a throws
            // clause.
            throw t;
        }
    }
}
