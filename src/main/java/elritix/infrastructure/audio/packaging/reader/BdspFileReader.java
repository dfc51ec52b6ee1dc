/*
 * Loads a sound package from a .bdsp file, or from a bundled default package when the path does
 * not exist. Parsing walks one byte array in a fixed order: name, version and TOC, then the
 * version-specific header strings, then the lookup section, then the data section. Each stage's
 * length is added up and compared with the array size.
 */
package elritix.infrastructure.audio.packaging.reader;

import elritix.infrastructure.FileNameHelper;
import elritix.infrastructure.audio.packaging.SoundPackage;
import elritix.infrastructure.audio.packaging.format.BdspLookup;
import elritix.infrastructure.audio.packaging.format.BdspToc;
import elritix.infrastructure.resources.ResourceHelper;
import elritix.support.CaptchaDefaults;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

public class BdspFileReader {
	private SoundPackage soundPackage;

	private BdspHeaderReader headerReader;

	private BdspLookupReader lookupReader;

	private BdspDataReader dataReader;

	private BdspToc toc;

	public SoundPackage parseSoundPackageFile(String filePath) {
		File soundPackageFile = new File(filePath);

		try {

			// Each call replaces the package and reader fields, so no state carries over between
			// calls.
			this.soundPackage = new SoundPackage();

			if (soundPackageFile.exists()) {
				this.soundPackage.setName(FileNameHelper.stripExtension(soundPackageFile.getName()));

				parsePackageBytes(ResourceHelper.getSoundResource(soundPackageFile.getAbsolutePath()));
			} else {
				this.soundPackage.setName(
				        FileNameHelper.stripExtension(CaptchaDefaults.LOCALIZATION.getPronunciationFilename()));
				parsePackageBytes(
				        ResourceHelper.getSoundResource(ResourceHelper.sounds + "Pronunciation_English_US.bdsp"));

			}

		} catch (Exception e) {
			// Every failure, including validation errors, is printed and turned into a null
			// result, so callers must check for null.
			System.err.println("BdspFileReader.parseSoundPackageFile:" + e);
			this.soundPackage = null;
		}

		return this.soundPackage;
	}

	private void parsePackageBytes(byte[] packageBytes) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		this.headerReader = new BdspHeaderReader(packageBytes);

		this.soundPackage.setFormatName(this.headerReader.readFormatName());

		this.soundPackage.setFormatVersion(this.headerReader.readFormatVersion());

		// The TOC is read before the version branch, so its checks run for every version that
		// matches the version pattern.
		this.toc = this.headerReader.readToc();

		if (this.soundPackage.getFormatVersion().equals("v3.0.0.0")) {
			// The returned value is the cursor after the legal info string, which is the whole
			// header length because reading began at offset 0.
			int headerLength = this.headerReader.read_v3_0_0_0_header(this.soundPackage);

			this.lookupReader = new BdspLookupReader(packageBytes, this.toc);
			BdspLookup lookup = this.lookupReader.read_v3_0_0_0_lookup();
			int lookupLength = this.lookupReader.getReadLookupBytes();

			this.dataReader = new BdspDataReader(packageBytes, this.toc, lookup);
			int dataLength = this.dataReader.read_v3_0_0_0_entries(this.soundPackage);

			// Shared slices count once in the data length; e.g. a 200-byte header, a 40-byte
			// lookup and 1000 data bytes need a 1240-byte array.
			if (packageBytes.length != (headerLength + lookupLength + dataLength)) {
				throw new IllegalArgumentException("Not a valid .bdsp file - invalid toc - total length not valid");
			}

		} else {
			throw new IllegalArgumentException("Unknown SoundPackageFormat");
		}

	}
}
