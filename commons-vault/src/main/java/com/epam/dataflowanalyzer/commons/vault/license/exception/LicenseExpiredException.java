/*
 * Checked exception for a decrypted license expiry time that has already passed.
 */
package com.epam.dataflowanalyzer.commons.vault.license.exception;

public class LicenseExpiredException extends Exception {
    public LicenseExpiredException(String message) {
        super(message);
    }
}
