/*
 * Reports every verification failure from Decode as an unchecked exception, either with a fixed
 * message or wrapping a lower-level cause.
 */
package com.calvotor.inkan;

public class SignatureValidationException extends RuntimeException {

    /**
     * These instances are shared and thrown as they are, so their stack traces are the ones
     * recorded when the class was initialized.
     */
    public static final SignatureValidationException UnexpectedVersionNumber = new SignatureValidationException("Unexpected version number");
    public static final SignatureValidationException UnexpectedBytesRemaining = new SignatureValidationException("Unexpected bytes remaining");
    public static final SignatureValidationException InvalidSignature = new SignatureValidationException("Invalid signature");

    public SignatureValidationException(String message) {
        super(message);
    }

    public SignatureValidationException(String message, Throwable cause) {
        super(message, cause);
    }
}
