/*
 * Checks two custom Jackson deserialization pieces on small bean classes: fields filled from
 * nested JSON paths through the composite modifier, and a string deserializer that turns an object
 * or array value into null while the rest of the document still binds.
 */
package com.epam.dataflowanalyzer.commons.json;

import static org.assertj.core.api.Assertions.assertThat;

import com.epam.dataflowanalyzer.commons.json.deserializer.StraightforwardStringDeserializer;
import com.epam.dataflowanalyzer.commons.json.modifier.CompositeDeserializerModifier;
import com.epam.dataflowanalyzer.commons.json.nested.NestedJsonProperty;
import com.epam.dataflowanalyzer.commons.json.nested.NestedPropertyDeserializerModifier;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class NestedPropertyDeserializerTest {

    static class Sheet {
        public String name;
        /**
         * Both annotations carry the same slash path; the input holds qMeta.title, so the path
         * names a nested field, not a literal key.
         */
        @JsonProperty("/qMeta/title")
        @NestedJsonProperty("/qMeta/title")
        public String title;
        /**
         * A path absent from the input leaves the field null instead of failing the read.
         */
        @JsonProperty("/qMeta/missing")
        @NestedJsonProperty("/qMeta/missing")
        public String missing;
    }

    @Test
    void nestedPropertiesAreLiftedThroughTheCompositeModifier() throws Exception {
        final List<String> order = new ArrayList<>();
        // Records the class of each deserializer it receives and passes it on unchanged, showing
        // what the earlier modifier produced.
        final BeanDeserializerModifier recorder = new BeanDeserializerModifier() {
            @Override
            public JsonDeserializer<?> modifyDeserializer(DeserializationConfig config, BeanDescription beanDesc,
                                                          JsonDeserializer<?> deserializer) {
                order.add(deserializer.getClass().getSimpleName());
                return deserializer;
            }
        };
        // copy leaves the shared mapper untouched; the nested modifier comes first in the list,
        // the recorder second.
        final var mapper = JsonUtils.objectMapper.copy().registerModule(new SimpleModule().setDeserializerModifier(
                new CompositeDeserializerModifier(List.of(new NestedPropertyDeserializerModifier(), recorder))));

        // The extra key has no field in Sheet and must not stop the read.
        final Sheet sheet = mapper.readValue("{\"name\":\"s1\",\"qMeta\":{\"title\":\"Sales\"},\"extra\":1}", Sheet.class);

        assertThat(sheet.name).isEqualTo("s1");
        assertThat(sheet.title).isEqualTo("Sales");
        assertThat(sheet.missing).isNull();
        // The second modifier got what the first one returned.
        assertThat(order).first().isEqualTo("NestedPropertyDeserializer");
    }

    static class Titled {
        @JsonDeserialize(using = StraightforwardStringDeserializer.class)
        public String t;
        public int u;
    }

    @Test
    void straightforwardStringSkipsAnObjectOrArrayAndGivesNull() throws Exception {
        // One case with an object value and one with an array; u, which follows t, must still read
        // as 1, so the whole value of t is skipped.
        for (String t : List.of("{\"t\": \"inner\"}", "[{\"t\": \"inner\"}, 2]")) {
            final Titled titled = JsonUtils.objectMapper.readValue("{\"t\": " + t + ", \"u\": 1}", Titled.class);

            assertThat(titled.t).isNull();
            assertThat(titled.u).isEqualTo(1);
        }
    }
}
