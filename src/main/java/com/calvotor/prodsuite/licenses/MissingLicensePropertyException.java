package com.calvotor.prodsuite.licenses;

/**
 * Exception thrown when a license does not contain a required key.
 */
public class MissingLicensePropertyException extends LicenseParseException {
    private String propertyName;

    public MissingLicensePropertyException(String propertyName) {
        super("Missing property " + propertyName + " from the license");
        this.propertyName = propertyName;
    }

    /**
     * The name of the missing key, so callers can report it without parsing the message.
     */
    public String getPropertyName() {
        return propertyName;
    }
}
