/*
 * Checked exception wrapping any license check failure, keeping only its message text.
 */
package com.epam.dataflowanalyzer.commons.vault.license.exception;

public class LicenseValidationException extends Exception {
    public LicenseValidationException(String message) {
        super(message);
    }
}
