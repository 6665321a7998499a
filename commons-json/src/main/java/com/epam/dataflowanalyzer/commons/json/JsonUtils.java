package com.epam.dataflowanalyzer.commons.json;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.function.Function;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import lombok.SneakyThrows;

import static java.util.Collections.emptyIterator;
import static java.util.Optional.ofNullable;
import static java.util.stream.Collectors.toList;
import static java.util.stream.Collectors.toMap;
import static java.util.stream.Collectors.toSet;
import static org.apache.commons.lang3.StringUtils.isNumeric;

/**
 * Json helper class with helpful methods.
 */
public class JsonUtils {

    /**
     * Shared by every caller, so any config change here affects them all. Unknown JSON fields are
     * ignored instead of failing the read.
     */
    public static final ObjectMapper objectMapper = JsonMapper.builder()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, Boolean.FALSE)
            .build();

    /**
     * Create an empty ArrayNode instance.
     */
    public static ArrayNode getEmptyArrayNode() {
        return objectMapper.createArrayNode();
    }

    /**
     * Skips null so that Jackson does not append a JSON null element; the same array is returned
     * either way, so calls can be chained.
     */
    public static ArrayNode addNotNull(ArrayNode arrayNode, JsonNode node) {
        if (Objects.isNull(node)) {
            return arrayNode;
        }
        return arrayNode.add(node);
    }

    /**
     * Unchecked cast: a non-array node throws ClassCastException, and null passes through as null.
     */
    public static ArrayNode toArrayNode(JsonNode jsonNode) {
        return (ArrayNode) jsonNode;
    }

    /**
     * Unchecked cast: a non-object node throws ClassCastException, and null passes through as
     * null.
     */
    public static ObjectNode toObjectNode(JsonNode jsonNode) {
        return (ObjectNode) jsonNode;
    }

    public static ObjectNode getEmptyObjectNode() {
        return objectMapper.createObjectNode();
    }

    /**
     * Get an Array node where index as json key with bypassed through action in argument and return as a result.
     *
     * @param arrayNode - json node instance to bypass through
     * @return - resulting array node after bypass action
     */
    public static ArrayNode getNumeratedArray(JsonNode arrayNode) {
        // Reads numeric-keyed fields of an object, not array elements. For example,
        // {"0":"a","1":"b","x":"c"} gives ["a","b"]. A real ArrayNode has no fields, so it gives
        // [].
        return objectMapper.valueToTree(getNumeratedArray(arrayNode, Function.identity()));
    }

    /**
     * Get a List of elements where each element corresponds to the original list element with numerated
     * JsonNode field name. Returning list is a composite of elements where each element has a result after
     * bypassing an action of map Function.
     *
     * @param arrayNode - json node instance to bypass through
     * @param consumer  - function which will be applied to each bypassed element
     */
    public static <T> List<T> getNumeratedArray(JsonNode arrayNode, Function<JsonNode, T> consumer) {
        // Order follows field order in the object, not numeric value: {"10":p,"2":q} gives [p, q].
        // isNumeric accepts digits only, so "-1", "1.5" and "" are dropped. A null node gives an
        // empty list.
        return StreamSupport.stream(
                        Spliterators.spliteratorUnknownSize(
                                ofNullable(arrayNode)
                                        .map(JsonNode::fields)
                                        .orElse(emptyIterator()), Spliterator.ORDERED), false)
                .filter(entry -> isNumeric(entry.getKey()))
                .map(entry -> consumer.apply(entry.getValue()))
                .collect(toList());
    }

    /**
     * Apply a mapping Function to JsonNode element if it is not null.
     *
     * @param node     - json node instance to bypass through
     * @param consumer - action that needs to be applied if json node element is not null
     */
    public static <T> T getNodeValue(JsonNode node, Function<JsonNode, T> consumer) {
        // Returns null both for a null node and for a null consumer result.
        return getNodeValueOrDefault(node, consumer, null);
    }

    /**
     * Apply a mapping Function to JsonNode element if it is not null. If result is null, then it will be replaced
     * with default value which is instance of the same generic Type.
     *
     * @param node         - json node instance to bypass through
     * @param consumer     - action that needs to be applied if json node element is not null
     * @param defaultValue - default value in case consumer operation returns null
     */
    public static <T> T getNodeValueOrDefault(JsonNode node, Function<JsonNode, T> consumer, T defaultValue) {
        // The default covers both a null node and a consumer that returns null, because
        // Optional.map treats a null result as empty.
        return ofNullable(node)
                .map(consumer)
                .orElse(defaultValue);
    }

    /**
     * Map JsonNode to a list. If not a list, then it can be bypassed and converted to a list of same generic type T .
     * Each element of a list is a result of an action applied to the original JsonNode element.
     */
    public static <T> List<T> getNodeArrayList(JsonNode node, Function<JsonNode, T> consumer) {
        // A null node gives an immutable empty list. A scalar or object is wrapped in a
        // one-element array, so "a" gives [f("a")] just as ["a"] does.
        if (Objects.isNull(node)) {
            return List.of();
        }

        if (!node.isArray()) {
            return getNodesArrayList(consumer, getEmptyArrayNode().add(node));
        }

        return getNodesArrayList(consumer, node);
    }

    /**
     * Map JsonNode to a list. If not a list, then it can be bypassed and converted to a list of same generic type T .
     * Each element of a list is a result of an action applied to the original JsonNode element.
     *
     * @param consumer - action to be applied to each element
     * @return a list with resulting elements after bypassing all json node elements and after applied an action to them
     */
    public static <T> List<T> getNodesArrayList(Function<JsonNode, T> consumer, JsonNode... nodes) {
        // Null nodes are skipped. Arrays yield their elements and objects yield their field
        // values.
        return getNodesArrayStream(consumer, nodes).collect(toList());
    }

    /**
     * Get a set with resulting elements after bypassing all json node elements and after applied an action to them.
     * If not a set after bypassing an action, it will be filtered for distinct elements.
     *
     * @param node     - raw json node
     * @param consumer - action to be applied to each element
     * @return a set with resulting elements after bypassing all json node elements and after applied an action to them
     */
    public static <T> Set<T> getNodeArraySet(JsonNode node, Function<JsonNode, T> consumer) {
        // A null node gives an immutable empty set. A non-array node is wrapped so it yields
        // exactly one mapped element.
        if (Objects.isNull(node)) {
            return Set.of();
        }

        if (!node.isArray()) {
            return getNodesArraySet(consumer, getEmptyArrayNode().add(node));
        }

        return getNodesArraySet(consumer, node);
    }

    /**
     * Get a set with resulting elements after bypassing all json node elements and after applied an action to them.
     * If not a set after bypassing an action, it will be filtered for distinct elements.
     *
     * @param consumer - action to be applied to each element
     * @return a set with resulting elements after bypassing all json node elements and after applied an action to them
     */
    public static <T> Set<T> getNodesArraySet(Function<JsonNode, T> consumer, JsonNode... nodes) {
        // Equal mapped results collapse into one entry, so the set can be smaller than the input.
        return getNodesArrayStream(consumer, nodes).collect(toSet());
    }

    /**
     * Get a single element from list. If given array has more than one element, then the first one will be returned
     * out of iteration.
     *
     * @return first element of a list after applying an action to that element
     */
    public static <T> T getNodeValueFromArray(JsonNode node, Function<JsonNode, T> consumer) {
        // The node must not be null. Scalars and empty arrays yield no elements and give null. For
        // an object, the first field value is used.
        return getNodeSpliterator(consumer, node.spliterator())
                .findFirst()
                .orElse(null);
    }

    /**
     * Map each key-value pair of JsonNode object into a set of elements. Each element is a result of an action applied
     * to a each entry set of JsonNode path and JsonNode value. If not a set after bypassing an action,
     * it will be filtered for distinct elements.
     *
     * @param node     - raw json node
     * @param consumer - action to be applied to each key value pair element
     * @return a set with resulting elements after bypassing all json key value pairs and after applied an action to them
     */
    public static <T> Set<T> getNodeFieldsSet(JsonNode node,
                                              Function<Map.Entry<String, JsonNode>, T> consumer) {
        // Only object fields are visited. Arrays, scalars and null give an empty set.
        return getNodeSpliterator(consumer, Spliterators.spliteratorUnknownSize(
                        ofNullable(node)
                                .map(JsonNode::fields)
                                .orElse(emptyIterator()), Spliterator.ORDERED))
                .collect(toSet());
    }

    /**
     * Map each key-value pair of JsonNode object into a a map of elements. Each element is a result of an action applied
     * to a each entry set of JsonNode path and JsonNode value as key-value pair , where key is a JsonNode
     * path String and iterated value is a result of an action.
     *
     * @return a map with resulting elements after bypassing all json key value pairs and after applied an action to them
     */
    public static <T> Map<String, T> getNodeFieldsAsMap(JsonNode node,
                                                        Function<Map.Entry<String, JsonNode>, T> consumer) {
        // Keys are unique within an object, so toMap cannot hit a duplicate key. The consumer must
        // not return null, because toMap throws NullPointerException on null values.
        return StreamSupport.stream(
                        Spliterators.spliteratorUnknownSize(
                                ofNullable(node).map(JsonNode::fields)
                                        .orElse(emptyIterator()), Spliterator.ORDERED), false)
                .collect(toMap(Map.Entry::getKey, consumer));
    }

    /**
     * Checked Jackson exceptions are rethrown undeclared. With the raw Map type, nested objects
     * come back as maps and arrays as lists.
     */
    @SneakyThrows
    public static Map<Object, Object> textToMap(String text) {
        return objectMapper.readValue(text, Map.class);
    }

    /**
     * Null entries in the varargs are dropped before iteration.
     */
    private static <T> Stream<T> getNodesArrayStream(Function<JsonNode, T> consumer, JsonNode... nodes) {
        return Arrays.stream(nodes)
                .filter(Objects::nonNull)
                .flatMap(jsonNode -> getNodeSpliterator(consumer, jsonNode.spliterator()));
    }

    /**
     * Allowed here because the generic array is only read and never exposed.
     */
    @SafeVarargs
    private static <S, T> Stream<T> getNodeSpliterator(Function<S, T> consumer, Spliterator<S>... spliterator) {
        return Arrays.stream(spliterator)
                .flatMap(sSpliterator -> StreamSupport.stream(sSpliterator, false))
                .map(consumer);
    }
}
