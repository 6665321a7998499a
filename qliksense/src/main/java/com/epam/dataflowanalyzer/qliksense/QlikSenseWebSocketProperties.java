/*
 * Binds the "websocket" configuration keys, including a nested "ntlm" group, into immutable
 * objects through constructor binding. Lombok adds fluent getters, so callers read values as url()
 * or ntlm().password(). Six settings carry @DefaultValue fallbacks. The login URL, URL, JWT token
 * and NTLM block have none and must come from configuration.
 */
package com.epam.dataflowanalyzer.qliksense;

import lombok.Getter;
import lombok.experimental.Accessors;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.bind.DefaultValue;
import org.springframework.validation.annotation.Validated;

@Validated
@ConfigurationProperties(prefix = "websocket")
@Accessors(fluent = true)
@Getter
public class QlikSenseWebSocketProperties {

    private final String loginUrl;

    private final String url;

    private final String app;

    private final String hub;

    private final String jwtToken;

    private final Boolean disableTLS;

    private final int batchSize;

    private final int timeout;

    private final int maxBufferSize;

    /**
     * Bound from websocket.ntlm.*; when no key under that prefix is set, constructor binding
     * leaves this field null rather than building an empty NTLM.
     */
    private final NTLM ntlm;

    public QlikSenseWebSocketProperties(@DefaultValue("10240") int maxBufferSize,
                                        @DefaultValue("/app") String app,
                                        @DefaultValue("/hub") String hub,
                                        @DefaultValue("false") Boolean disableTLS,
                                        @DefaultValue("30") int timeout,
                                        @DefaultValue("10") int batchSize,
                                        String loginUrl,
                                        String url,
                                        String jwtToken,
                                        NTLM ntlm) {
        this.loginUrl = loginUrl;
        this.url = url;
        this.app = app;
        this.hub = hub;
        this.jwtToken = jwtToken;
        this.disableTLS = disableTLS;
        this.timeout = timeout;
        this.maxBufferSize = maxBufferSize;
        this.ntlm = ntlm;
        this.batchSize = batchSize;
    }

    /**
     * Nested group of four credential fields, bound through its constructor like the outer class
     * and read with the same fluent getters.
     */
    @Accessors(fluent = true)
    @Getter
    public static class NTLM {

        private final String domain;

        private final String username;

        private final String workstation;

        private final String password;

        public NTLM(String domain, String username, String workstation, String password) {
            this.domain = domain;
            this.username = username;
            this.workstation = workstation;
            this.password = password;
        }
    }
}
