// Stand-in: a plain in-memory replacement for HashiCorp Vault (KV version 1), for tests and local runs; see the class comment.
package com.epam.dataflowanalyzer.stubs.vault;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A plain stand-in for HashiCorp Vault, a server that no package registry serves. It exists for the tests and local
 * runs of the Vault library (commons-vault) and is not Vault: it holds KV version 1 secrets in memory (empty at start) and
 * answers the calls Spring Vault makes for them, and does no more:
 * token lookup (GET /v1/auth/token/lookup-self), read (GET /v1/{path}), list (GET /v1/{path}?list=true) and write
 * (POST or PUT /v1/{path} with a JSON object). Every call must carry the token it was started with (X-Vault-Token).
 * <p>
 * It never holds or serves a licence key: a write to a path ending in license_key is refused.
 * <p>
 * Start: {@code java -jar vault-1.0.0-SNAPSHOT-exec.jar [port, default 8200] [token, default dev-root-token]};
 * it listens on http://127.0.0.1:port only.
 */
public class VaultStub {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final Map<String, Map<String, Object>> secrets = new ConcurrentHashMap<>();
    private final String token;

    private VaultStub(String token) {
        this.token = token;
    }

    public static void main(String[] args) throws IOException {
        final int port = args.length > 0 ? Integer.parseInt(args[0]) : 8200;
        final String token = args.length > 1 ? args[1] : "dev-root-token";
        final HttpServer server = start(port, token);
        System.out.println("Vault stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Starts the stand-in on 127.0.0.1 (port 0 takes a free one: read it from getAddress().getPort()).
     */
    public static HttpServer start(int port, String token) throws IOException {
        final VaultStub vault = new VaultStub(token);
        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v1/", vault::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            final String path = exchange.getRequestURI().getPath().substring("/v1/".length()).replaceAll("/+$", "");
            final String method = exchange.getRequestMethod();
            if (!token.equals(exchange.getRequestHeaders().getFirst("X-Vault-Token"))) {
                reply(exchange, 403, Map.of("errors", List.of("permission denied")));
            } else if (path.equals("auth/token/lookup-self")) {
                reply(exchange, 200, Map.of("data", Map.of("id", token, "policies", List.of("root"), "ttl", 0,
                        "renewable", false)));
            } else if (method.equals("GET") && "list=true".equals(exchange.getRequestURI().getQuery())) {
                final List<String> keys = list(path);
                reply(exchange, keys.isEmpty() ? 404 : 200, keys.isEmpty()
                        ? Map.of("errors", List.of())
                        : Map.of("data", Map.of("keys", keys)));
            } else if (method.equals("GET")) {
                final Map<String, Object> data = secrets.get(path);
                reply(exchange, data == null ? 404 : 200, data == null
                        ? Map.of("errors", List.of())
                        : Map.of("data", data, "lease_duration", 2764800, "renewable", false));
            } else if ((method.equals("POST") || method.equals("PUT")) && path.endsWith("license_key")) {
                reply(exchange, 403, Map.of("errors", List.of("permission denied: this stand-in holds no licence key")));
            } else if (method.equals("POST") || method.equals("PUT")) {
                secrets.put(path, MAPPER.readValue(exchange.getRequestBody(), new TypeReference<>() {
                }));
                exchange.sendResponseHeaders(204, -1);
            } else {
                reply(exchange, 405, Map.of("errors", List.of("unsupported method " + method)));
            }
        }
    }

    /**
     * The next segment of every secret below path, with a trailing slash where more segments follow (as Vault lists).
     */
    private List<String> list(String path) {
        final String prefix = path + "/";
        return secrets.keySet().stream()
                .filter(key -> key.startsWith(prefix))
                .map(key -> key.substring(prefix.length()))
                .map(rest -> rest.contains("/") ? rest.substring(0, rest.indexOf('/') + 1) : rest)
                .distinct()
                .sorted()
                .toList();
    }

    private static void reply(HttpExchange exchange, int status, Map<String, ?> body) throws IOException {
        final byte[] bytes = MAPPER.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
