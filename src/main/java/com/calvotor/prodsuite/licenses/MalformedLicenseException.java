package com.calvotor.prodsuite.licenses;

/**
 * Exception thrown when the a license file is malformed.
 */
public class MalformedLicenseException extends LicenseParseException {

    public MalformedLicenseException(String message) {
        super(message);
    }
}
