/*
 * JPA attribute converter that stores a set of JsonDependency values as one JSON text column,
 * using a single shared Jackson mapper for both directions.
 */
package com.epam.dataflowanalyzer.commons.model.converter;

import com.epam.dataflowanalyzer.commons.model.json.JsonDependency;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

import java.util.Collections;
import java.util.Optional;
import java.util.Set;

import lombok.SneakyThrows;

@Converter
public class JsonDependenciesConverter implements AttributeConverter<Set<JsonDependency>, String> {

    private static final ObjectMapper mapper = new ObjectMapper();

    @Override
    @SneakyThrows
    public String convertToDatabaseColumn(final Set<JsonDependency> attribute) {
        // A null set is written as an empty JSON array, not as a null column value.
        return mapper.writeValueAsString(Optional.ofNullable(attribute).orElse(Collections.emptySet()));
    }

    @Override
    @SneakyThrows
    public Set<JsonDependency> convertToEntityAttribute(final String dbData) {
        // A null column maps back to a null set; the anonymous TypeReference carries the generic
        // element type, so Jackson builds JsonDependency objects rather than plain maps.
        return dbData == null ? null : mapper.readValue(dbData, new TypeReference<>() {
        });
    }
}
