package elritix;

import java.util.ArrayList;
import java.util.List;

/**
 * deterministic CAPTCHA image styles: <tt>AncientMosaic</tt>, 
 * <tt>BlackOverlap</tt>, <tt>Bubbles</tt>, <tt>Bullets</tt>,
 * <tt>Bullets2</tt>, <tt>CaughtInTheNet</tt>, 
 * <tt>CaughtInTheNet2</tt>, <tt>Chalkboard</tt>, <tt>Chess</tt>,
 * <tt>Chess3D</tt>, <tt>Chipped</tt>, <tt>Circles</tt>, <tt>Collage</tt>,
 * <tt>Corrosion</tt>, <tt>CrossShadow</tt>, <tt>CrossShadow2</tt>,
 * <tt>Cut</tt>, <tt>Darts</tt>, <tt>Distortion</tt>, <tt>Electric</tt>,
 * <tt>Fingerprints</tt>, <tt>Flash</tt>, <tt>Ghostly</tt>,
 * <tt>Graffiti</tt>, <tt>Graffiti2</tt>, <tt>Halo</tt>, <tt>InBandages</tt>, <tt>Jail</tt>
 * <tt>Lego</tt>, <tt>Mass</tt>, <tt>MeltingHeat</tt>, <tt>MeltingHeat2</tt>,
 * <tt>Negative</tt>, <tt>Neon</tt>, <tt>Neon2</tt>, <tt>Overlap</tt>,
 * <tt>Overlap2</tt>, <tt>PaintMess</tt>, <tt>Radar</tt>, <tt>Ripple</tt>,
 * <tt>Ripple2</tt>, <tt>Rough</tt>, <tt>Snow</tt>, <tt>SpiderWeb</tt>,
 * <tt>SpiderWeb2</tt>, <tt>Split</tt>, <tt>Split2</tt>, <tt>Stitch</tt>, <tt>Strippy</tt>,
 * <tt>SunAndWarmAir</tt>, <tt>Sunrays</tt>, <tt>Sunrays2</tt>,
 * <tt>ThickThinLines</tt>, <tt>ThickThinLines2</tt>, <tt>ThinWavyLetters</tt>,
 * <tt>Vertigo</tt>, <tt>WantedCircular</tt>, <tt>Wave</tt>,
 * <tt>WavyChess</tt>, <tt>WavyColorLetters</tt>
 */
public enum ImageStyle {
	/**
	 * Ordinals matter: valueOf(int) maps numbers by position, so inserting or reordering constants
	 * changes which style a stored number selects. For example, 0 is AncientMosaic and 2 is
	 * Bubbles.
	 */
	AncientMosaic,
	BlackOverlap,
	Bubbles,
	Bullets,
	Bullets2,
	CaughtInTheNet,
	CaughtInTheNet2,
	Chalkboard,
	Chess,
	Chess3D,
    Chipped,
	Circles,
	Collage,
	Corrosion,
	CrossShadow,
	CrossShadow2,
	Cut,
	Darts,
	Distortion,
	Electric,
	Fingerprints,
	Flash,
	Ghostly,
	Graffiti,
	Graffiti2,
	Halo,
    InBandages,
    Jail,
	Lego,
	Mass,
	MeltingHeat,
	MeltingHeat2,
	Negative,
	Neon,
	Neon2,
	Overlap,
	Overlap2,
	PaintMess,
	Radar,
	Ripple,
	Ripple2,
	Rough,
	Snow,
	SpiderWeb,
	SpiderWeb2,
    Split,
    Split2,
    Stitch,
    Strippy,
	SunAndWarmAir,
	Sunrays,
	Sunrays2,
	ThickThinLines,
	ThickThinLines2,
	ThinWavyLetters,
	Vertigo,
	WantedCircular,
	Wave,
	WavyChess,
	WavyColorLetters;

	/**
	 * 
	 * @param s string identifies image style name
	 * @return ImageStyle enumeration for given string, or null if image style
	 *         name is unknown
	 */
	public static ImageStyle parseString(String s) {
		// s must be non-null, because equalsIgnoreCase is called on it. Matching ignores case, so
		// "chess3d" gives Chess3D. Unknown names return null.
		for (ImageStyle imageStyle : values())
			if (s.equalsIgnoreCase(imageStyle.name()))
				return imageStyle;

		return null;
	}

	/**
	 * splits comma delimited list of image style names into List object
	 * 
	 * @param s comma delimited list of image style names
	 * @return list of parsed image styles
	 */
	public static List parseCommaDelimitedString(String s) {
		List list = new ArrayList();

		// s must be non-null. Blank and unknown entries are dropped silently and duplicates are
		// kept. For example, "Chess, foo,,Wave" gives [Chess, Wave]. The result is never null, but
		// it may be empty.
		String[] split = s.split(",");
		for (String style : split) {
			style = style.trim();

			ImageStyle imageStyle = parseString(style);
			if (imageStyle != null)
				list.add(imageStyle);
		}

		return list;
	}

	/**
	 * parses enum value for given integer value
	 * 
	 * @param x integer value corresponding to the enum
	 * @return ImageStyle enum for given integer, or null if enum for given
	 *         integer does not exist
	 */
	public static ImageStyle valueOf(int x) {
		// Out-of-range values, including negatives, return null.
		for (ImageStyle s : values())
			if (s.ordinal() == x)
				return s;
		return null;
	}

	/**
	 * Builds a new mutable list on each call, so callers may change it without affecting later
	 * calls.
	 */
	public static List getLicenceRestrictedStyles() {
		List list = new ArrayList();
		list.add(ImageStyle.Bubbles);
		list.add(ImageStyle.Electric);
		list.add(ImageStyle.Ghostly);
		list.add(ImageStyle.Neon);
		list.add(ImageStyle.Neon2);
		list.add(ImageStyle.Radar);
		list.add(ImageStyle.Ripple);
		list.add(ImageStyle.Ripple2);
		list.add(ImageStyle.Strippy);
		list.add(ImageStyle.Wave);

		return list;
	}
}
