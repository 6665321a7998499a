/*
 * Unit test, with no Spring context, that calls addSecretBackends on a mocked configurer. It
 * checks that each bucket is mounted as "engine/bucket" and that the default key-value backends
 * are switched off.
 */
package com.epam.dataflowanalyzer.commons.vault;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.cloud.vault.config.SecretBackendConfigurer;
import org.springframework.test.util.ReflectionTestUtils;

class VaultConfigurationTest {

    @Test
    void mountsEngineSlashBucketForEachBucketAndNoDefaultBackends() {
        final var configuration = new VaultConfiguration();
        // No context injects vaultProperties, so the test sets it by reflection. The string must
        // match the field name exactly.
        ReflectionTestUtils.setField(configuration, "vaultProperties",
                new VaultProperties("secret", List.of("service", "qlik")));
        final var backends = mock(SecretBackendConfigurer.class);

        configuration.addSecretBackends(backends);

        verify(backends).add("secret/service");
        verify(backends).add("secret/qlik");
        verify(backends).registerDefaultKeyValueSecretBackends(false);
    }
}
