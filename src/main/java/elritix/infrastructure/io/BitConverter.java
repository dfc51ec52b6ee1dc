/*
 * Converts between little-endian byte runs and long values, copies a byte range into a string, and
 * splits a short into its two bytes.
 */
package elritix.infrastructure.io;

public class BitConverter {

	// from little-endian byte array
	public static long getLE(byte[] bytes, int offset, int length) {
		int i;
		long value;

		// Reads from the last, most significant byte down to the first. For example, {0x34, 0x12}
		// at offset 0 with length 2 gives 0x12, then 0x1234.
		length--;
		i = offset + length;
		value = (bytes[i] & 0xff);
		for (int n = 0; n < length; n++)
			value = (value << 8) + (bytes[--i] & 0xff);
		return value;
	}

	// to little-endian order
	public static void putLE(long value, byte[] bytes, int offset, int length) {
		for (int i = 0; i < length; i++) {
			bytes[offset] = (byte) (value & 0xff);
			value >>= 8;
			offset++;
		}
	}
	
	public static String getString(byte[] bytes, int offset, int length) {
		byte[] selection = new byte[length];
		for (int i = 0; i < length; i++) {
			selection[i] = bytes[offset++];
		}
		return new String(selection);
	}

	public static byte getLoByte(short input) {
		return (byte) input;
	}

	public static byte getHiByte(short input) {
		return (byte) (input >> 8);
	}
}
