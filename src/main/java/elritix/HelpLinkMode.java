package elritix;

import java.io.Serializable;

public enum HelpLinkMode implements Serializable {
	/**
	 * HelpLink shown as text
	 */
	TEXT,
	/**
	 * HelpLink shown as an image
	 */
	IMAGE;

	/**
	 * Matches names ignoring case ("image" gives IMAGE); null or unknown input returns null.
	 */
	public static HelpLinkMode parseString(String s) {
		if (s == null)
			return null;

		for (HelpLinkMode helpLinkMode : values())
			if (helpLinkMode.name().equalsIgnoreCase(s))
				return helpLinkMode;

		return null;
	}
}
