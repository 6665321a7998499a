/*
 * Lets several Jackson bean deserializer modifiers share the single slot that
 * SimpleModule.setDeserializerModifier offers, by chaining modifyDeserializer through them.
 */
package com.epam.dataflowanalyzer.commons.json.modifier;

import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;

import java.util.List;

import lombok.RequiredArgsConstructor;

/**
 * Applies the modifiers in list order, each on the deserializer the previous one returned.
 */
@RequiredArgsConstructor
public class CompositeDeserializerModifier extends BeanDeserializerModifier {
    /**
     * Used as given; an empty list returns the incoming deserializer unchanged.
     */
    private final List<BeanDeserializerModifier> modifiers;

    @Override
    public JsonDeserializer<?> modifyDeserializer(DeserializationConfig config, BeanDescription beanDesc, JsonDeserializer<?> deserializer) {
        JsonDeserializer<?> result = deserializer;
        for (BeanDeserializerModifier modifier : modifiers) {
            // Only modifyDeserializer is chained; every other BeanDeserializerModifier hook keeps
            // the base behaviour and never reaches the listed modifiers.
            result = modifier.modifyDeserializer(config, beanDesc, result);
        }
        return result;
    }
}
