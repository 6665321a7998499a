/*
 * As a Jackson bean deserializer modifier, it wraps the deserializer of any bean that has
 * NestedJsonProperty-annotated properties, passing along the set of their paths.
 */
package com.epam.dataflowanalyzer.commons.json.nested;

import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.fasterxml.jackson.databind.introspect.BeanPropertyDefinition;

import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public class NestedPropertyDeserializerModifier extends BeanDeserializerModifier {
    @Override
    public JsonDeserializer<?> modifyDeserializer(DeserializationConfig config, BeanDescription beanDesc, JsonDeserializer<?> deserializer) {
        // Properties without a primary member are skipped, and duplicate paths collapse into one
        // entry.
        Set<String> nestedProperties = beanDesc.findProperties().stream()
                .map(BeanPropertyDefinition::getPrimaryMember)
                .filter(annotated -> Objects.nonNull(annotated) && annotated.hasAnnotation(NestedJsonProperty.class))
                .map(annotated -> annotated.getAnnotation(NestedJsonProperty.class).value())
                .collect(Collectors.toUnmodifiableSet());
        // Beans with no annotated property keep their original deserializer, so they are never
        // buffered into a tree.
        return nestedProperties.isEmpty() ? deserializer : new NestedPropertyDeserializer(deserializer, nestedProperties);
    }
}
