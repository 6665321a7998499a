/*
 * Builds a JSON description of the Qlik engine behind a websocket URL. Starting from an object
 * that holds only the url, it sends seven global requests through the injected client. It merges
 * product, engine version, Qv version, OS name and version, the function list and the stream list
 * into that object. All requests go out as the chain is built, and the returned future completes
 * once every reply has been merged.
 */
package com.epam.dataflowanalyzer.qliksense.supplier;

import com.epam.dataflowanalyzer.qliksense.client.Request;
import com.epam.dataflowanalyzer.qliksense.client.WebSocketClient;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.concurrent.CompletableFuture;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Component;

import static com.epam.dataflowanalyzer.commons.json.JsonUtils.getEmptyObjectNode;
import static com.epam.dataflowanalyzer.commons.json.JsonUtils.toObjectNode;

@Component
@RequiredArgsConstructor
public class EngineSupplier {

    private final WebSocketClient client;

    public CompletableFuture<JsonNode> supply(String websocket) {
        // supply does not connect the client, so the requests go to whatever the injected client
        // is already connected to. The url is only recorded in the result.
        ObjectNode engine = getEmptyObjectNode().put("url", websocket);
        return CompletableFuture.completedFuture(engine)
                .thenCombine(client.send(Request.of("QTProduct")), this::putProduct)
                .thenCombine(client.send(Request.of("EngineVersion")), this::putVersion)
                .thenCombine(client.send(Request.of("QvVersion")), this::putQvVersion)
                .thenCombine(client.send(Request.of("OSName")), this::putOsName)
                .thenCombine(client.send(Request.of("OSVersion")), this::putOsVersion)
                .thenCombine(client.send(Request.of("GetFunctions")), this::putFunctions)
                .thenCombine(client.send(Request.of("GetStreamList")), this::putStreams);
    }

    private ObjectNode putStreams(ObjectNode engine, JsonNode streams) {
        // putIfAbsent keeps any existing field. A reply missing "result" throws
        // NullPointerException and completes the returned future exceptionally.
        engine.putIfAbsent("streams", streams.get("result").get("qStreamList"));
        return engine;
    }

    private ObjectNode putFunctions(ObjectNode engine, JsonNode functions) {
        engine.putIfAbsent("functions", functions.get("result").get("qFunctions"));
        return engine;
    }

    private ObjectNode putProduct(ObjectNode engine, JsonNode node) {
        engine.putIfAbsent("product", node.get("result").get("qReturn"));
        return engine;
    }

    private ObjectNode putVersion(ObjectNode engine, JsonNode node) {
        // EngineVersion nests its value under result.qVersion.qComponentVersion, unlike the
        // replies read from qReturn.
        toObjectNode(engine).putIfAbsent("version", node.get("result").get("qVersion").get("qComponentVersion"));
        return engine;
    }

    private ObjectNode putQvVersion(ObjectNode engine, JsonNode node) {
        toObjectNode(engine).putIfAbsent("qvVersion", node.get("result").get("qReturn"));
        return engine;
    }

    private ObjectNode putOsName(ObjectNode engine, JsonNode node) {
        toObjectNode(engine).putIfAbsent("osName", node.get("result").get("qReturn"));
        return engine;
    }

    private ObjectNode putOsVersion(ObjectNode engine, JsonNode node) {
        toObjectNode(engine).putIfAbsent("osVersion", node.get("result").get("qReturn"));
        return engine;
    }
}
