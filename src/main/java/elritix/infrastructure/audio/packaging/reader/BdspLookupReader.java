/*
 * Parses the lookup section, which maps entry identifiers to slices of the data section. Reading
 * starts at the TOC's lookup offset and takes entries back to back until the section length is
 * reached. Each entry is a length-prefixed identifier, then a 4-byte start and a 4-byte length,
 * all little-endian.
 */
package elritix.infrastructure.audio.packaging.reader;

import elritix.infrastructure.audio.packaging.format.BdspConstants;
import elritix.infrastructure.audio.packaging.format.BdspLookup;
import elritix.infrastructure.audio.packaging.format.BdspString;
import elritix.infrastructure.audio.packaging.format.BdspToc;
import elritix.infrastructure.io.BitConverter;

import java.io.UnsupportedEncodingException;

public class BdspLookupReader {
	private byte[] bytes;

	private BdspToc toc;

	private int position;

	public BdspLookupReader(byte[] bytes, BdspToc toc) {
		this.bytes = bytes;
		this.toc = toc;
	}

	/**
	 * Only meaningful after read_v3_0_0_0_lookup; before that the cursor is 0, and the result is
	 * negative.
	 */
	public int getReadLookupBytes() {
		return position - toc.lookupSectionStart;
	}

	public BdspLookup read_v3_0_0_0_lookup() throws UnsupportedEncodingException {
		BdspLookup lookup = new BdspLookup();

		this.position = this.toc.lookupSectionStart;

		while ((position - toc.lookupSectionStart) < toc.lookupSectionLength) {
			byte[] lenBytes = new byte[BdspConstants.NUMBER_LENGTH];
			System.arraycopy(this.bytes, position, lenBytes, 0, lenBytes.length);
			position += lenBytes.length;

			int valueLength = Long.valueOf(BitConverter.getLE(lenBytes, 0, BdspConstants.NUMBER_LENGTH)).intValue();
			byte[] strBytes = new byte[lenBytes.length + valueLength];

			System.arraycopy(lenBytes, 0, strBytes, 0, lenBytes.length);
			System.arraycopy(this.bytes, position, strBytes, lenBytes.length, valueLength);
			position += valueLength;
			String entryIdentifier = BdspString.getString(strBytes);

			// Identifiers may hold Unicode letters and digits, dots, underscores and hyphens, and
			// an empty identifier fails because at least one character is required.
			if (!entryIdentifier.matches("^[\\p{N}\\p{L}\\._-]+$")) {
				throw new IllegalArgumentException("Not a valid .bdsp file - invalid entry identifier");
			}

			int[] entrySlice = new int[2];

			byte[] tempBytes = new byte[BdspConstants.NUMBER_LENGTH];
			System.arraycopy(this.bytes, position, tempBytes, 0, tempBytes.length);
			position += tempBytes.length;
			entrySlice[0] = Long.valueOf(BitConverter.getLE(tempBytes, 0, BdspConstants.NUMBER_LENGTH)).intValue();

			System.arraycopy(this.bytes, position, tempBytes, 0, tempBytes.length);
			position += tempBytes.length;
			entrySlice[1] = Long.valueOf(BitConverter.getLE(tempBytes, 0, BdspConstants.NUMBER_LENGTH)).intValue();

			if (entrySlice[1] == 0) {
				throw new IllegalArgumentException("Not a valid .bdsp file - invalid entry length");
			}

			// A repeated identifier replaces the earlier entry's slice.
			lookup.getLookupEntries().put(entryIdentifier, entrySlice);
		}

		// An entry that crosses the section end stops the loop past the boundary; e.g. a 20-byte
		// section with two 13-byte entries ends at 26 and fails.
		if ((position - toc.lookupSectionStart) != toc.lookupSectionLength) {
			throw new IllegalArgumentException("Not a valid .bdsp file - lookup read error");
		}

		return lookup;
	}
}
