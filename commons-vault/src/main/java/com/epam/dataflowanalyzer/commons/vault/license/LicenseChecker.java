/*
 * Checks at startup that Vault holds a license key and that it has not expired. The key is read
 * through VaultSecretsReader and decrypted by LicenseService into an ISO date-time, which is
 * compared with the local clock. Any failure is rethrown as LicenseValidationException, which
 * aborts creation of this bean and so context startup.
 */
package com.epam.dataflowanalyzer.commons.vault.license;

import static java.util.Objects.isNull;

import com.epam.dataflowanalyzer.commons.vault.license.exception.LicenseExpiredException;
import com.epam.dataflowanalyzer.commons.vault.license.exception.LicenseNotFoundException;
import com.epam.dataflowanalyzer.commons.vault.license.exception.LicenseValidationException;
import com.epam.dataflowanalyzer.commons.vault.service.VaultSecretsReader;

import jakarta.annotation.PostConstruct;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import lombok.AllArgsConstructor;
import lombok.SneakyThrows;

import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;
import org.springframework.vault.core.VaultTemplate;

@Component
@ConditionalOnBean(VaultTemplate.class)
// Created at startup even under spring.main.lazy-initialization, as nothing injects it.
@Lazy(false)
@AllArgsConstructor
public class LicenseChecker {

    private static final String LICENSE_KEY_PATH = "service/license_key";
    private static final String LICENSE_KEY_VALUE = "license_key.value";

    private final VaultSecretsReader secretsReader;
    private final LicenseService ttlService;

    @PostConstruct
    @SneakyThrows
    public void check() {
        try {
            // readSecrets lowercases keys and values, so this lookup name must be lower case;
            // lowercasing hex text does not change what Hex.decode yields.
            var key = (String) secretsReader.readSecrets(LICENSE_KEY_PATH).get(LICENSE_KEY_VALUE);
            if (isNull(key)) {
                throw new LicenseNotFoundException("License key is not found. Please, check the key");
            }
            var currentDateTime = LocalDateTime.now();
            var expirationDateTime = LocalDateTime.parse(ttlService.decrypt(key), DateTimeFormatter.ISO_DATE_TIME);
            // Only a strictly later clock fails, so a decrypted "2030-01-01T00:00" passes until
            // that local time has gone by.
            if (currentDateTime.isAfter(expirationDateTime)) {
                throw new LicenseExpiredException("Your license key has been expired. Expiration date: " + expirationDateTime);
            }
        } catch (Exception e) {
            // This also catches the two exceptions thrown above, so callers only see
            // LicenseValidationException carrying the original message.
            throw new LicenseValidationException("License key validation failed. Reason: " + e.getMessage());
        }
    }

}
