/*
 * Holds a list of Fonts and hands them out at random through next(). The charset constructor fills
 * it with every path FontHelper lists for that charset, each uppercase and normal weight. With the
 * ONCE style the first next() call shrinks the list to the font it picked, so later calls return
 * that same font; ALWAYS picks anew each time.
 */
package elritix.infrastructure.drawing.font;

import elritix.infrastructure.i18n.BaseCharset;
import elritix.infrastructure.math.RandomGenerator;
import elritix.infrastructure.math.RandomizationStyle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FontCollection implements Cloneable,Iterable
{
    private List fonts;
    private RandomizationStyle randomizationStyle;

    public FontCollection()
    {
        randomizationStyle = RandomizationStyle.ALWAYS;
        this.fonts = new ArrayList();
    }

    public FontCollection(BaseCharset charset)
    {
        this.randomizationStyle = RandomizationStyle.ALWAYS;
        this.fonts = new ArrayList();

        String[] fontList = FontHelper.getFonts(charset);

        for (String font : fontList)
        {
            this.fonts.add(new Font(font, FontCase.UPPERCASE, FontWeight.NORMAL));
        }
    }

    public void add(Font font)
    {
        this.fonts.add(font);
    }

    /**
     * Only the upper bound is checked here; a negative index reaches the list, which throws its
     * own IndexOutOfBoundsException.
     */
    public Font get(int index)
    {
        if (index < this.fonts.size())
        {
            return (Font) this.fonts.get(index);
        }
        else
            throw new ArrayIndexOutOfBoundsException("Index is greater than there are elements in collection.");
    }

    public RandomizationStyle randomizationStyle()
    {
        return randomizationStyle;
    }

    public void randomizationStyle(RandomizationStyle s)
    {
        randomizationStyle = s;
    }

    /**
     * Returns null for an empty list; the random value from RandomGenerator is used directly as
     * the list index.
     */
    public Font next()
    {
        if (this.fonts == null || this.fonts.isEmpty())
            return null;

        Font font = (Font) this.fonts.get(RandomGenerator.next(this.fonts.size()));

        if (this.randomizationStyle == RandomizationStyle.ONCE)
        {
            this.fonts.clear();
            this.fonts.add(font);
        }
        return font;
    }

    /**
     * super.clone() is shallow, so the copy shares the same font list, and a ONCE pick on either
     * collection shrinks both.
     */
    @Override
    public FontCollection clone()
    {
        try
        {
            FontCollection f = (FontCollection) super.clone();
            return f;
        }
        catch (CloneNotSupportedException ex)
        {
            System.err.print(ex);
            return null;
        }
    }

    @Override
    public Iterator iterator()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
