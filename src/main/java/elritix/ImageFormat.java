package elritix;

/**
 * captcha image file formats:
 * <tt>BMP</tt>, <tt>JPEG</tt>, <tt>GIF</tt>, <tt>PNG</tt>
 */
public enum ImageFormat {
	/**
	 * this is captcha image format name for BMP image file format
	 */
	BMP,
	/**
	 * this is captcha image format name for JPEG image file format
	 */
	JPEG,
	/**
	 * this is captcha image format name for GIF image file format
	 */
	GIF,
	/**
	 * this is captcha image format name for PNG image file format
	 */
	PNG;

	/**
	 * parses String for captcha image format name 
	 * 
	 * @param s captcha image file format name
	 * 
	 * @return CaptchaImageFormat enumeration for given string, or null if
	 *         image format name is unknown
	 */
	public static ImageFormat parseString(String s) {
		// Matches names ignoring case, so "png" and "Png" both give PNG. Null or unknown names
		// return null, which lets callers keep their default format.
		if (s == null)
			return null;

		for (ImageFormat format : values())
			if (format.name().equalsIgnoreCase(s))
				return format;

		return null;
	}
}
