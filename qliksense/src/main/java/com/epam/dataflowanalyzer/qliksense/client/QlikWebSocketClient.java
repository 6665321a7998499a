/*
 * Keeps one JSON-over-WebSocket session and matches each reply to its request by id. connect first
 * probes the given URL over HTTP to follow redirects, then handshakes on the final WebSocket URL
 * and remembers that URL for reconnect. send serializes a Request, writes it and registers a
 * future under the request id. handleTextMessage, run for incoming frames because this object is
 * the session handler, parses the JSON and completes the future with the same id. connect must run
 * before send, reconnect or disconnect, since they all use the session it stores.
 */
package com.epam.dataflowanalyzer.qliksense.client;

import com.epam.dataflowanalyzer.commons.json.JsonUtils;
import com.epam.dataflowanalyzer.qliksense.utils.QlikClientUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.websocket.ContainerProvider;
import jakarta.websocket.WebSocketContainer;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import lombok.NonNull;
import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;

import org.springframework.web.socket.CloseStatus;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketHttpHeaders;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.handler.AbstractWebSocketHandler;

@Slf4j
public class QlikWebSocketClient extends AbstractWebSocketHandler implements WebSocketClient {

    /**
     * Tomcat's WebSocket client reads the SSLContext for wss connections from this user property;
     * connect sets it to the JVM default context.
     */
    private static final String SSL_CONTEXT_PROPERTY = "org.apache.tomcat.websocket.SSL_CONTEXT";

    private static final int DEFAULT_BUFFER_SIZE_KB = 1024;

    private final WebSocketContainer webSocketContainer = ContainerProvider.getWebSocketContainer();

    private final StandardWebSocketClient webSocketClient = new StandardWebSocketClient(webSocketContainer);

    private final WebSocketHttpHeaders webSocketHttpHeaders = new WebSocketHttpHeaders();

    /**
     * Pending replies keyed by request id, touched only inside the synchronized send and
     * handleTextMessage; a second request with the same id replaces the earlier entry.
     */
    private final Map<Integer, CompletableFuture<JsonNode>> responses = new HashMap<>();

    /**
     * Used only to learn the final URI after redirects; Redirect.ALWAYS also follows redirects
     * from HTTPS to HTTP.
     */
    private final HttpClient redirectsClient = HttpClient.newBuilder()
            .followRedirects(HttpClient.Redirect.ALWAYS)
            .build();

    private final int maxBufferSize;

    private final Map<String, String> headers;

    private final ObjectMapper mapper;

    private final Integer timeout;

    private volatile WebSocketSession session;

    private volatile String serverUrl;

    public QlikWebSocketClient(ObjectMapper mapper, Integer timeout) {
        // The default is 1024 * 1024 = 1,048,576, the value connect passes as the container's
        // maximum text message buffer.
        this.maxBufferSize = DEFAULT_BUFFER_SIZE_KB * DEFAULT_BUFFER_SIZE_KB;
        this.headers = new HashMap<>();
        this.mapper = mapper;
        this.timeout = timeout;
    }

    public QlikWebSocketClient(int maxBufferSize, Map<String, String> headers, ObjectMapper mapper, Integer timeout) {
        // The argument counts units of 1024, so 10 gives 10,240; these headers are added to the
        // handshake headers in connect.
        this.maxBufferSize = maxBufferSize * 1024;
        this.headers = headers;
        this.mapper = mapper;
        this.timeout = timeout;
    }

    @Override
    @SneakyThrows
    public WebSocketClient connect(String url) {
        // These container settings are applied before the handshake so the new session picks them
        // up; Long.MAX_VALUE gives asynchronous sends no practical timeout.
        webSocketClient.setUserProperties(Map.of(SSL_CONTEXT_PROPERTY, SSLContext.getDefault()));
        this.webSocketContainer.setDefaultMaxTextMessageBufferSize(maxBufferSize);
        this.webSocketContainer.setAsyncSendTimeout(Long.MAX_VALUE);
        headers.forEach(this.webSocketHttpHeaders::add);
        // The redirect-resolved URL, not the one passed in, is stored in serverUrl, so reconnect
        // handshakes directly without probing again.
        var connectionUrl = handleRedirects(url);
        this.session = doHandshake(connectionUrl);
        this.serverUrl = connectionUrl;
        return this;
    }

    @Override
    @SneakyThrows
    public void reconnect() {
        // Reuses the same handler, headers and resolved URL. Futures still waiting in responses
        // are not completed by closing the old session.
        this.session.close(CloseStatus.SERVICE_RESTARTED.withReason("Reconnect"));
        this.session = doHandshake(serverUrl);
    }

    @Override
    @SneakyThrows
    public void disconnect() {
        this.session.close(CloseStatus.NORMAL.withReason("Disconnect"));
    }

    @Override
    @SneakyThrows
    public synchronized CompletableFuture<JsonNode> send(Request request) {
        var payload = mapper.writeValueAsString(request);
        this.session.sendMessage(new TextMessage(payload));
        var response = new CompletableFuture<JsonNode>();
        log.info("Send request: {}", payload);
        // orTimeout returns this same future and makes it fail with TimeoutException after timeout
        // minutes, so a timeout of 30 allows half an hour.
        responses.put(request.id(), response
                .orTimeout(this.timeout, TimeUnit.MINUTES));
        return response;
    }

    @Override
    @SneakyThrows
    protected synchronized void handleTextMessage(@NonNull WebSocketSession session, @NonNull TextMessage message) {
        var node = mapper.readTree(message.getPayload());

        Integer messageId = JsonUtils.getNodeValue(node.get("id"), JsonNode::asInt);

        // A frame whose id matches no pending future is parsed and then ignored.
        var response = responses.get(messageId);
        if (Objects.nonNull(response)) {
            log.info("Got response: {}", message.getPayload());
            // complete runs non-async dependent callbacks on this thread while the instance lock
            // is held, before the entry is removed.
            response.complete(node);
            responses.remove(messageId);
        }
    }

    @Override
    public void afterConnectionEstablished(@NonNull WebSocketSession session) {
        log.info("Successfully connected to Server WebSocket. URL: {}", session.getRemoteAddress());
    }

    @Override
    public void afterConnectionClosed(WebSocketSession session, @NonNull CloseStatus status) {
        log.info("Connection has been closed to Server WebSocket. URL: {}. Reason: {}. Code: {}.",
                session.getRemoteAddress(), status.getReason(), status.getCode());
    }

    @Override
    public void handleTransportError(@NonNull WebSocketSession session, @NonNull Throwable exception) {
        log.error("Couldn't connect to WebSocket: {}. Reason: {}.", session.getRemoteAddress(), exception.getMessage());
    }

    @SneakyThrows
    private WebSocketSession doHandshake(String url) {
        // join blocks the caller until the handshake finishes; a failed handshake is thrown as a
        // CompletionException.
        return webSocketClient.execute(this, this.webSocketHttpHeaders, URI.create(url)).join();
    }

    @SneakyThrows
    private String handleRedirects(String url) {
        // QlikClientUtils turns the WebSocket URL into an HTTP URL for a GET probe. The body is
        // discarded, and only the final URI after redirects is converted back to WebSocket form.
        var request = HttpRequest.newBuilder()
                .uri(URI.create(QlikClientUtils.getHttpUrl(url)))
                .GET()
                .build();
        var response = redirectsClient.send(request, HttpResponse.BodyHandlers.discarding());
        var connectionUrl = QlikClientUtils.getWebSocketUrl(response.uri().toString());
        log.info("After resolving redirects the connection URL will be: {}", connectionUrl);
        return connectionUrl;
    }
}
