// Stand-in: a plain stand-in for the Qlik Sense engine (a host program), for tests and local runs; see the class comment.
package com.epam.dataflowanalyzer.stubs.qlik;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.websocket.DeploymentException;
import jakarta.websocket.Endpoint;
import jakarta.websocket.EndpointConfig;
import jakarta.websocket.MessageHandler;
import jakarta.websocket.Session;
import jakarta.websocket.server.ServerContainer;
import jakarta.websocket.server.ServerEndpointConfig;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.catalina.Context;
import org.apache.catalina.LifecycleException;
import org.apache.catalina.connector.Connector;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.websocket.server.WsSci;

/**
 * A plain stand-in for the Qlik Sense engine, a host program that no package registry serves. It exists for the
 * tests and local runs of the Qlik Sense inventory program (qliksense) and is not an engine: it answers the
 * JSON-RPC calls that program's supplier classes make over WebSocket from a data file, and does no more.
 * <p>
 * The data file holds "engine" (QTProduct, EngineVersion, QvVersion, OSName, OSVersion, functions, streams) and
 * "applications", each with qDocId, qDocName, qLastReloadTime, properties, script, sheets (qInfo, qMeta and the
 * qPropEntry of their property tree), connections, media, tables and lineage. An application marked "refused" cannot
 * be opened; a call whose data the file lacks gets an error reply. Handles are numbered per connection.
 * <p>
 * For the program's NTLM sign-in, a GET on the hub path (/hub and below) gets a fresh session cookie in Set-Cookie
 * ({@code X-Qlik-Session=<uuid>; Path=/; HttpOnly}) and nothing more: no NTLM checking, no users.
 * <p>
 * Start: {@code java -jar qlik-engine-1.0.0-SNAPSHOT-exec.jar [port, default 4848] [data file, default the bundled
 * qlik-engine.json]}; it listens on ws://127.0.0.1:port/app and http://127.0.0.1:port/hub only.
 */
public class QlikEngineStub {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static void main(String[] args) throws Exception {
        final int port = args.length > 0 ? Integer.parseInt(args[0]) : 4848;
        final JsonNode data = args.length > 1
                ? MAPPER.readTree(new File(args[1]))
                : MAPPER.readTree(QlikEngineStub.class.getResource("/qlik-engine.json"));
        final Tomcat tomcat = start(port, data);
        System.out.println("Qlik Sense engine stand-in on ws://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/app");
        tomcat.getServer().await();
    }

    /**
     * Starts the stand-in on 127.0.0.1 (port 0 takes a free one: read it from getConnector().getLocalPort()).
     */
    public static Tomcat start(int port, JsonNode data) throws IOException, LifecycleException {
        final Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir(Files.createTempDirectory("qlik-engine").toString());
        final Connector connector = new Connector();
        connector.setPort(port);
        connector.setProperty("address", "127.0.0.1");
        // A port in use stops the start instead of leaving a stand-in that answers nothing.
        connector.setThrowOnFailure(true);
        tomcat.setConnector(connector);
        final Context context = tomcat.addContext("", null);
        // Tomcat runs the WebSocket upgrade filter only for a mapped servlet; this one answers the client's plain GET,
        // and on the hub path gives a fresh session cookie (the NTLM sign-in, credentials unchecked).
        Tomcat.addServlet(context, "http", new HttpServlet() {
            @Override
            protected void doGet(HttpServletRequest request, HttpServletResponse response) {
                if (request.getServletPath().matches("/hub(/.*)?")) {
                    response.addHeader("Set-Cookie", "X-Qlik-Session=" + UUID.randomUUID() + "; Path=/; HttpOnly");
                }
            }
        });
        context.addServletMappingDecoded("/", "http");
        context.addServletContainerInitializer(new WsSci(), null);
        context.addServletContainerInitializer((classes, servletContext) -> {
            final var container = (ServerContainer) servletContext.getAttribute(ServerContainer.class.getName());
            final var configurator = new ServerEndpointConfig.Configurator() {
                @Override
                public <T> T getEndpointInstance(Class<T> endpointClass) {
                    return endpointClass.cast(new EngineConnection(data));
                }
            };
            try {
                // The global connection and one connection per application (its URL-encoded qDocId).
                for (String path : List.of("/app", "/app/{docId}")) {
                    container.addEndpoint(ServerEndpointConfig.Builder.create(EngineConnection.class, path)
                            .configurator(configurator).build());
                }
            } catch (DeploymentException e) {
                throw new ServletException(e);
            }
        }, null);
        tomcat.start();
        return tomcat;
    }

