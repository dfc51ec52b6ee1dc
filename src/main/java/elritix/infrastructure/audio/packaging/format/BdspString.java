/*
 * Encodes a string as a 4-byte little-endian count of its UTF-8 bytes, not characters, followed by
 * those bytes, and decodes that form back. The header and lookup readers both use it.
 */
package elritix.infrastructure.audio.packaging.format;

import elritix.infrastructure.io.BitConverter;

import java.io.UnsupportedEncodingException;

public class BdspString {
	private BdspString() {
	}

	public static byte[] getBytes(String string) throws UnsupportedEncodingException {
		byte[] strBytes = string.getBytes("UTF-8");
		int length = strBytes.length;

		byte[] result = new byte[BdspConstants.NUMBER_LENGTH + length];

		BitConverter.putLE(length, result, 0, BdspConstants.NUMBER_LENGTH);

		System.arraycopy(string.getBytes("UTF-8"), 0, result, BdspConstants.NUMBER_LENGTH, strBytes.length);

		return result;
	}

	/**
	 * Reads only the first 4 + count bytes and ignores any bytes after them; e.g. 03 00 00 00 61
	 * 62 63 decodes to "abc".
	 */
	public static String getString(byte[] bytes) throws UnsupportedEncodingException {
		byte[] strLenBytes = new byte[BdspConstants.NUMBER_LENGTH];

		for (int i = 0; i < BdspConstants.NUMBER_LENGTH; i++) {
			strLenBytes[i] = bytes[i];
		}

		int strLen = Long.valueOf(BitConverter.getLE(strLenBytes, 0, BdspConstants.NUMBER_LENGTH)).intValue();

		byte[] strBytes = new byte[strLen];
		for (int i = 0; i < strLen; i++) {
			strBytes[i] = bytes[i + BdspConstants.NUMBER_LENGTH];
		}

		return new String(strBytes, "UTF-8");
	}
}
