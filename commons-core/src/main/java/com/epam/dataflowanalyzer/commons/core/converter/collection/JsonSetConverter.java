/*
 * Stores set attributes as JSON arrays with a default Jackson mapper. A null set therefore reads
 * back as an empty one, while a null column reads as null. Elements return as Jackson's untyped
 * values, so JSON objects become LinkedHashMap.
 */
package com.epam.dataflowanalyzer.commons.core.converter.collection;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.util.Collections;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.SneakyThrows;

@Converter
public class JsonSetConverter implements AttributeConverter<Set<?>, String> {

    private static final ObjectMapper mapper = new ObjectMapper();

    @Override
    @SneakyThrows
    public String convertToDatabaseColumn(Set<?> attribute) {
        // Null elements of the collection are dropped; a null collection is written as an empty list.
        return mapper.writeValueAsString(Optional.ofNullable(attribute)
                .map(set -> set.stream().filter(Objects::nonNull).collect(Collectors.toList()))
                .orElse(Collections.emptyList()));
    }

    @Override
    @SneakyThrows
    public Set<?> convertToEntityAttribute(String dbData) {
        if (dbData == null) {
            return null;
        }
        // Jackson reads into a HashSet, so duplicate array entries collapse and the stored order
        // is not kept.
        return mapper.readValue(dbData, new TypeReference<Set<?>>() {
        });
    }

}
