/*
 * Cuts each lookup entry's slice out of the data section, loads it as a BdspDataChunk and adds it
 * to the SoundPackage under its identifier. Entries come in HashMap order, so the order of the
 * addBdspDataChunk calls is unspecified. The bytes of distinct slices must then add up to the
 * TOC's data length, and that total is returned.
 */
package elritix.infrastructure.audio.packaging.reader;

import elritix.infrastructure.audio.packaging.SoundPackage;
import elritix.infrastructure.audio.packaging.format.BdspDataChunk;
import elritix.infrastructure.audio.packaging.format.BdspLookup;
import elritix.infrastructure.audio.packaging.format.BdspToc;
import elritix.infrastructure.crypto.Sha1;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BdspDataReader {
	private byte[] data;

	private BdspToc toc;

	private BdspLookup lookup;

	private int dataOffset;

	private Map seenHashes;

	public BdspDataReader(byte[] data, BdspToc toc, BdspLookup lookup) {
		this.data = data;

		this.toc = toc;

		this.lookup = lookup;

		this.seenHashes = new HashMap();
	}

	public int read_v3_0_0_0_entries(SoundPackage sp) throws NoSuchAlgorithmException {

		this.dataOffset = this.toc.dataSectionStart;

		Iterator iter = this.lookup.getLookupEntries().keySet().iterator();
		while (iter.hasNext()) {
			String entryIdentifier = (String) iter.next();
			int[] entrySlice = (int[]) this.lookup.getLookupEntries().get(entryIdentifier);
			int start = entrySlice[0];
			int length = entrySlice[1];

			byte[] entryBytes = new byte[length];

			// Entry starts are relative to the data section, and a slice that reaches past the
			// array throws an index exception.
			System.arraycopy(this.data, toc.dataSectionStart + start, entryBytes, 0, length);

			// entries with identical content share data, so only count each distinct chunk once
			String dataHash = Sha1.hashBase64(entryBytes);
			if (!this.seenHashes.containsKey(dataHash)) {
				this.dataOffset += length;
				this.seenHashes.put(dataHash, true);

			}

			BdspDataChunk dataChunk = new BdspDataChunk(entryBytes);

			sp.addBdspDataChunk(entryIdentifier, dataChunk);
		}

		// Example: slices of 100 and 60 bytes plus a second 100-byte slice with the same bytes
		// count 160, so dataSectionLength must be 160.
		if ((this.dataOffset - this.toc.dataSectionStart) != this.toc.dataSectionLength) {
			throw new IllegalArgumentException("Not a valid .bdsp file - data read error");
		}

		return this.dataOffset - this.toc.dataSectionStart;
	}
}
