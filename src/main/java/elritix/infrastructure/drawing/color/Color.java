/*
 * Models an RGB color whose components are each a RandomRange, so a color is either fixed or
 * varies between bounds. Factories build fixed colors, ranges between two colors, or spreads
 * around a base; HSL helpers convert through java.awt HSB to darken, lighten or resaturate. Every
 * read of r(), g() or b() calls next() on its range, and freeze() forwards to all three ranges.
 */
package elritix.infrastructure.drawing.color;

import elritix.infrastructure.math.RandomRange;

import java.io.Serializable;

public class Color implements Serializable
{
	private static final long serialVersionUID = 1L;

	private RandomRange redRange;
	private RandomRange greenRange;
	private RandomRange blueRange;

	public Color()
	{
	}

	/**
	 * Rejects components outside 0..255 with UnsupportedOperationException before storing each as
	 * a single-value range.
	 */
	public Color(int red, int green, int blue)
	{
		if (!isComponentValid(red) || !isComponentValid(green) || !isComponentValid(blue))
			throw new UnsupportedOperationException("Color component must be between 0 and 255");

		r(red);
		g(green);
		b(blue);
	}

	public Color(java.awt.Color c)
	{
		r(c.getRed());
		g(c.getGreen());
		b(c.getBlue());
	}

	/**
	 * Each component ranges between the two bound colors' components; reading a bound calls
	 * next(), so randomized bounds contribute a sampled value.
	 */
	protected Color(Color lBound, Color rBound)
	{
		redRange = new RandomRange(lBound.r(), rBound.r());
		greenRange = new RandomRange(lBound.g(), rBound.g());
		blueRange = new RandomRange(lBound.b(), rBound.b());
	}

	public static Color rgb(int r, int g, int b)
	{
		return new Color(r, g, b);
	}

	public static Color betweenRgb(int r, int g, int b)
	{
		return new Color(r, g, b);
	}

	public Color andRgb(int r, int g, int b)
	{
		return new Color(this, new Color(r, g, b));
	}

	/**
	 * Each component ranges over colorVariationSpan centred on the base, clamped to 0..255: red
	 * 250 with span 20 gives 240..255.
	 */
	public static Color randomized(Color c, int colorVariationSpan)
	{
		Color result = new Color();
		int rLB = Math.max(0, c.r() - colorVariationSpan / 2);
		int rRB = Math.min(255, c.r() + colorVariationSpan / 2);
		result.redRange(new RandomRange(rLB, rRB));

		int gLB = Math.max(0, c.g() - colorVariationSpan / 2);
		int gRB = Math.min(255, c.g() + colorVariationSpan / 2);
		result.greenRange(new RandomRange(gLB, gRB));

		int bLB = Math.max(0, c.b() - colorVariationSpan / 2);
		int bRB = Math.min(255, c.b() + colorVariationSpan / 2);
		result.blueRange(new RandomRange(bLB, bRB));
		return result;
	}

	/**
	 * Only red varies; green and blue are read once from c and fixed.
	 */
	public static Color randomizedR(Color c, int colorVariationSpan)
	{
		Color result = new Color();
		int rLB = Math.max(0, c.r() - colorVariationSpan / 2);
		int rRB = Math.min(255, c.r() + colorVariationSpan / 2);
		result.redRange(new RandomRange(rLB, rRB));
		result.g(c.g());
		result.b(c.b());
		return result;
	}

	public static Color randomizedG(Color c, int colorVariationSpan)
	{
		Color result = new Color();

		int gLB = Math.max(0, c.g() - colorVariationSpan / 2);
		int gRB = Math.min(255, c.g() + colorVariationSpan / 2);
		result.greenRange(new RandomRange(gLB, gRB));
		result.r(c.r());
		result.b(c.b());
		return result;
	}

	public static Color randomizedB(Color c, int colorVariationSpan)
	{
		Color result = new Color();

		int bLB = Math.max(0, c.b() - colorVariationSpan / 2);
		int bRB = Math.min(255, c.b() + colorVariationSpan / 2);
		result.blueRange(new RandomRange(bLB, bRB));
		result.r(c.r());
		result.g(c.g());
		return result;
	}

	/**
	 * Scales HSL lightness to percent of its value, capped at 1: 50 turns lightness 0.6 into 0.3.
	 */
	public static Color darkened(Color c, int percent)
	{
		float[] hsl = toHsl(c);
		hsl[2] *= percent / 100.0F;

		if (hsl[2] > 1.0F)
			hsl[2] = 1.0F;

		return fromHsl(hsl);
	}

	/**
	 * Here percent is a factor: 1.5 turns lightness 0.4 into 0.6; results below 0.1 jump to 0.25,
	 * and above 1 cap at 1.
	 */
	public static Color lightened(Color c, float percent)
	{
		float[] hsl = toHsl(c);
		hsl[2] *= percent;

		if (hsl[2] < 0.1F)
			hsl[2] = 0.25F;

		if (hsl[2] > 1.0F)
			hsl[2] = 1.0F;

		return fromHsl(hsl);
	}

