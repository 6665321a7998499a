/*
 * Starts VaultStub on a free port and first checks that a full application with commons-vault
 * stops at startup with the licence-key message. The reader and writer are then built directly on
 * a VaultTemplate that uses the same server and token. All tests share this static state.
 * writtenSecretIsReadListedAndGivenRaw creates service/qlik, and the server is stopped once after
 * all tests.
 */
package com.epam.dataflowanalyzer.commons.vault;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.epam.dataflowanalyzer.commons.vault.service.VaultSecretWriter;
import com.epam.dataflowanalyzer.commons.vault.service.VaultSecretsReader;
import com.epam.dataflowanalyzer.stubs.vault.VaultStub;
import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.vault.authentication.TokenAuthentication;
import org.springframework.vault.client.VaultEndpoint;
import org.springframework.vault.core.VaultTemplate;

/**
 * Against the Vault stand-in of stubs/vault, started with the token of vault.yml. An application that includes
 * commons-vault stops at startup, as the stand-in holds no licence key; the reader and writer are reached only behind that
 * refusal, on a VaultTemplate for the same stand-in.
 */
class VaultSecretsTest {

    /**
     * The stub is started with this token, and the refused-write test uses a different one to be
     * turned away.
     */
    private static final String TOKEN = "dev-root-token";
    /**
     * The engine is "secret" and there is one bucket, "service".
     */
    private static final VaultProperties PROPERTIES = new VaultProperties("secret", List.of("service"));

    private static HttpServer vault;
    private static URI uri;
    private static VaultEndpoint endpoint;
    private static VaultSecretsReader reader;
    private static VaultSecretWriter writer;

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class VaultApplication {
    }

    @BeforeAll
    static void startBehindTheRefusal() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from the server address.
        vault = VaultStub.start(0, TOKEN);
        uri = URI.create("http://localhost:" + vault.getAddress().getPort());

        // rootCause walks the cause chain, so the message is checked on the innermost exception
        // wrapped by startup.
        assertThatThrownBy(() -> new SpringApplication(VaultApplication.class).run("--spring.cloud.vault.uri=" + uri))
                .rootCause()
                .hasMessage("License key validation failed. Reason: License key is not found. Please, check the key");

        endpoint = VaultEndpoint.from(uri);
        final VaultTemplate vaultTemplate = new VaultTemplate(endpoint, new TokenAuthentication(TOKEN));
        // The reader takes the properties first, and the writer takes the template first.
        reader = new VaultSecretsReader(PROPERTIES, vaultTemplate);
        writer = new VaultSecretWriter(vaultTemplate, PROPERTIES);
    }

    @AfterAll
    static void stop() {
        vault.stop(0);
    }

    @Test
    void writtenSecretIsReadListedAndGivenRaw() {
        // readSecrets lower-cases both keys and values: "User"/"Ann" becomes "user"/"ann", and
        // "QS-01" becomes "qs-01". getSecretList gives the names under the bucket, and
        // getSecretData returns the stored map unchanged.
        assertThat(writer.createSecret("service/qlik", Map.of("User", "Ann", "Server", "QS-01"))).isTrue();

        assertThat(reader.readSecrets("service/qlik")).isEqualTo(Map.of("user", "ann", "server", "qs-01"));
        assertThat(reader.getSecretList("service")).containsExactly("qlik");
        assertThat(reader.getSecretData("service/qlik")).isEqualTo(Map.of("User", "Ann", "Server", "QS-01"));
    }

    @Test
    void lazyInitializationDoesNotSkipTheLicenceCheck() {
        // Even with lazy bean initialization, startup still fails on the licence check.
        assertThatThrownBy(() -> new SpringApplication(VaultApplication.class).run("--spring.cloud.vault.uri=" + uri,
                "--spring.main.lazy-initialization=true"))
                .rootCause()
                .hasMessageStartingWith("License key validation failed");
    }

    @Test
    void absentSecretsReadAsEmpty() {
        // A missing path or bucket yields an empty result rather than an exception.
        assertThat(reader.readSecrets("service/absent")).isEmpty();
        assertThat(reader.getSecretData("service/absent")).isEmpty();
        assertThat(reader.getSecretList("absent")).isEmpty();
    }

    @Test
    void excludeTestSecretsEmptiesOnlyATestSource() {
        // Only "test-source" set to "true" empties the map. "false", or no such key, leaves the
        // map as it is.
        assertThat(reader.excludeTestSecrets(Map.of("test-source", "true", "user", "ann"))).isEmpty();
        assertThat(reader.excludeTestSecrets(Map.of("test-source", "false", "user", "ann")))
                .isEqualTo(Map.of("test-source", "false", "user", "ann"));
        assertThat(reader.excludeTestSecrets(Map.of("user", "ann"))).isEqualTo(Map.of("user", "ann"));
    }

    @Test
    void refusedWriteReturnsFalseAndStoresNothing() {
        // With a wrong token, createSecret returns false instead of throwing. Reading with the
        // valid reader then confirms that nothing was stored.
        final var refused = new VaultSecretWriter(new VaultTemplate(endpoint, new TokenAuthentication("wrong")),
                PROPERTIES);

        assertThat(refused.createSecret("service/refused", Map.of("user", "ann"))).isFalse();
        assertThat(reader.getSecretData("service/refused")).isEmpty();
    }
}