    /**
     * One client connection: replies to each request frame with the same id and its result, or an error.
     */
    public static class EngineConnection extends Endpoint implements MessageHandler.Whole<String> {

        private final JsonNode data;
        // The application or sheet that each handle of this connection stands for (-1, the global object, is none).
        private final Map<Integer, JsonNode> objects = new HashMap<>();
        private Session session;

        public EngineConnection(JsonNode data) {
            this.data = data;
        }

        @Override
        public void onOpen(Session session, EndpointConfig config) {
            this.session = session;
            session.addMessageHandler(this);
        }

        @Override
        public void onMessage(String message) {
            final ObjectNode reply = MAPPER.createObjectNode().put("jsonrpc", "2.0");
            try {
                final JsonNode request = MAPPER.readTree(message);
                reply.set("id", request.get("id"));
                reply.set("result", answer(request.path("method").asText(), request.path("handle").asInt(), request.path("params")));
            } catch (Exception e) {
                reply.putObject("error").put("code", -32000).put("message", String.valueOf(e.getMessage()));
            }
            try {
                session.getBasicRemote().sendText(reply.toString());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        private JsonNode answer(String method, int handle, JsonNode params) {
            final JsonNode engine = data.path("engine");
            final JsonNode object = objects.get(handle);
            final ObjectNode result = MAPPER.createObjectNode();
            switch (method) {
                case "QTProduct", "QvVersion", "OSName", "OSVersion" -> result.set("qReturn", require(engine, method));
                case "EngineVersion" -> result.putObject("qVersion").set("qComponentVersion", require(engine, method));
                case "GetFunctions" -> result.set("qFunctions", require(engine, "functions"));
                case "GetStreamList" -> result.set("qStreamList", require(engine, "streams"));
                case "GetDocList" -> {
                    final ArrayNode documents = result.putArray("qDocList");
                    data.path("applications").forEach(application -> documents.addObject()
                            .setAll(Map.of("qDocId", application.path("qDocId"), "qDocName", application.path("qDocName"),
                                    "qLastReloadTime", application.path("qLastReloadTime"))));
                }
                case "OpenDoc" -> {
                    final JsonNode application = find(data.path("applications"), "/qDocId", params.path(0).asText());
                    if (application.path("refused").asBoolean()) {
                        throw new IllegalStateException("Access denied");
                    }
                    result.set("qReturn", handle(application, "Doc"));
                }
                case "GetAppProperties" -> result.set("qProp", require(object, "properties"));
                case "GetScript" -> result.set("qScript", require(object, "script"));
                case "CreateSessionObject" -> result.set("qReturn", handle(object, "SheetList"));
                case "GetLayout" -> {
                    final ArrayNode items = result.putObject("qLayout").putObject("qAppObjectList").putArray("qItems");
                    require(object, "sheets").forEach(sheet -> items.add(((ObjectNode) sheet.deepCopy()).without("qPropEntry")));
                }
                case "GetObject" -> result.set("qReturn",
                        handle(find(require(object, "sheets"), "/qInfo/qId", params.path("qId").asText()), "sheet"));
                case "GetFullPropertyTree" -> result.set("qPropEntry", require(object, "qPropEntry"));
                case "GetConnections" -> result.set("qConnections", require(object, "connections"));
                case "GetMediaList" -> result.putObject("qList").set("qItems", require(object, "media"));
                case "GetTablesAndKeys" -> result.set("qtr", require(object, "tables"));
                case "GetLineage" -> result.set("qLineage", require(object, "lineage"));
                default -> throw new IllegalArgumentException("Unknown method " + method);
            }
            return result;
        }

        private ObjectNode handle(JsonNode object, String type) {
            final int handle = objects.size() + 1;
            objects.put(handle, object);
            return MAPPER.createObjectNode().put("qType", type).put("qHandle", handle);
        }

        private static JsonNode require(JsonNode object, String field) {
            if (object == null || !object.has(field)) {
                throw new IllegalArgumentException("No " + field + " for this handle");
            }
            return object.get(field);
        }

        private static JsonNode find(JsonNode list, String pointer, String id) {
            for (JsonNode item : list) {
                if (item.at(pointer).asText().equals(id)) {
                    return item;
                }
            }
            throw new IllegalArgumentException("Not found: " + id);
        }
    }
}
