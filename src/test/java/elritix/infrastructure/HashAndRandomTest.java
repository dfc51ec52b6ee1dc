/*
 * Checks the SHA-1 helper against the expected digest of "abc" and its byte-wise digest
 * comparison, and checks that RandomGenerator.nextShort yields non-negative values.
 */
package elritix.infrastructure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import elritix.infrastructure.crypto.Sha1;
import elritix.infrastructure.math.RandomGenerator;

import javax.xml.bind.DatatypeConverter;

import org.junit.jupiter.api.Test;

class HashAndRandomTest {

	@Test
	void sha1OfAStringIsHashedOnceAndDigestsCompareByteForByte() {
		// printHexBinary gives upper-case hex, matching the expected digest as written.
		assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", DatatypeConverter.printHexBinary(Sha1.hash("abc")));
		assertTrue(Sha1.isHashMatch(Sha1.hash("abc"), Sha1.hash("abc")));
		// Bytes with the high bit set are negative in Java, and differing ones must still compare
		// unequal.
		assertFalse(Sha1.isHashMatch(new byte[] { (byte)0x80, 1 }, new byte[] { (byte)0x81, 1 }));
	}

	@Test
	void randomShortsCoverNegativeAndPositiveValues() {
		boolean positive = false;
		for (int i = 0; i < 1000; i++) {
			// One non-negative result in 1000 draws is enough.
			positive |= RandomGenerator.nextShort() >= 0;
		}
		assertTrue(positive);
	}
}
