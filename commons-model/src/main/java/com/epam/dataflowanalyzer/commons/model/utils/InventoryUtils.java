/*
 * Static helpers that turn raw database values into model values: JSON text into typed sets,
 * comma-separated text into string sets, timestamps and padded strings into cleaned values, and
 * result-set columns into booleans or a JSON row. Most helpers that take a string return null for
 * null input, but convertJsonToSet and convertToJsonDependencies return an empty set. One shared
 * Jackson mapper, lenient about trailing commas, backs every direct Jackson call.
 */
package com.epam.dataflowanalyzer.commons.model.utils;

import com.epam.dataflowanalyzer.commons.core.converter.JsonMap;
import com.epam.dataflowanalyzer.commons.core.utils.Try;
import com.epam.dataflowanalyzer.commons.model.dependencies.DependencyObject;
import com.epam.dataflowanalyzer.commons.model.json.JsonDependency;
import com.epam.dataflowanalyzer.commons.model.json.exception.FieldMapperException;
import com.fasterxml.jackson.core.json.JsonReadFeature;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.google.common.base.Strings;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import lombok.SneakyThrows;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InventoryUtils {

    private static final Logger log = LoggerFactory.getLogger(InventoryUtils.class);

    /**
     * Accepts a trailing comma before a closing bracket or brace, so text such as [1,2,] parses
     * instead of failing.
     */
    private static final ObjectMapper objectMapper = JsonMapper.builder()
            .enable(JsonReadFeature.ALLOW_TRAILING_COMMA)
            .build();

    public static <T> T getColumnOrNull(Callable<T> value) {
        return Try.ofNull(SQLException.class, value);
    }

    /**
     * A null json yields null rather than an empty set. A parse failure escapes as Jackson's
     * checked exception, undeclared through SneakyThrows.
     */
    @SneakyThrows
    public static Set<DependencyObject> convertDependencyObject(String json) {
        return json == null ? null
                : objectMapper.readValue(json,
                objectMapper.getTypeFactory().constructCollectionType(Set.class, DependencyObject.class));
    }

    /**
     * Keeps null as null, whereas convertJsonToSet would turn null into an empty set.
     */
    public static Set<String> convertJsonToNullableSet(String json) {
        return Optional.ofNullable(json)
                .map(InventoryUtils::convertJsonToSet)
                .orElse(null);
    }

    /**
     * No JSON is parsed: the text is split on commas, empty pieces are dropped, spaces are removed
     * and duplicates collapse. For example "a, b,,a" splits into "a", " b", "", "a", which gives
     * the set {a, b}.
     */
    public static Set<String> convertJsonToSet(String data) {
        return Arrays.stream(Strings.nullToEmpty(data).split(","))
                .filter(StringUtils::isNotEmpty)
                .map(item -> item.replaceAll(" ", ""))
                .collect(Collectors.toSet());
    }

    public static LocalDateTime convertToLocalDateTime(Timestamp timestamp) {
        return Optional.ofNullable(timestamp)
                .map(Timestamp::toLocalDateTime)
                .orElse(null);
    }

    /**
     * A null input, or a null result from JsonMap.to, returns an empty set rather than null.
     */
    public static Set<JsonDependency> convertToJsonDependencies(String dependencies) {
        if (Objects.isNull(dependencies)) {
            return Collections.emptySet();
        }
        JsonMap jsonMap = JsonMap.to(dependencies);
        if (Objects.isNull(jsonMap)) {
            return Collections.emptySet();
        }
        // Only the value under the dependencies key is used. The anonymous TypeReference takes its
        // type from the return type, so that value is converted into a set of JsonDependency.
        return objectMapper.convertValue(jsonMap.value().get("dependencies"), new TypeReference<>() {
        });
    }

    /**
     * Trims before upper-casing, so " ab " becomes "AB". Upper-casing follows the default locale.
     */
    public static String getTrimmedStrToUpperOrNull(String str) {
        return Optional.ofNullable(str)
                .map(String::trim)
                .map(String::toUpperCase)
                .orElse(null);
    }

    public static String getTrimmedStrOrNull(String str) {
        return Optional.ofNullable(str)
                .map(String::trim)
                .orElse(null);
    }

    /**
     * Text equal to true or false in any case is parsed directly. Any other text, or SQL NULL, is
     * left to the driver's getBoolean, which gives false for NULL.
     */
    public static Boolean convertToBoolean(ResultSet rs, String fieldName) throws SQLException {
        // This read is outside the try, so an SQLException here propagates unchanged instead of
        // becoming a FieldMapperException.
        String fieldValue = rs.getString(fieldName);
        try {
            if (fieldValue != null && (fieldValue.equalsIgnoreCase("true") || fieldValue.equalsIgnoreCase("false"))) {
                return Boolean.parseBoolean(fieldValue.toLowerCase());
            }
            return rs.getBoolean(fieldName);
        } catch (SQLException e) {
            throw new FieldMapperException(String.format("Can`t parse value '%s' for field '%s' to Boolean", fieldValue, fieldName));
        }
    }

    /**
     * Writes the current row as a JSON object of column label to value, in column order. Numbers and
     * booleans keep their type; every other value is written as its text. rowNum only names the row in the log.
     */
    @SneakyThrows
    public static String convertResultSetToJson(ResultSet rs, int rowNum) {
        final ResultSetMetaData metaData = rs.getMetaData();
        final Map<String, Object> row = new LinkedHashMap<>();
        // JDBC column indexes start at 1. Labels follow column aliases, the LinkedHashMap keeps
        // select order, and a repeated label keeps its first position but takes the later value.
        for (int i = 1; i <= metaData.getColumnCount(); i++) {
            final Object value = rs.getObject(i);
            // SQL NULL makes value null, which fails both instanceof tests, and getString then
            // also returns null, so the column is written as JSON null. Columns id and name
            // holding 5 and 'x' give {"id":5,"name":"x"}.
            row.put(metaData.getColumnLabel(i),
                    value instanceof Number || value instanceof Boolean ? value : rs.getString(i));
        }
        log.debug("Converted row {} to JSON", rowNum);
        return objectMapper.writeValueAsString(row);
    }

    private InventoryUtils() {
    }
}
