/*
 * Groups sound formats into families, and both WAV PCM formats map to WavPcm.
 */
package elritix;

public enum SoundFormatFamily {
	WavPcm(0);
	
	SoundFormatFamily(int value) {}
	
	public static SoundFormatFamily getFamily(SoundFormat f) {
		SoundFormatFamily result;
		
		switch (f) {
		case WavPcm16bit8kHzMono:
			result = WavPcm;
			break;
		case WavPcm8bit8kHzMono:
			result = WavPcm;
			break;
		// Unknown, and any format without a case here, throws.
		default:
			throw new UnsupportedOperationException(String.format(
					"Unknown Soundformat: %s", f));
		}
		
		return result;
	}
}
