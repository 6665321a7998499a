package com.epam.dataflowanalyzer.commons.json.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * Scalars are read as their text, so 42 becomes "42" and true becomes "true". Objects, arrays and
 * null give null.
 */
public class StraightforwardStringDeserializer extends JsonDeserializer<String> {

    @Override
    public String deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        // An object or array is skipped to its end token, which reads as null.
        return jsonParser.skipChildren().getValueAsString();
    }
}
