/*
 * Mutable holder pairing a font family name with a case and weight, created directly or through
 * the static from factory; FontCollection fills the family with font file paths taken from
 * FontHelper.
 */
package elritix.infrastructure.drawing.font;

public class Font
{
    private FontCase fontCase;
    private FontWeight fontWeight;
    private String fontFamily;

    public Font(String fontFamily, FontCase fontCase, FontWeight fontWeight)
    {
        this.fontFamily = fontFamily;
        this.fontCase = fontCase;
        this.fontWeight = fontWeight;
    }

    public FontCase fontCase()
    {
        return fontCase;
    }

    public void fontCase(FontCase c)
    {
        fontCase = c;
    }

    public FontWeight fontWeight()
    {
        return fontWeight;
    }

    public void fontWeight(FontWeight w)
    {
        fontWeight = w;
    }

    public String fontFamily()
    {
        return fontFamily;
    }

    public void fontFamily(String s)
    {
        fontFamily = s;
    }

    public static Font from(String fontName, FontCase fc, FontWeight fw)
    {
        return new Font(fontName, fc, fw);
    }
}
