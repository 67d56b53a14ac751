/*
 * Verifies a Base64 signed blob and returns the payload it carries. The decoded bytes must be a
 * big-endian 4-byte version, a 4-byte data length, the data, a 4-byte signature length, the
 * signature bytes, and nothing more. The data is checked against the embedded public key with the
 * SHA-256/DSA algorithm. Every failure surfaces as the unchecked SignatureValidationException.
 */
package com.calvotor.inkan;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

public class Decode {

    /**
     * Algorithm used to generate a key pair
     */
    private static final String KEY_ALGORITHM = "DSA";

    /**
     * Algorithm used to generate the signature
     */
    private static final String SIGNATURE_ALGORITHM = "SHA256withDSA";

    /**
     * The signature version. Incremented when either the signature algorithm or key-pair changes.
     */
    private static final Integer SIGNATURE_VERSION = 1;

    /**
     * The public key to use, corresponding to the {@link #SIGNATURE_VERSION}
     */
    private static final String PUBLIC_KEY_V1 =
            "MIIBtzCCASwGByqGSM44BAEwggEfAoGBAP1/U4EddRIpUt9KnC7s5Of2EbdSPO9EAMMeP4C2USZpRV1AIlH7WT2NWPq/xfW6MPbLm1Vs14E7gB00b/JmYLdrmVClpJ+f6AR7ECLCT7up1/63xhv4O1fnxqimFQ8E+4P208UewwI1VBNaFpEy9nXzrith1yrv8iIDGZ3RSAHHAhUAl2BQjxUjC8yykrmCouuEC/BYHPUCgYEA9+GghdabPd7LvKtcNrhXuXmUr7v6OuqC+VdMCz0HgmdRWVeOutRZT+ZxBxCBgLRJFnEj6EwoFhO3zwkyjMim4TwWeotUfI0o4KOuHiuzpnWRbqN/C/ohNWLx+2J6ASQ7zKTxvqhRkImog9/hWuWfBpKLZl6Ae1UlZAFMO/7PSSoDgYQAAoGAVakd8tbtpLC6jXFhgpReLKP6rnk0EuIDFt6oWD4urc4HZy4FZ+zLpyD72zS8Izbw/PQZvYig603/rJ4Qq9kbHBgvBjbtr1XS7F9gw4CTkeKpniKqA6B+nE1Ag8JjvJYpWgMhpiyZ/Iv2C+DWLPjF1bVzqzio2loOKRQPwD0jE1E=";

    /**
     * Decode the given signature.
     *
     * @param signature The signature to decode, must not be null.
     * @return The data that the signature covered.
     * @throws SignatureValidationException if the signature failed to validate or is malformed.
     */
    public static byte[] decode(String signature) {
        // A null argument throws NullPointerException at the first line below; no handler here
        // catches it.
        try {
            // Invalid Base64 raises IllegalArgumentException, which the last handler reports as a
            // malformed signature.
            ByteBuffer buffer = ByteBuffer.wrap(Base64.getDecoder().decode(signature.getBytes()));

            // ByteBuffer reads big-endian by default. Input shorter than 4 bytes raises
            // BufferUnderflowException; an empty string decodes to zero bytes and lands here.
            int version = buffer.getInt();

            // The version check comes before any key work, so only version 1 input is parsed
            // further.
            if (version != SIGNATURE_VERSION) {
                throw SignatureValidationException.UnexpectedVersionNumber;
            } else {
                X509EncodedKeySpec publicSpec = new X509EncodedKeySpec(Base64.getDecoder().decode(PUBLIC_KEY_V1));
                PublicKey publicKey = KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(publicSpec);

                // The length is checked against the remaining bytes before allocating, so a huge
                // or negative prefix fails as malformed instead of allocating that array. For
                // example, a length of 5 with 3 bytes left is rejected.
                int dataLength = buffer.getInt();
                if (dataLength < 0 || dataLength > buffer.remaining()) {
                    throw new BufferUnderflowException();
                }
                byte[] data = new byte[dataLength];
                buffer.get(data, 0, dataLength);

                int signatureLength = buffer.getInt();
                if (signatureLength < 0 || signatureLength > buffer.remaining()) {
                    throw new BufferUnderflowException();
                }
                byte[] signatureBytes = new byte[signatureLength];
                buffer.get(signatureBytes, 0, signatureLength);

                // Trailing bytes are refused so that only one exact layout is accepted.
                if (buffer.remaining() != 0) {
                    throw SignatureValidationException.UnexpectedBytesRemaining;
                } else {
                    Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
                    sig.initVerify(publicKey);
                    sig.update(data);
                    // Only verified data is returned. The exceptions thrown here are not among the
                    // types caught below, so they propagate unchanged.
                    if (!sig.verify(signatureBytes)) {
                        throw SignatureValidationException.InvalidSignature;
                    } else {
                        return data;
                    }
                }
            }
        } catch (InvalidKeyException | InvalidKeySpecException | NoSuchAlgorithmException e) {
            // Key and algorithm failures come from the embedded key or the provider, not from the
            // caller's input, so they are reported as internal.
            throw new SignatureValidationException("Internal error decoding license data", e);
        } catch (SignatureException | BufferUnderflowException | IllegalArgumentException e) {
            // The whole input string is placed in the message.
            throw new SignatureValidationException("Malformed signature: " + signature, e);
        }
    }
}
