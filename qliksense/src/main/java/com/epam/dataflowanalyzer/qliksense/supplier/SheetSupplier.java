/*
 * Gathers the sheets of an opened Qlik app with their full property trees. It creates a session
 * object listing the sheets and reads its layout. For each sheet item it then fetches the object
 * and its property tree and attaches the tree under "properties". The returned value is the qItems
 * array node, whose elements are mutated in place.
 */
package com.epam.dataflowanalyzer.qliksense.supplier;

import com.epam.dataflowanalyzer.qliksense.client.Request;
import com.epam.dataflowanalyzer.qliksense.client.WebSocketClient;
import com.epam.dataflowanalyzer.qliksense.utils.QlikClientUtils;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import org.springframework.stereotype.Component;

import static com.epam.dataflowanalyzer.commons.json.JsonUtils.getNodeArrayList;
import static com.epam.dataflowanalyzer.commons.json.JsonUtils.toObjectNode;
import static java.util.concurrent.CompletableFuture.completedFuture;

@Component
public class SheetSupplier {

    public CompletableFuture<JsonNode> supply(JsonNode doc, WebSocketClient client) {
        Integer handle = QlikClientUtils.getHandle(doc);
        // The session object definition asks the engine for a list of all app objects of type
        // "sheet".
        Map<String, ?> params = Map.of(
                "qInfo", Map.of("qType", "SheetList"),
                "qAppObjectListDef", Map.of("qType", "sheet")
        );

        return client.send(Request.of("CreateSessionObject", handle, List.of(params)))
                .thenCompose(sessionObject -> client.send(Request.of("GetLayout", QlikClientUtils.getHandle(sessionObject))))
                .thenCompose(layout -> findSheetProperties(layout, handle, client));
    }

    private CompletableFuture<JsonNode> findSheetProperties(JsonNode layout, Integer handle, WebSocketClient client) {
        JsonNode sheets = layout.get("result").get("qLayout").get("qAppObjectList").get("qItems");

        // The reduce starts from a completed future of the sheets array and combines it with each
        // per-sheet future. Each sheet result is discarded because putProperties has already
        // mutated that element of the same array, and the final future completes once every sheet
        // is done. With zero sheets, the array comes back immediately.
        return getNodeArrayList(sheets, Function.identity()).stream()
                .map(sheet -> getSheetWithProperties(sheet, handle, client))
                .reduce(completedFuture(sheets), (fSheets, fSheet) -> fSheets.thenCombine(fSheet, (allSheets, sheet) -> allSheets));
    }

    private CompletableFuture<JsonNode> getSheetWithProperties(JsonNode sheet, Integer handle, WebSocketClient client) {
        String id = sheet.get("qInfo").get("qId").asText();

        // GetObject is addressed to the document handle, and GetFullPropertyTree to the handle of
        // the object it returns.
        return client.send(Request.of("GetObject", handle, Map.of("qId", id)))
                .thenCompose(object -> client.send(Request.of("GetFullPropertyTree", QlikClientUtils.getHandle(object))))
                .thenApply(properties -> putProperties(sheet, properties));
    }

    private JsonNode putProperties(JsonNode sheet, JsonNode properties) {
        toObjectNode(sheet).putIfAbsent("properties", properties.get("result").get("qPropEntry"));
        return sheet;
    }
}
