/*
 * Requests the tables and keys of an opened Qlik app with GetTablesAndKeys on the document handle.
 * Returns the raw reply as a future.
 */
package com.epam.dataflowanalyzer.qliksense.supplier;

import com.epam.dataflowanalyzer.qliksense.client.Request;
import com.epam.dataflowanalyzer.qliksense.client.WebSocketClient;
import com.epam.dataflowanalyzer.qliksense.utils.QlikClientUtils;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.concurrent.CompletableFuture;

import org.springframework.stereotype.Component;

import static com.epam.dataflowanalyzer.commons.json.JsonUtils.textToMap;

@Component
public class TableSupplier {

    public CompletableFuture<JsonNode> supply(JsonNode doc, WebSocketClient client) {
        Integer handle = QlikClientUtils.getHandle(doc);
        // Sets window, null and cell sizes to zero, turns synthetic mode off and excludes system
        // variables. textToMap converts this JSON text into a map before sending.
        String params = "{ \"qWindowSize\": { \"qcx\": 0, \"qcy\": 0 }, \"qNullSize\": { \"qcx\": 0, \"qcy\": 0 }, \"qCellHeight\": 0, \"qSyntheticMode\": false, \"qIncludeSysVars\": false }";
        return client.send(Request.of("GetTablesAndKeys", handle, textToMap(params)));
    }
}
