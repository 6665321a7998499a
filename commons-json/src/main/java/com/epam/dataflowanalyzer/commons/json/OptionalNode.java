package com.epam.dataflowanalyzer.commons.json;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Optional;
import java.util.function.Function;

/**
 * Optional json node representation that wraps {@link JsonNode} instance.
 */
public record OptionalNode(JsonNode node) {
    /**
     * Map JsonNode to provided using JsonNode consumer.
     *
     * @param child After child path navigation.
     * @param consumer Apply mapping function on child node.
     * @return mapped node.
     */
    public <T> T get(String child, Function<JsonNode, T> consumer) {
        return getDefault(child,consumer, null);
    }

        /**
     * Perform a child navigation path on node.
     *
     * @param child After child path navigation.
     * @return {@link JsonNode} or null.
     */
    public JsonNode get(String child) {
        // A JSON null child is returned as a NullNode, not as null.
        return optional(child).orElse(null);
    }

    /**
     * Navigate and map to provided using json node consumer. If not existing navigation path, then return default
     * json map value.
     *
     * @param child After child path navigation.
     * @param consumer Apply mapping function on child node.
     * @param defaultValue Default map value.
     * @return mapped node.
     */
    public <T> T getDefault(String child, Function<JsonNode, T> consumer, T defaultValue) {
        // The default covers a missing child and a consumer that returns null.
        return Optional.ofNullable(get(child))
                .map(consumer)
                .orElse(defaultValue);
    }

    /**
     * Child navigation path from current node.
     *
     * @param child After child path navigation.
     * @return {@link OptionalNode}
     */
    public OptionalNode getOptional(String child) {
        // Always returns a wrapper, never null. Once the node is null or the child is missing,
        // later getOptional calls keep wrapping null, so chains need no null checks.
        return Optional.ofNullable(node)
                .map(n -> new OptionalNode(n.get(child)))
                .orElse(new OptionalNode(node));
    }

    /**
     * Perform a child navigation path on node and return an optional json node object.
     *
     * @param child After child path navigation.
     * @return optional json node object.
     */
    public Optional<JsonNode> optional(String child) {
        // Empty when the wrapped node is null or lacks the child. A JSON null child is present, as
        // a NullNode.
        return Optional.ofNullable(node)
                .map(n -> n.get(child));
    }

    public static OptionalNode of(JsonNode node) {
        return new OptionalNode(node);
    }
}
