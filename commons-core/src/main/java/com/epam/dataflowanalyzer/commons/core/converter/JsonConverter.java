/*
 * Converts any attribute to JSON text and back with one shared Jackson mapper, and nulls stay null
 * both ways. Reading targets Object.class, so values come back as Jackson's generic maps, lists,
 * strings and numbers, not as the original class.
 */
package com.epam.dataflowanalyzer.commons.core.converter;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.util.Objects;

import lombok.SneakyThrows;

@Converter
public class JsonConverter implements AttributeConverter<Object, String> {

    /**
     * JavaTimeModule lets java.time values such as Instant be serialized.
     */
    private static final ObjectMapper mapper = JsonMapper.builder()
            .addModule(new JavaTimeModule())
            .build();

    @Override
    @SneakyThrows
    public String convertToDatabaseColumn(Object attribute) {
        if (Objects.isNull(attribute)) {
            return null;
        }
        return mapper.writeValueAsString(attribute);
    }

    @Override
    @SneakyThrows
    public Object convertToEntityAttribute(String dbData) {
        if (dbData == null) {
            return null;
        }
        return mapper.readValue(dbData, Object.class);
    }

}
