/*
 * Builds a TLS context whose trust manager accepts any certificate chain, then installs it as the
 * JVM-wide default for HttpsURLConnection, together with a host name verifier that accepts every
 * host.
 */
package com.epam.dataflowanalyzer.commons.core.ssl;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import lombok.SneakyThrows;

public class SSLContextUtils {

    /**
     * Returns an SSL context that trusts every certificate, and makes HTTPS connections accept every host name.
     */
    @SneakyThrows
    public static SSLContext disable() {
        // The check methods are empty and throw nothing, so every client and server chain passes;
        // the empty issuer array names no authorities.
        final TrustManager trustAll = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) { }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) { }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        final SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[] {trustAll}, new SecureRandom());
        // These two setters change static defaults, so they reach every HttpsURLConnection opened
        // later in the JVM, not only users of the returned context.
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> true);
        return context;
    }
}
