/*
 * Wraps a string-keyed map as a serializable record and converts it to and from JSON text with a
 * shared lenient mapper. to returns null for null input or a JSON null, and otherwise builds a
 * HashMap; from writes a null wrapper as {}. Jackson failures are rethrown as a RuntimeException
 * that carries the input.
 */
package com.epam.dataflowanalyzer.commons.core.converter;

import com.fasterxml.jackson.core.JacksonException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.json.JsonReadFeature;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public record JsonMap(Map<String, ?> value) implements Serializable {

    /**
     * ALLOW_TRAILING_COMMA accepts text like {"a":1,} that strict parsing rejects.
     */
    private static final ObjectMapper objectMapper = JsonMapper.builder()
            .enable(JsonReadFeature.ALLOW_TRAILING_COMMA)
            .build();

    public static JsonMap of(Map<String, ?> value) {
        return new JsonMap(value);
    }

    public static JsonMap to(String dbData) {
        if (dbData == null) {
            return null;
        }

        try {
            var value = objectMapper.<HashMap<String, Object>>readValue(dbData, new TypeReference<>() {
            });
            // The literal JSON null parses to null, hence this check; a JSON array fails instead
            // and is wrapped below.
            return value == null ? null : new JsonMap(value);
        } catch (JacksonException e) {
            throw new RuntimeException("Json converter failed while deserializing from source: " + dbData, e);
        }
    }

    public static String from(JsonMap meta) {
        try {
            return objectMapper.writeValueAsString(
                    Optional.ofNullable(meta).map(JsonMap::value).orElse(Collections.emptyMap()));
        } catch (JsonProcessingException e) {
            throw new RuntimeException("Json converter failed while serializing to JSON for source: " + meta, e);
        }
    }

}
