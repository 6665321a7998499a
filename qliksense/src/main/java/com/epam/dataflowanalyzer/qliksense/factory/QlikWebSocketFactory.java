/*
 * Builds, once at startup, the HTTP headers that every Qlik WebSocket client sends, and exposes a
 * client bean that carries them. postConstruct reads the WebSocket properties and may swap the
 * JVM-wide default SSL context. It adds a Bearer header when a JWT token is set, and a Cookie
 * header holding the result of an NTLM login when NTLM settings are present. newClient hands the
 * same header map to each client it builds, so it relies on postConstruct having filled that map
 * first.
 */
package com.epam.dataflowanalyzer.qliksense.factory;

import com.epam.dataflowanalyzer.commons.core.ssl.SSLContextUtils;
import com.epam.dataflowanalyzer.qliksense.QlikSenseWebSocketProperties;
import com.epam.dataflowanalyzer.qliksense.client.QlikWebSocketClient;
import com.epam.dataflowanalyzer.qliksense.client.WebSocketClient;
import com.epam.dataflowanalyzer.qliksense.service.QlikAuthenticationService;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.annotation.PostConstruct;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.net.ssl.SSLContext;

import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class QlikWebSocketFactory {

    private static final Logger log = LoggerFactory.getLogger(QlikWebSocketFactory.class);

    private final QlikSenseWebSocketProperties webSocketProperties;
    private final QlikAuthenticationService authenticationService;
    private final ObjectMapper mapper;
    /**
     * Filled only in postConstruct and handed to clients by reference, not copied here.
     */
    private final Map<String, String> headers = new HashMap<>();

    @PostConstruct
    public void postConstruct() {
        String loginUrl = webSocketProperties.loginUrl();
        Integer maxBufferSize = webSocketProperties.maxBufferSize();
        String jwtToken = webSocketProperties.jwtToken();
        Boolean disableTLS = webSocketProperties.disableTLS();
        QlikSenseWebSocketProperties.NTLM ntlm = webSocketProperties.ntlm();
        // The flag is unboxed, so it must be set: a null value throws here.
        if (disableTLS) {
            // Replaces the process-wide default context, not just this client's. It runs before
            // the NTLM login below, so later connections that use the JVM default also get it.
            SSLContext.setDefault(SSLContextUtils.disable());
            log.info("Disabled require of SSL/TLS certificates");
        }
        if (Objects.nonNull(jwtToken)) {
            headers.put("Authorization", "Bearer " + jwtToken);
            log.info("Added JWT token.");
        }
        // When both a JWT token and NTLM settings are present, both the Authorization and Cookie
        // headers are sent.
        if (Objects.nonNull(ntlm)) {
            String cookies = authenticationService
                    .authenticate(loginUrl, ntlm.username(), ntlm.password(), ntlm.workstation(), ntlm.domain());
            headers.put("Cookie", cookies);
            log.info("Authorized with NTLM.");
        }
        log.info("Added headers [{}] to WebSocket requests.", headers.keySet());
        log.info("Web socket max buffer size: {}.", maxBufferSize);
    }

    @Bean
    public WebSocketClient newClient() {
        // Each call builds a new client, but all of them share the one headers map built above.
        return new QlikWebSocketClient(
                webSocketProperties.maxBufferSize(), headers, mapper, webSocketProperties.timeout()
        );
    }

}
