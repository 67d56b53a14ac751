package com.calvotor.prodsuite.licenses;

/**
 * Exception thrown when a license fails to parse.
 */
public abstract class LicenseParseException extends RuntimeException {

    public LicenseParseException(String message) {
        super(message);
    }
}
