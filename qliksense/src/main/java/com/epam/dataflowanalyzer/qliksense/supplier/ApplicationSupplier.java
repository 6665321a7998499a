/*
 * Collects the metadata of one Qlik application into its JSON node. It connects the passed client
 * to the app path and opens the document. If a handle comes back, it merges properties, script,
 * sheets, connections, media, tables and lineage into that same node, and then disconnects. A
 * missing handle instead marks the application inaccessible and returns it with no further
 * requests. Connect and disconnect bracket the whole chain on the passed client.
 */
package com.epam.dataflowanalyzer.qliksense.supplier;

import com.epam.dataflowanalyzer.qliksense.client.Request;
import com.epam.dataflowanalyzer.qliksense.client.WebSocketClient;
import com.epam.dataflowanalyzer.qliksense.utils.QlikClientUtils;
import com.fasterxml.jackson.databind.JsonNode;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import static com.epam.dataflowanalyzer.commons.json.JsonUtils.getNodeValue;
import static com.epam.dataflowanalyzer.commons.json.JsonUtils.toObjectNode;
import static java.util.Objects.isNull;

@Component
@RequiredArgsConstructor
public class ApplicationSupplier {

    private static final Logger log = LoggerFactory.getLogger(ApplicationSupplier.class);

    private final SheetSupplier sheetSupplier;
    private final TableSupplier tableSupplier;

    public CompletableFuture<JsonNode> supply(JsonNode application, String websocket, WebSocketClient client) {
        String id = getNodeValue(application.get("qDocId"), JsonNode::asText);
        // The doc id is URL-encoded as one path segment, with spaces encoded as "+", so "my app"
        // becomes "my+app".
        String path = websocket + "/" + URLEncoder.encode(id, StandardCharsets.UTF_8);

        log.info("Trying connect to APP: {}", path);
        client.connect(path);

        // whenComplete disconnects after both success and failure, and the returned future still
        // carries the original result or exception.
        return client.send(Request.of("OpenDoc", List.of(id)))
                .thenCompose(doc -> open(application, doc, client))
                .whenComplete((app, exception) -> client.disconnect());
    }

    private CompletableFuture<JsonNode> open(JsonNode application, JsonNode doc, WebSocketClient client) {
        Integer handle = QlikClientUtils.getHandle(doc);
        // When getHandle yields null, "inaccessible" is set to true and no other request is sent.
        if (isNull(handle)) {
            return markInaccessible(application, true);
        }

        // Every send is called while the chain is being built, so all requests go out at once.
        // thenCombine only waits for each reply and merges it, so fields are applied in this fixed
        // order whatever order the replies arrive in. Each combiner mutates and returns the same
        // application node.
        return markInaccessible(application, false)
                .thenCombine(client.send(Request.of("GetAppProperties", handle)), this::putAppProperties)
                .thenCombine(client.send(Request.of("GetScript", handle)), this::putScript)
                .thenCombine(sheetSupplier.supply(doc, client), this::putSheets)
                .thenCombine(client.send(Request.of("GetConnections", handle)), this::putConnections)
                .thenCombine(client.send(Request.of("GetMediaList", handle)), this::putMedia)
                .thenCombine(tableSupplier.supply(doc, client), this::putTables)
                .thenCombine(client.send(Request.of("GetLineage", handle)), this::putLineage);
    }

    /**
     * Mutates the given node in place and wraps it in an already completed future, so both
     * branches of open return the same type.
     */
    private CompletableFuture<JsonNode> markInaccessible(JsonNode application, boolean inaccessible) {
        toObjectNode(application).put("inaccessible", inaccessible);
        return CompletableFuture.completedFuture(application);
    }

    private JsonNode putAppProperties(JsonNode application, JsonNode properties) {
        // putIfAbsent keeps an existing "properties" field instead of overwriting it. A reply
        // without "result" throws NullPointerException inside the combiner and fails the whole
        // future.
        toObjectNode(application).putIfAbsent("properties", properties.get("result").get("qProp"));
        return application;
    }

    private JsonNode putScript(JsonNode application, JsonNode script) {
        toObjectNode(application).putIfAbsent("script", script.get("result").get("qScript"));
        return application;
    }

    private JsonNode putSheets(JsonNode application, JsonNode sheets) {
        toObjectNode(application).putIfAbsent("sheets", sheets);
        return application;
    }

    private JsonNode putConnections(JsonNode application, JsonNode connections) {
        toObjectNode(application).putIfAbsent("connections", connections.get("result").get("qConnections"));
        return application;
    }

    private JsonNode putMedia(JsonNode application, JsonNode media) {
        // Media items sit one level deeper than the other replies, under result.qList.qItems.
        toObjectNode(application).putIfAbsent("media", media.get("result").get("qList").get("qItems"));
        return application;
    }

    private JsonNode putTables(JsonNode application, JsonNode tables) {
        // Tables come from the TableSupplier reply, stored under result.qtr.
        toObjectNode(application).putIfAbsent("tables", tables.get("result").get("qtr"));
        return application;
    }

    private JsonNode putLineage(JsonNode application, JsonNode lineage) {
        toObjectNode(application).putIfAbsent("lineage", lineage.get("result").get("qLineage"));
        return application;
    }
}
