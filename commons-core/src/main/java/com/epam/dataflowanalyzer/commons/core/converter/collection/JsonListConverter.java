/*
 * Stores list attributes as JSON arrays with a default Jackson mapper. A null list therefore reads
 * back as an empty one, while a null column reads as null. Elements return as Jackson's untyped
 * values, so JSON objects become LinkedHashMap, not the original element class.
 */
package com.epam.dataflowanalyzer.commons.core.converter.collection;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.SneakyThrows;

@Converter
public class JsonListConverter implements AttributeConverter<List<?>, String> {

    private static final ObjectMapper mapper = new ObjectMapper();

    @Override
    @SneakyThrows
    public String convertToDatabaseColumn(List<?> attribute) {
        // Null elements of the collection are dropped; a null collection is written as an empty list.
        return mapper.writeValueAsString(Optional.ofNullable(attribute)
                .map(list -> list.stream().filter(Objects::nonNull).collect(Collectors.toList()))
                .orElse(Collections.emptyList()));
    }

    @Override
    @SneakyThrows
    public List<?> convertToEntityAttribute(String dbData) {
        if (dbData == null) {
            return null;
        }
        // The anonymous TypeReference keeps the List type at runtime, and Jackson fills an
        // ArrayList.
        return mapper.readValue(dbData, new TypeReference<List<?>>() {
        });
    }

}
