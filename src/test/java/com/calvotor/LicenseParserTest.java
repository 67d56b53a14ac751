/*
 * Drives LicenseParser.parse and Decode.decode with hand-built blocks and checks which refusal
 * comes back for each defect. Fixed refusals are shared exception instances compared by identity,
 * while format errors are told apart only by a message starting with "Malformed signature".
 */
package com.calvotor;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calvotor.inkan.Decode;
import com.calvotor.inkan.SignatureValidationException;
import com.calvotor.prodsuite.licenses.EnterpriseSuiteLicense;
import com.calvotor.prodsuite.licenses.LicenseParser;
import com.calvotor.prodsuite.licenses.MalformedLicenseException;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.Test;

/**
 * No key pair is made here, so no licence can pass the signature check: the expected result of
 * every parse is a refusal.
 */
class LicenseParserTest {

	/**
	 * A well-formed DSA signature, r = 1 and s = 1, that no key has made.
	 */
	private static final byte[] NO_ONES_SIGNATURE = { 0x30, 0x06, 0x02, 0x01, 0x01, 0x02, 0x01, 0x01 };

	/**
	 * Lays out a big-endian 4-byte version, 4-byte data length, the data, 4-byte signature length
	 * and the signature, then leaves trailing zero bytes; with DATA at 34 bytes and the 8-byte
	 * signature that is 12 + 34 + 8 = 54 bytes, or 72 Base64 characters.
	 */
	private static String block(int version, byte[] data, byte[] signature, int trailing) {
		ByteBuffer b = ByteBuffer.allocate(12 + data.length + signature.length + trailing);
		b.putInt(version).putInt(data.length).put(data).putInt(signature.length).put(signature);
		return Base64.getEncoder().encodeToString(b.array());
	}

	/**
	 * Places the block between two separator lines after a header and splits it after 20
	 * characters, so the parser must join lines; a block shorter than 20 characters would make
	 * substring throw.
	 */
	private static String licence(String block) {
		String separator = EnterpriseSuiteLicense.LICENSE_SEPARATOR;
		return "Licence for Jane\n" + separator + "\n" + block.substring(0, 20) + "\n" + block.substring(20) + "\n"
				+ separator + "\nignored\n";
	}

	private static final byte[] DATA = "user: jane\nconductr-versions: 2.0\n".getBytes(StandardCharsets.UTF_8);

	@Test
	void unsignedLicenceIsRefusedBySignatureCheck() {
		SignatureValidationException e = assertThrows(SignatureValidationException.class,
				() -> LicenseParser.parse(licence(block(1, DATA, NO_ONES_SIGNATURE, 0))));
		assertSame(SignatureValidationException.InvalidSignature, e);
	}

	@Test
	void malformedLicencesAreRefused() {
		// A null text gives a different exception type from every other refusal.
		assertThrows(MalformedLicenseException.class, () -> LicenseParser.parse(null));
		assertSame(SignatureValidationException.UnexpectedVersionNumber, assertThrows(
				SignatureValidationException.class, () -> LicenseParser.parse(licence(block(2, DATA, NO_ONES_SIGNATURE, 0)))));
		for (String broken : new String[] { "no separators at all", licence("not*base64!" + block(1, DATA, NO_ONES_SIGNATURE, 0)) }) {
			SignatureValidationException e = assertThrows(SignatureValidationException.class,
					() -> LicenseParser.parse(broken));
			assertTrue(e.getMessage().startsWith("Malformed signature"), e.getMessage());
		}
	}

	@Test
	void decodeRefusesEachBadPart() {
		String good = block(1, DATA, NO_ONES_SIGNATURE, 0);
		assertSame(SignatureValidationException.InvalidSignature,
				assertThrows(SignatureValidationException.class, () -> Decode.decode(good)));
		assertSame(SignatureValidationException.UnexpectedBytesRemaining, assertThrows(
				SignatureValidationException.class, () -> Decode.decode(block(1, DATA, NO_ONES_SIGNATURE, 1))));
		byte[] raw = Base64.getDecoder().decode(good);
		// A cut at 2 bytes falls inside the version, at 10 inside the data, and at 51 inside the
		// 8-byte signature, which starts at byte 46.
		for (int cut : new int[] { 2, 10, raw.length - 3 }) {
			String truncated = Base64.getEncoder().encodeToString(java.util.Arrays.copyOf(raw, cut));
			assertTrue(assertThrows(SignatureValidationException.class, () -> Decode.decode(truncated))
					.getMessage().startsWith("Malformed signature"));
		}
		// raw is the buffer's backing array, so this writes -1 into the data length at offset 4 of
		// raw itself.
		ByteBuffer.wrap(raw).putInt(4, -1);
		assertTrue(assertThrows(SignatureValidationException.class,
				() -> Decode.decode(Base64.getEncoder().encodeToString(raw))).getMessage().startsWith("Malformed signature"));
		String notDer = block(1, DATA, new byte[] { 1, 2, 3 }, 0);
		assertTrue(assertThrows(SignatureValidationException.class, () -> Decode.decode(notDer))
				.getMessage().startsWith("Malformed signature"));
	}
}
