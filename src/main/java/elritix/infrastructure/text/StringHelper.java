package elritix.infrastructure.text;

import java.util.HashSet;
import java.util.Set;

/***************************************************************************
 * Static helper methods for strings and chars *
 ***************************************************************************/
public class StringHelper {
	private StringHelper() {
	}

	/**
	 * Checks if the given String object has a meaningful value:
	 * <ul>
	 * <li>not null</li>
	 * <li>not an empty string</li>
	 * </ul>
	 */
	public static boolean hasValue(String s) {
		if (s == null)
			return false;

		if (s.isEmpty())
			return false;

		return true;
	}

	// Not implemented: always returns an empty set
	public static Set<Integer> getCodePoints(String s) {
		return new HashSet<Integer>();
	}

	public static void appendPascalString(StringBuilder builder, String value) {
		if (builder == null)
			throw new IllegalArgumentException("Must have a StringBuilder to append to");

		if (255 < value.length())
			throw new IllegalArgumentException("Pascal strings can be at most 255 bytes long");

		// length prefix as a single char, followed by the string itself
		builder.append((char) value.length()).append(value);
	}
}
