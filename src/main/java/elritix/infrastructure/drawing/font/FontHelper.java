/*
 * Maps each base charset to a fixed list of font file paths, built once in a static block;
 * charsets without an entry fall back to the Latin list, and every caller gets the same array
 * instance.
 */
package elritix.infrastructure.drawing.font;

import elritix.infrastructure.i18n.BaseCharset;

import java.util.HashMap;

public class FontHelper 
{
	private static final HashMap fontsByCharset;

	static
	{
		fontsByCharset = new HashMap();
		fontsByCharset.put(BaseCharset.LATIN, new String[] { "latn/bdLatn1/BDLatn1.ttf", "latn/bdLatn2/BDLatn2.ttf", "latn/bdLatn3/BDLatn3.ttf" });
		fontsByCharset.put(BaseCharset.SYMBOL, new String[] { "symb/bdSymb1/BDSymb1.ttf", "symb/bdSymb2/BDSymb2.ttf", "symb/bdSymb3/BDSymb3.ttf" });
	}

	public static String[] getFonts(BaseCharset baseCharset)
	{
		if (fontsByCharset.containsKey(baseCharset))
			return (String[])fontsByCharset.get(baseCharset);

		return (String[])fontsByCharset.get(BaseCharset.LATIN);
	}
}
