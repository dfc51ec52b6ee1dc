package elritix;

/**
 * captcha audio formats: <tt>Unknown</tt>, <tt>WavPcm16bit8kHzMono</tt>
 * <tt>WavPcm8bit8kHzMono</tt>
 */
public enum SoundFormat {
	/**
	 * this is the name of an unknown or unlisted audio format
	 */
	Unknown,
	/**
	 * this is the name of Wav 8kHz 16bit mono PCM audio format
	 */
	WavPcm16bit8kHzMono,
	/**
	 * this is the name of Wav 8kHz 8bit mono PCM audio format
	 */
	WavPcm8bit8kHzMono;

	/**
	 * Maps by ordinal: 0 is Unknown, 1 is WavPcm16bit8kHzMono. Out-of-range values return null.
	 */
	public static SoundFormat valueOf(int x) {
		for (SoundFormat s: SoundFormat.values())
			if (s.ordinal() == x)
				return s;
		return null;
	}

	/**
	 * Matches names ignoring case; null or unknown input returns null.
	 */
	public static SoundFormat parseString(String s) {
		if (s == null)
			return null;

		for (SoundFormat soundFormat : values())
			if (soundFormat.name().equalsIgnoreCase(s))
				return soundFormat;

		return null;
	}
}
