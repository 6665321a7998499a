/*
 * Tells Spring Cloud Vault which secret paths to load into the environment at startup. The paths
 * come from VaultProperties: each bucket is joined to the engine mount. The automatic default
 * key-value paths are switched off, so only those buckets and the discovered backends are read.
 */
package com.epam.dataflowanalyzer.commons.vault;

import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.cloud.vault.config.SecretBackendConfigurer;
import org.springframework.cloud.vault.config.VaultAutoConfiguration;
import org.springframework.cloud.vault.config.VaultConfigurer;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.ConfigurableEnvironment;

@Configuration
// After the VaultTemplate bean is defined, which the scanned reader, writer and LicenseChecker are conditional on.
@AutoConfigureAfter(VaultAutoConfiguration.class)
@ComponentScan
@EnableConfigurationProperties(VaultProperties.class)
public class VaultConfiguration implements VaultConfigurer {

    @Autowired
    private ConfigurableEnvironment environment;
    @Autowired
    private VaultProperties vaultProperties;

    @Override
    public void addSecretBackends(SecretBackendConfigurer config) {
        vaultProperties.buckets().forEach(bucket -> config.add(createPath(bucket)));
        // Without this, key-value paths derived from the application name would be read as well as
        // the listed buckets.
        config.registerDefaultKeyValueSecretBackends(false);
        config.registerDefaultDiscoveredSecretBackends(true);
    }

    private String createPath(String bucket) {
        // Nulls are dropped before joining, so engine "secret" and bucket "app" give "secret/app",
        // while a null engine gives just "app".
        return Stream.of(vaultProperties.engine(), bucket)
                .filter(Objects::nonNull)
                .collect(Collectors.joining("/"));
    }
}
