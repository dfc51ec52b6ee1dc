/*
 * Reads the fixed and variable parts of a .bdsp header through one cursor that starts at 0 and
 * moves forward with each read. Calls must follow the file layout: readFormatName,
 * readFormatVersion, readToc, then read_v3_0_0_0_header, as BdspFileReader calls them; any other
 * order reads the wrong bytes. A value that fails its check throws IllegalArgumentException, and
 * input that is too short makes the array copy throw.
 */
package elritix.infrastructure.audio.packaging.reader;

import elritix.infrastructure.audio.packaging.SoundPackage;
import elritix.infrastructure.audio.packaging.format.BdspConstants;
import elritix.infrastructure.audio.packaging.format.BdspString;
import elritix.infrastructure.audio.packaging.format.BdspToc;
import elritix.infrastructure.io.BitConverter;

import java.io.UnsupportedEncodingException;

public class BdspHeaderReader {
	private byte[] bytes;

	private int position;

	public BdspHeaderReader(byte[] bytes) {
		this.bytes = bytes;
	}

	public String readFormatName() {
		byte[] strBytes = new byte[BdspConstants.FORMAT_NAME_LENGTH];

		System.arraycopy(this.bytes, position, strBytes, 0, strBytes.length);
		position += strBytes.length;

		// Bytes are decoded with the platform default charset, and trim strips padding, NUL bytes
		// included, since it removes every leading and trailing char up to U+0020.
		return new String(strBytes).trim();
	}

	public String readFormatVersion() {
		byte[] strBytes = new byte[BdspConstants.FORMAT_VERSION_LENGTH];

		System.arraycopy(this.bytes, position, strBytes, 0, strBytes.length);
		position += strBytes.length;

		String formatVer = new String(strBytes).trim();

		if (!formatVer.matches("^v(\\d+)\\.(\\d+)\\.(\\d+)\\.(\\d+)$")) {
			throw new IllegalArgumentException("Not a valid .bdsp file - invalid format version");
		}
		return formatVer;
	}

	public Integer read_v3_0_0_0_header(SoundPackage sp) throws UnsupportedEncodingException {
		byte[] lenBytes = new byte[BdspConstants.NUMBER_LENGTH];
		System.arraycopy(this.bytes, position, lenBytes, 0, lenBytes.length);
		position += lenBytes.length;

		int descrLength = Long.valueOf(BitConverter.getLE(lenBytes, 0, BdspConstants.NUMBER_LENGTH)).intValue();
		// The 4-byte prefix is copied back in front of the body so BdspString.getString can decode
		// the usual length-prefixed form.
		byte[] strBytes = new byte[lenBytes.length + descrLength];

		System.arraycopy(lenBytes, 0, strBytes, 0, lenBytes.length);
		System.arraycopy(this.bytes, position, strBytes, lenBytes.length, descrLength);
		position += descrLength;

		String packageDescr = BdspString.getString(strBytes);
		// A description made only of whitespace is rejected.
		if (packageDescr.trim().length() <= 0) {
			throw new IllegalArgumentException("Not a valid .bdsp file - invalid package description");
		}

		sp.setDescription(packageDescr);

		lenBytes = new byte[BdspConstants.NUMBER_LENGTH];
		System.arraycopy(this.bytes, position, lenBytes, 0, lenBytes.length);
		position += lenBytes.length;

		descrLength = Long.valueOf(BitConverter.getLE(lenBytes, 0, BdspConstants.NUMBER_LENGTH)).intValue();
		strBytes = new byte[lenBytes.length + descrLength];

		System.arraycopy(lenBytes, 0, strBytes, 0, lenBytes.length);
		System.arraycopy(this.bytes, position, strBytes, lenBytes.length, descrLength);
		position += descrLength;

		String packageLegalInfo = BdspString.getString(strBytes);
		if (!packageLegalInfo.contains("Copyright Samplecorp Inc.")) {
			throw new IllegalArgumentException("Not a valid .bdsp file - invalid package legal info");
		}

		sp.setLegalInfo(packageLegalInfo);

		// The cursor now marks the end of the header, e.g. 64 + 16 + 16 + (4 + 3) + (4 + 40) = 147
		// for a 3-byte description and 40-byte legal info.
		return this.position;
	}

	public BdspToc readToc() {
		BdspToc toc = new BdspToc();

		byte[] tempBytes = new byte[BdspConstants.NUMBER_LENGTH];

		System.arraycopy(this.bytes, position, tempBytes, 0, tempBytes.length);
		position += tempBytes.length;

		toc.lookupSectionStart = Long.valueOf(BitConverter.getLE(tempBytes, 0, BdspConstants.NUMBER_LENGTH)).intValue();
		// The lookup section may not start before MIN_HEADER_LENGTH (106), the smallest header
		// possible.
		if (toc.lookupSectionStart < (BdspConstants.MIN_HEADER_LENGTH)) {
			throw new IllegalArgumentException("Not a valid .bdsp file - invalid toc - lookup length not valid");
		}

		System.arraycopy(this.bytes, position, tempBytes, 0, tempBytes.length);
		position += tempBytes.length;

		toc.lookupSectionLength = Long.valueOf(BitConverter.getLE(tempBytes, 0, BdspConstants.NUMBER_LENGTH))
		        .intValue();
		// A lookup section under 13 bytes cannot hold even one entry.
		if (toc.lookupSectionLength < (BdspConstants.MIN_LOOKUP_LENGTH)) {
			throw new IllegalArgumentException("Not a valid .bdsp file - invalid toc - lookup length not valid");
		}

		System.arraycopy(this.bytes, position, tempBytes, 0, tempBytes.length);
		position += tempBytes.length;

		toc.dataSectionStart = Long.valueOf(BitConverter.getLE(tempBytes, 0, BdspConstants.NUMBER_LENGTH)).intValue();
		// The data section must follow the lookup section directly; e.g. a start of 150 and a
		// length of 30 require a dataSectionStart of 180.
		if (toc.dataSectionStart != toc.lookupSectionStart + toc.lookupSectionLength) {
			throw new IllegalArgumentException("Not a valid .bdsp file - invalid toc - data section offset not valid");
		}

		System.arraycopy(this.bytes, position, tempBytes, 0, tempBytes.length);
		position += tempBytes.length;

		// The data length is not checked here; BdspDataReader compares it with the bytes it reads.
		toc.dataSectionLength = Long.valueOf(BitConverter.getLE(tempBytes, 0, BdspConstants.NUMBER_LENGTH)).intValue();

		return toc;
	}
}
