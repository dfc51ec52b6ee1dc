package elritix;

/**
 * CAPTCHA code style: <tt>ALPHANUMERIC</tt>, <tt>ALPHA</tt>, 
 * <tt>NUMERIC</tt>
 */
public enum CodeStyle {

	/**
	 * random codes which can contain both letters and digits
	 */
	ALPHANUMERIC,
	/**
	 * random codes which contain only letters
	 */
	ALPHA, 
	/**
	 * random codes which contain only digits
	 */
	NUMERIC;

	/** 
	 * parses enum value of this type for an integer value
	 * 
	 * @param x integer value corresponding to the enum
	 * @return enum of this type for given integer value
	 */
	public static CodeStyle valueOf(int x) {
		// Maps by ordinal, so reordering constants changes what a stored number means; for example
		// 2 gives NUMERIC. Out-of-range values return null.
		for (CodeStyle s: CodeStyle.values())
			if (s.ordinal() == x)
				return s;
		return null;
	}

	/**
	 * parses enum name for a String
	 * 
	 * @param s name of enum from given string
	 * @return enum of this type for given string, if exists; if not, then
	 * null
	 */
	public static CodeStyle parseString(String s) {
		// Matches names ignoring case ("numeric" gives NUMERIC); null or unknown input returns
		// null.
		if (s == null)
			return null;

		for (CodeStyle codeStyle : values())
			if (s.equalsIgnoreCase(codeStyle.name()))
				return codeStyle;

		return null;
	}
}
