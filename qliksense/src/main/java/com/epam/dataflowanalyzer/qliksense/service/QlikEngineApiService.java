/*
 * Asks the Qlik engine for its document list over the injected websocket client. Returns a future
 * of the result.qDocList node.
 */
package com.epam.dataflowanalyzer.qliksense.service;

import com.epam.dataflowanalyzer.qliksense.client.Request;
import com.epam.dataflowanalyzer.qliksense.client.WebSocketClient;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.concurrent.CompletableFuture;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class QlikEngineApiService {

    private static final Logger log = LoggerFactory.getLogger(QlikEngineApiService.class);

    private final WebSocketClient client;

    public CompletableFuture<JsonNode> getDocList() {
        // If the reply lacks "result", get returns null and the chained get throws
        // NullPointerException, completing the future exceptionally.
        return client.send(Request.of("GetDocList"))
                .thenApply(applications -> applications.get("result").get("qDocList"));
    }
}
