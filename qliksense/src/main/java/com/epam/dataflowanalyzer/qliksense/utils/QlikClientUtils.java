package com.epam.dataflowanalyzer.qliksense.utils;

import com.fasterxml.jackson.databind.JsonNode;

public class QlikClientUtils {

    /**
     * The same address in HTTP form: "ws://host/app" gives "http://host/app", "wss://" gives "https://".
     */
    public static String getHttpUrl(String url) {
        return url.replaceFirst("^ws", "http");
    }

    /**
     * The same address in WebSocket form: "http://host/app" gives "ws://host/app", "https://" gives "wss://".
     */
    public static String getWebSocketUrl(String url) {
        return url.replaceFirst("^http", "ws");
    }

    /**
     * The handle of the object a reply returns (result.qReturn.qHandle), or null when the reply has none,
     * e.g. an error reply.
     */
    public static Integer getHandle(JsonNode response) {
        final JsonNode handle = response.at("/result/qReturn/qHandle");
        return handle.isNumber() ? handle.asInt() : null;
    }
}
