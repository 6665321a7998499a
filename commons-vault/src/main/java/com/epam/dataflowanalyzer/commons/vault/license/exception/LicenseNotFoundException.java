/*
 * Checked exception for when Vault returns no license key value.
 */
package com.epam.dataflowanalyzer.commons.vault.license.exception;

public class LicenseNotFoundException extends Exception {
    public LicenseNotFoundException(String message) {
        super(message);
    }
}
