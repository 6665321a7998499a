/*
 * Immutable settings bound from the vault prefix: engine is the mount that every reader and writer
 * call uses, and buckets are the paths loaded at startup.
 */
package com.epam.dataflowanalyzer.commons.vault;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.validation.annotation.Validated;

@ConfigurationProperties(prefix = "vault")
@Validated
public class VaultProperties {

    private final String engine;
    private final List<String> buckets;

    public VaultProperties(String engine, List<String> buckets) {
        this.engine = engine;
        // A missing buckets list becomes empty, so addSecretBackends registers nothing instead of
        // failing.
        this.buckets = Optional.ofNullable(buckets).orElse(Collections.emptyList());
    }

    public String engine() {
        return engine;
    }

    public List<String> buckets() {
        return buckets;
    }
}
