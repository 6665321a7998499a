/*
 * Wraps a value and returns it as an Optional that is empty when the value equals the given
 * default: of(5).withDefault(5) is empty, and of(7).withDefault(5) holds 7.
 */
package com.epam.dataflowanalyzer.commons.core.utils;

import java.util.Optional;

public class OptionalDefault<T> {
    private final T value;

    private OptionalDefault(T value) {
        this.value = value;
    }

    public static <T> OptionalDefault<T> of(T value) {
        return new OptionalDefault<>(value);
    }

    public Optional<T> withDefault(T defaultValue) {
        if (defaultValue.equals(value)) {
            return Optional.empty();
        }

        return Optional.of(value);
    }
}
