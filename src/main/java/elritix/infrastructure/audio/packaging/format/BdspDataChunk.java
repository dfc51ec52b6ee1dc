/*
 * Holds one audio entry as its format, its headerless sample bytes and a SHA-1 digest of those
 * bytes, and converts it to and from a flat array. The array holds a 2-byte little-endian format
 * mark, then the 20-byte digest, then the data. Chunks built from stored bytes have their digest
 * checked, while chunks built from an IAudio have it computed.
 */
package elritix.infrastructure.audio.packaging.format;

import elritix.SoundFormat;
import elritix.infrastructure.audio.Audio;
import elritix.infrastructure.audio.IAudio;
import elritix.infrastructure.io.BitConverter;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BdspDataChunk {
	private byte[] data;
	private SoundFormat format;
	private byte[] hash;

	/**
	 * The digest covers only the headerless data, so the format mark is not protected by it.
	 */
	public BdspDataChunk(IAudio audio) throws NoSuchAlgorithmException {
		format = SoundFormat.WavPcm16bit8kHzMono;

		this.data = audio.headerlessData();

		format = audio.getFormat();

		MessageDigest md = MessageDigest.getInstance("SHA-1");
		this.hash = md.digest(this.data);
	}

	/// <summary>
	/// Loads BdspDataChunk from byte stream
	/// </summary>
	public BdspDataChunk(byte[] bytes) throws NoSuchAlgorithmException {
		// Input shorter than 22 bytes fails with an index exception before the digest check, and
		// exactly 22 bytes gives empty data.
		byte[] formatBytes = new byte[BdspConstants.FORMAT_MARK_SIZE];
		formatBytes[0] = bytes[0];
		formatBytes[1] = bytes[1];
		int formatId = (int) (BitConverter.getLE(formatBytes, 0, BdspConstants.FORMAT_MARK_SIZE));
		this.format = SoundFormat.valueOf(formatId);

		this.hash = new byte[BdspConstants.DATA_HASH_SIZE];
		for (int i = 0; i < BdspConstants.DATA_HASH_SIZE; i++) {
			this.hash[i] = bytes[i + BdspConstants.FORMAT_MARK_SIZE];
		}

		this.data = new byte[bytes.length - BdspConstants.FORMAT_MARK_SIZE - BdspConstants.DATA_HASH_SIZE];
		for (int i = 0; i < this.data.length; i++) {
			this.data[i] = bytes[i + BdspConstants.FORMAT_MARK_SIZE + BdspConstants.DATA_HASH_SIZE];
		}

		MessageDigest md = MessageDigest.getInstance("SHA-1");
		byte[] dataHash = md.digest(this.data);

		// The comparison runs in constant time, and a mismatch rejects the whole chunk.
		if (!MessageDigest.isEqual(dataHash, this.hash)) {
			throw new IllegalArgumentException("Data and hash mismatch");
		}
	}

	public byte[] getSoundStream() {
		IAudio sound = Audio.getAudio(this.data, this.format);
		return sound.getBytes();
	}

	/**
	 * Writes the fields in the order the loading constructor reads them, so the output loads back
	 * as long as the hash matches the data.
	 */
	public byte[] getBytes() {
		byte[] bytes = new byte[BdspConstants.FORMAT_MARK_SIZE + data.length + BdspConstants.DATA_HASH_SIZE];

		long marker = format.ordinal();
		byte[] markerBytes = new byte[BdspConstants.FORMAT_MARK_SIZE];
		BitConverter.putLE(marker, markerBytes, 0, BdspConstants.FORMAT_MARK_SIZE);
		bytes[0] = markerBytes[0];
		bytes[1] = markerBytes[1];

		for (int i = 0; i < BdspConstants.DATA_HASH_SIZE; i++) {
			bytes[i + BdspConstants.FORMAT_MARK_SIZE] = hash[i];
		}

		for (int i = 0; i < data.length; i++) {
			bytes[i + BdspConstants.FORMAT_MARK_SIZE + BdspConstants.DATA_HASH_SIZE] = data[i];
		}

		return bytes;
	}

	/**
	 * Returns the held array, not a copy; setData does not recompute the hash, and getBytes writes
	 * the hash as it is held.
	 */
	public byte[] getData() {
		return this.data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public SoundFormat getFormat() {
		return this.format;
	}

	public void setFormat(SoundFormat format) {
		this.format = format;
	}

	public byte[] getHash() {
		return this.hash;
	}

	public void setHash(byte[] hash) {
		this.hash = hash;
	}
}
