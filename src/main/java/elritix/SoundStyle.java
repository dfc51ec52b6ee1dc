/*
 * Lists the CAPTCHA sound styles and parses them from names, ordinals or comma-delimited lists,
 * ignoring case when matching names.
 */
package elritix;

import java.util.ArrayList;
import java.util.List;

/**
 * deterministic CAPTCHA sound styles: <tt>DISPATCH</tt>, 
 * <tt>HIVE_MIND</tt>, <tt>INDUSTRIAL</tt>, 
 * <tt>PULSE</tt>, <tt>RADIO</tt>, 
 * <tt>RED_ALERT</tt>, <tt>ROBOT</tt>,
 * <tt>SCRATCHED</tt>, <tt>SYNTH</tt>, <tt>WORKSHOP</tt>
 */
public enum SoundStyle {
    DISPATCH,
    HIVE_MIND,
    INDUSTRIAL,
    PULSE,
    RADIO,
    RED_ALERT,
    ROBOT,
    SCRATCHED,
    SYNTH,
    WORKSHOP;

    /**
     * Returns null for a null or unmatched name, so callers must check the result.
     */
    public static SoundStyle parseString(String s) {
        if (s == null)
            return null;

        for (SoundStyle soundStyle : values())
            if (soundStyle.name().equalsIgnoreCase(s))
                return soundStyle;

        return null;
    }

    /**
     * Looks up by declaration position, so reordering the constants changes results: 4 gives RADIO
     * and 10 gives null.
     */
    public static SoundStyle valueOf(int x) {
        for (SoundStyle s : values())
            if (s.ordinal() == x)
                return s;
        return null;
    }

    public static List parseCommaDelimitedString(String s) {
    	List list = new ArrayList();

        // Each piece is trimmed and unknown names are dropped, so " PULSE, foo,robot" yields
        // [PULSE, ROBOT].
        String[] split = s.split(",");
        for (String style : split) {
        	style = style.trim();

            SoundStyle soundStyle = parseString(style);
            if (soundStyle != null)
            	list.add(soundStyle);
        }

        return list;
    }
}
