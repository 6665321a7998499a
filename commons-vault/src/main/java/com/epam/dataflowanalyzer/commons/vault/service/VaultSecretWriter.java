/*
 * Writes a map of string secrets to a path under the configured engine mount, through the version
 * 1 key-value API, where a write replaces whatever the path held. Failures are logged and reported
 * as false instead of thrown.
 */
package com.epam.dataflowanalyzer.commons.vault.service;

import com.epam.dataflowanalyzer.commons.vault.VaultProperties;

import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.stereotype.Service;
import org.springframework.vault.core.VaultKeyValueOperationsSupport.KeyValueBackend;
import org.springframework.vault.core.VaultTemplate;

@Service
@ConditionalOnBean(VaultTemplate.class)
@Slf4j
public class VaultSecretWriter {

    private final VaultTemplate vaultTemplate;
    private final VaultProperties vaultProperties;

    @Autowired
    public VaultSecretWriter(VaultTemplate vaultTemplate, VaultProperties vaultProperties) {
        this.vaultTemplate = vaultTemplate;
        this.vaultProperties = vaultProperties;
    }

    @SuppressWarnings("UnusedReturnValue")
    public boolean createSecret(String secretPath, Map<String, String> secretData) {
        try {
            // With engine "secret" and path "app/db", this writes to secret/app/db.
            vaultTemplate.opsForKeyValue(vaultProperties.engine(), KeyValueBackend.KV_1).put(secretPath, secretData);
            return true;
        } catch (final Exception e) {
            log.error("Error creating Vault secret for path {}: {}", secretPath, e.getMessage(), e);
        }

        return false;
    }
}
