/*
 * Deserializes a bean by first reading the whole input into an object tree, then copying the value
 * found at each nested path to a top-level field keyed by that path, and finally replaying the
 * tree through the wrapped default deserializer.
 */
package com.epam.dataflowanalyzer.commons.json.nested;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.ResolvableDeserializer;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.Set;

import lombok.SneakyThrows;

public class NestedPropertyDeserializer extends StdDeserializer<Object> implements ResolvableDeserializer {

    private final JsonDeserializer<?> defaultDeserializer;
    private final Set<String> nestedProperties;

    public NestedPropertyDeserializer(JsonDeserializer<?> defaultDeserializer, Set<String> nestedProperties) {
        super(defaultDeserializer.handledType());
        this.defaultDeserializer = defaultDeserializer;
        this.nestedProperties = nestedProperties;
    }

    @Override
    public Object deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        // Expects the input to be a JSON object, since the tree is cast to ObjectNode.
        ObjectNode tree = jp.getCodec().readTree(jp);
        // Each path is read as a JSON Pointer, so "/a/b" copies the value of a.b under the key
        // "/a/b". An existing field with that key is kept, and a missing path stores null instead
        // of a MissingNode.
        nestedProperties.forEach(property -> tree.putIfAbsent(property, getNode(tree.at(property))));
        JsonParser treeParser = tree.traverse(jp.getCodec());
        // The wrapped deserializer expects the parser to sit on the first token (START_OBJECT),
        // not before it.
        treeParser.nextToken();
        return defaultDeserializer.deserialize(treeParser, ctxt);
    }

    private JsonNode getNode(JsonNode node) {
        if (node instanceof MissingNode) {
            return null;
        } else {
            return node;
        }
    }

    /**
     * Forwards resolution to the wrapped deserializer, which must itself be resolvable.
     */
    @Override
    @SneakyThrows
    public void resolve(DeserializationContext ctxt) {
        ((ResolvableDeserializer) defaultDeserializer).resolve(ctxt);
    }
}
