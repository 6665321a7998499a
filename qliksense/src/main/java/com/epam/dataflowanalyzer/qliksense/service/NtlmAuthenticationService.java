/*
 * Performs an NTLM-authenticated HTTP GET and returns the response unread. The credentials are
 * registered for any host and realm. The client is built on each call with the JVM default SSL
 * context and a lax redirect strategy, which follows redirects for any HTTP method.
 */
package com.epam.dataflowanalyzer.qliksense.service;

import javax.net.ssl.SSLContext;

import lombok.SneakyThrows;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.NTCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.LaxRedirectStrategy;
import org.springframework.stereotype.Service;

@Service
public class NtlmAuthenticationService {

    /**
     * Sends a GET request to the given URL using NTLM credentials, following redirects,
     * and returns the raw response.
     */
    @SneakyThrows
    public HttpResponse authenticate(String url, String username, String password, String workstation, String domain) {
        // AuthScope.ANY offers these credentials to whichever host or realm issues a challenge,
        // redirect targets included.
        CredentialsProvider credentialsProvider = new BasicCredentialsProvider();
        credentialsProvider.setCredentials(
                AuthScope.ANY,
                new NTCredentials(username, password, workstation, domain)
        );

        CloseableHttpClient client = HttpClientBuilder.create()
                .setDefaultCredentialsProvider(credentialsProvider)
                .setSSLContext(SSLContext.getDefault()) // Default certificates from the JVM trust store.
                .setRedirectStrategy(new LaxRedirectStrategy())
                .build();

        HttpGet request = new HttpGet(url);
        request.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64)");

        // @SneakyThrows lets checked exceptions from execute, and NoSuchAlgorithmException from
        // SSLContext.getDefault, propagate without being declared.
        return client.execute(request);
    }
}
