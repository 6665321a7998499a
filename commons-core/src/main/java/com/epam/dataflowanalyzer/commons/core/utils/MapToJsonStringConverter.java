/*
 * JPA converter, applied automatically to Map<String, String> attributes, that stores the map as a
 * JSON string column and reads it back with Jackson. A null map maps to a null column and back.
 * Jackson failures are logged together with the offending data and rethrown as RuntimeException.
 */
package com.epam.dataflowanalyzer.commons.core.utils;

import com.fasterxml.jackson.core.JacksonException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.json.JsonReadFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Converter(autoApply = true)
public class MapToJsonStringConverter implements AttributeConverter<Map<String, String>, String> {

    /**
     * One static ObjectMapper is shared by every instance, since a configured ObjectMapper is
     * thread-safe. ALLOW_TRAILING_COMMA makes reads accept input such as {"a":"1",}.
     */
    private static final ObjectMapper objectMapper = JsonMapper.builder()
        .enable(JsonReadFeature.ALLOW_TRAILING_COMMA)
        .build();

    private static final Logger log = LoggerFactory.getLogger(MapToJsonStringConverter.class);

    @Override
    public String convertToDatabaseColumn(Map<String, String> attribute) {
        try {
            if (attribute == null) {
                return null;
            }

            return objectMapper.writeValueAsString(attribute);

        } catch (
            JsonProcessingException jpe) {
            log.error("Json converter failed while serializing to JSON for source: {}", attribute, jpe);
            throw new RuntimeException(
                "Json converter failed while serializing to JSON for source: " + attribute, jpe);
        }
    }

    @Override
    public Map<String, String> convertToEntityAttribute(String dbData) {
        try {
            if (dbData == null) {
                return null;
            }
            // The cast is unchecked: values are whatever Jackson builds from the JSON, so {"n":1}
            // yields an Integer value in the map.
            return (Map<String, String>) objectMapper.readValue(dbData, Map.class);
        } catch (
            JacksonException jpe) {
            log.error("Json converter failed while deserializing from source: {}", dbData, jpe);
            throw new RuntimeException(
                "Json converter failed while deserializing from source: " + dbData, jpe);
        }
    }
}
