/*
 * Reads secrets from the configured engine mount through the version 1 key-value API. readSecrets
 * returns a normalised string map and getSecretData returns the raw data. The two list methods
 * return child keys under a path, and excludeTestSecrets filters data that has already been
 * fetched. For a missing path, both read methods give an empty map rather than null.
 */
package com.epam.dataflowanalyzer.commons.vault.service;

import static java.util.Objects.nonNull;

import com.epam.dataflowanalyzer.commons.vault.VaultProperties;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.stereotype.Service;
import org.springframework.vault.core.VaultKeyValueOperationsSupport.KeyValueBackend;
import org.springframework.vault.core.VaultTemplate;
import org.springframework.vault.support.VaultResponse;
import org.springframework.vault.support.VaultResponseSupport;

@Service
@ConditionalOnBean(VaultTemplate.class)
public class VaultSecretsReader {

    private final VaultProperties vaultProperties;
    private final VaultTemplate vaultTemplate;

    public VaultSecretsReader(VaultProperties vaultProperties, VaultTemplate vaultTemplate) {
        this.vaultProperties = vaultProperties;
        this.vaultTemplate = vaultTemplate;
    }

    public Map<String, String> readSecrets(final String kvpath) {
        Optional<VaultResponse> response = Optional
                .ofNullable(vaultTemplate.opsForKeyValue(vaultProperties.engine(), KeyValueBackend.KV_1).get(kvpath));
        Optional<Map<String, Object>> optionalSecrets = response.map(VaultResponseSupport::getData);

        // Null keys and values are dropped, values are turned into strings, and both sides are
        // lowercased: {"URL": "Jdbc:X", "port": 5432} becomes {"url": "jdbc:x", "port": "5432"}.
        // Two keys that differ only in case, such as "Host" and "host", make toMap throw
        // IllegalStateException.
        return optionalSecrets
                .map(secrets -> secrets.entrySet()
                        .stream()
                        .filter(entry -> nonNull(entry.getKey()))
                        .filter(entry -> nonNull(entry.getValue()))
                        .map(entry -> Map.entry(
                                entry.getKey().toLowerCase(),
                                entry.getValue().toString().toLowerCase()))
                        .collect(Collectors.toMap(Entry::getKey, Entry::getValue)))
                .orElse(Collections.emptyMap());
    }

    /**
     * Both list methods make the same call and return the key names directly under the path.
     */
    public List<String> getTechnologyList(final String kvpath) {
        return vaultTemplate.opsForKeyValue(vaultProperties.engine(), KeyValueBackend.KV_1).list(kvpath);
    }

    public List<String> getSecretList(final String kvpath) {
        return vaultTemplate.opsForKeyValue(vaultProperties.engine(), KeyValueBackend.KV_1).list(kvpath);
    }

    /**
     * Unlike readSecrets, this returns the map as Vault sent it, without dropping entries or
     * lowercasing.
     */
    public Map<String, Object> getSecretData(final String kvpath) {
        return Optional.ofNullable(
                        vaultTemplate.opsForKeyValue(vaultProperties.engine(), KeyValueBackend.KV_1).get(kvpath))
                .map(VaultResponseSupport::getData)
                .orElse(Collections.emptyMap());
    }

    /**
     * Returns an empty map when test-source is "true" in any letter case; otherwise it returns the
     * argument unchanged, including a null one.
     */
    public Map<String, Object> excludeTestSecrets(Map<String, Object> secretData) {
        if (nonNull(secretData)) {
            var testSourceValue = (String) secretData.get("test-source");
            if (nonNull(testSourceValue) && Boolean.parseBoolean(testSourceValue)) {
                return Collections.emptyMap();
            }
        }
        return secretData;
    }
}
