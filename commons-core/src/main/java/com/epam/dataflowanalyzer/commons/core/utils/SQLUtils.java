package com.epam.dataflowanalyzer.commons.core.utils;

import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class SQLUtils {

    /**
     * Drops null parts, trims the rest and joins them with dots. (" db ", null, "t") gives "DB.T",
     * while an empty string still adds a dot: ("", "t") gives ".T".
     */
    public static String createName(String... values) {
        return Stream.of(values)
            .filter(Objects::nonNull)
            .map(String::trim)
            .collect(Collectors.joining("."))
            .toUpperCase();
    }

    /**
     * Each part uses its value unless that is null or empty, otherwise def, and is dropped when
     * both are missing. Default.of(null, "dbo") with Default.of("t") gives "DBO.T".
     */
    public static String createNameWithDefaults(Default... defaults) {
        return Stream.of(defaults)
            .map(d -> Optional.ofNullable(d.getValue())
                .filter(org.apache.commons.lang3.StringUtils::isNotEmpty)
                .orElse(d.getDef()))
            .filter(Objects::nonNull)
            .map(String::trim)
            .collect(Collectors.joining("."))
            .toUpperCase();
    }

    // Prevent instantiation of the utility class
    private SQLUtils() {
    }

    /**
     * Represents a default value holder for SQL-related parameters.
     *
     * <p>This class provides a way to define default values that should be used
     * when creating SQL name or identifier components. It allows specifying a primary
     * value and an optional default value.</p>
     *
     * <p>The class is used primarily with the {@link SQLUtils#createNameWithDefaults} method
     * to generate SQL identifiers with appropriate defaults.</p>
     */
    public static class Default {
        private final String value;
        private final String def;

        public static Default of(String value) {
            return new Default(value, null);
        }

        private Default(String value, String def) {
            this.value = value;
            this.def = def;
        }

        public static Default of(String value, String def) {
            return new Default(value, def);
        }

        public String getValue() {
            return value;
        }

        public String getDef() {
            return def;
        }
    }
}