	public static Color saturationAdjusted(Color c, float percent)
	{
		float[] hsl = toHsl(c);
		hsl[1] *= percent;

		if (hsl[1] > 1.0F)
			hsl[1] = 1.0F;

		return fromHsl(hsl);
	}

	/**
	 * Averages each component with integer division: 255 and 0 give 127.
	 */
	public static Color median(Color lc, Color rc)
	{
		Color result = new Color();
		result.r((lc.r() + rc.r()) / 2);
		result.g((lc.g() + rc.g()) / 2);
		result.b((lc.b() + rc.b()) / 2);

		return result;
	}

	/**
	 * Mirrors each range around 255, swapping min and max so the low end stays low: red 10..40
	 * becomes 215..245; all three ranges must be set.
	 */
	public Color complement()
	{
		Color result = new Color();
		result.redRange(new RandomRange(255 - this.redRange.max(), 255 - this.redRange.min()));
		result.greenRange(new RandomRange(255 - this.greenRange.max(), 255 - this.greenRange.min()));
		result.blueRange(new RandomRange(255 - this.blueRange.max(), 255 - this.blueRange.min()));
		return result;
	}

	public void freeze()
	{
		blueRange.freeze();
		greenRange.freeze();
		redRange.freeze();
	}

	public Color frozen()
	{
		freeze();
		return this;
	}

	public RandomRange redRange()
	{
		return redRange;
	}

	public void redRange(RandomRange r)
	{
		redRange = r;
	}

	public RandomRange greenRange()
	{
		return greenRange;
	}

	public void greenRange(RandomRange g)
	{
		greenRange = g;
	}

	public RandomRange blueRange()
	{
		return blueRange;
	}

	public void blueRange(RandomRange b)
	{
		blueRange = b;
	}

	/**
	 * A missing range reads as 0; otherwise each call draws from the range, so a randomized color
	 * can change between reads.
	 */
	public int r()
	{
		if (redRange == null)
			return 0;

		return redRange.next();
	}

	public final void r(int r)
	{
		redRange = new RandomRange(r);
	}

	public int g()
	{
		if (greenRange == null)
			return 0;

		return greenRange.next();
	}

	public final void g(int g)
	{
		greenRange = new RandomRange(g);
	}

	public int b()
	{
		if (blueRange == null)
			return 0;

		return blueRange.next();
	}

	public final void b(int b)
	{
		blueRange = new RandomRange(b);
	}

	public java.awt.Color awtColor()
	{
		return new java.awt.Color(r(), g(), b());
	}

	public int rgb()
	{
		return (r() << 16) | (g() << 8) | b();
	}

	public boolean isRandomized()
	{
		return this.redRange.isRandomized() || this.greenRange.isRandomized() || this.blueRange.isRandomized();
	}

	private static boolean isComponentValid(int c)
	{
		return (c >= 0) && (c <= 255);
	}

	/**
	 * Converts from HSB: for S 0.5 and V 0.8, lightness becomes 0.8*1.5/2 = 0.6 and HSL saturation
	 * 0.4/(2-1.2) = 0.5.
	 */
	private static float[] toHsl(Color c)
	{
		java.awt.Color awtColor = c.awtColor();
		float[] hsb = java.awt.Color.RGBtoHSB(awtColor.getRed()
				, awtColor.getGreen()
				, awtColor.getBlue()
				, null);
		float s = hsb[1];
		float l = hsb[2];

		float hsl_l = l * (2 - s);
		float hsl_s = s * l;

		// Greys, white and black have no saturation, and dividing it would give NaN.
		if (hsl_s != 0)
			hsl_s /= (hsl_l <= 1 ? hsl_l : 2 - hsl_l);
		hsl_l /= 2;

		hsb[1] = hsl_s;
		hsb[2] = hsl_l;

		return hsb;
	}

	/**
	 * Inverts toHsl: lightness 0.6 and saturation 0.5 give back HSB brightness 0.8 and saturation
	 * 0.5, then java.awt builds the RGB; the passed array is overwritten.
	 */
	private static Color fromHsl(float[] hsl)
	{
		float s = hsl[1];
		float l = hsl[2] * 2;

		s *= (l <= 1) ? l : 2 - l;
		float newL = (l + s) / 2;
		s = (s == 0) ? 0 : (2 * s) / (l + s);
		l = newL;

		hsl[1] = s;
		hsl[2] = l;

		java.awt.Color c = java.awt.Color.getHSBColor(hsl[0], hsl[1], hsl[2]);
		return new Color(c.getRed(), c.getGreen(), c.getBlue());
	}
}
