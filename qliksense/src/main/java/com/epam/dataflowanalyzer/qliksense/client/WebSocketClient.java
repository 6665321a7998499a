/*
 * Contract for a request/reply JSON client: connect first, then send requests whose futures
 * complete with the matching reply.
 */
package com.epam.dataflowanalyzer.qliksense.client;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.concurrent.CompletableFuture;

public interface WebSocketClient {

    WebSocketClient connect(String url);

    void reconnect();

    void disconnect();

    CompletableFuture<JsonNode> send(Request request);
}
