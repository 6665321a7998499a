/*
 * Obtains a session cookie for a Qlik server. The websocket URL is rewritten to its HTTP form and
 * an NTLM GET is sent through NtlmAuthenticationService. The first Set-Cookie header value is
 * returned, and a SecurityException is thrown when the response has none.
 */
package com.epam.dataflowanalyzer.qliksense.service;

import com.epam.dataflowanalyzer.qliksense.QlikSenseWebSocketProperties;

import java.util.Optional;

import lombok.RequiredArgsConstructor;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class QlikAuthenticationService {

    private static final Logger log = LoggerFactory.getLogger(QlikAuthenticationService.class);

    private static final String HEADER_SET_COOKIE = "Set-Cookie";

    private final NtlmAuthenticationService ntlmAuthenticationService;
    private final QlikSenseWebSocketProperties properties;

    public String authenticate(String url, String username, String password, String workstation, String domain) {
        String httpUrl = url
                .replace("ws://", "http://")
                .replace("wss://", "https://")
                .replace(properties.app(), properties.hub());

        log.info("Trying to authenticate to server {}", httpUrl);

        HttpResponse authentication = ntlmAuthenticationService.authenticate(httpUrl, username, password, workstation, domain);
        // Only the first Set-Cookie header is kept, and its raw value is returned including any
        // attributes; further cookies are dropped.
        Header session = authentication.getFirstHeader(HEADER_SET_COOKIE);

        return Optional.ofNullable(session)
                .map(NameValuePair::getValue)
                .orElseThrow(() -> new SecurityException("NTLM authentication failed. Header '" + HEADER_SET_COOKIE + "' not found."));
    }
}
