/*
 * Renders one text character as a vector outline taken from a TrueType font loaded from
 * application resources, and caches the outline as the shape's AWT path. Fonts are loaded once and
 * kept in a static map shared by all instances, keyed by family and weight. drawOutline() draws
 * the outline layers from widest to narrowest so that the inner layers land on top.
 */
package elritix.infrastructure.drawing._2d.atomic;

import elritix.infrastructure.drawing._2d.AtomicShape;
import elritix.infrastructure.drawing.font.Font;
import elritix.infrastructure.drawing.font.FontWeight;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.resources.ResourceHelper;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.util.HashMap;
import java.util.Map;

public class Glyph extends AtomicShape {
	private Rectangle bounds;
	private Font font;
	private String character;
	/**
	 * Maps the lowercased family plus the weight text to a loaded AWT font. It is static and
	 * unsynchronised, so every Glyph shares it.
	 */
	private static final Map fontCache = new HashMap();

	/**
	 * Loads the font on its first request. loadFont ignores the weight, so different weights of
	 * one family load the same file into separate entries; a failed load stores null, and later
	 * calls return that null without retrying.
	 */
	public static java.awt.Font getAwtFont(String fontFamily, FontWeight weight) {
		String cacheKey = getAwtFontKey(fontFamily, weight);

		if (!fontCache.containsKey(cacheKey)) {
			java.awt.Font font = loadFont(fontFamily);
			fontCache.put(cacheKey, font);
		}

		return (java.awt.Font) fontCache.get(cacheKey);
	}

	protected static String getAwtFontKey(String fontFamily, FontWeight weight) {
		return fontFamily.toLowerCase() + weight.toString();
	}

	public Rectangle bounds() {
		return bounds;
	}

	public void bounds(Rectangle dimensions) {
		this.bounds = dimensions;
	}

	public Font font() {
		return font;
	}

	public void font(Font font) {
		this.font = font;
	}

	public String character() {
		return character;
	}

	public void character(String character) {
		this.character = character;
	}

	public int surface() {
		// Estimates the ink as half of the outline's bounding-box area.
		return new Rectangle(this.awtPath().getBounds2D()).surface() / 2;
	}

	public Shape awtPath() {
		if (this.awtPath == null) {

			// Reads the awtGraphics field directly, so it must be set before the first call. The
			// outline is cached after that.
			FontRenderContext context = this.awtGraphics.getFontRenderContext();

			java.awt.font.GlyphVector vector = getAwtFont(this.font.fontFamily(), this.font.fontWeight()).createGlyphVector(context, this.character);

			this.awtPath = vector.getOutline();

			this.awtPath = applyTransform(this.awtPath, super.transform(), this.bounds());
		}
		return this.awtPath;
	}

	/**
	 * Drawing starts at the last layer with the full outline thickness as the stroke width and
	 * subtracts each layer's thickness in turn. With a total of 5 and a last layer of 3, the first
	 * stroke is 5 wide and the next is 2, drawn over it.
	 */
	public void drawOutline() {
		int distance = this.outline().thickness();

		for (int i = this.outline().layerCount(); i > 0; i--) {
			LineLayer strokeLayer = this.outline().getLineLayer(i - 1);

			if (strokeLayer == null)
				break;

			awtGraphics().setStroke(new BasicStroke(distance));
			awtGraphics().setColor(strokeLayer.getLineElement(0).getColor().awtColor());
			awtGraphics().draw(this.awtPath());

			distance -= strokeLayer.thickness();
		}
	}

	/**
	 * Reads the resource at the fonts prefix followed by the family name. Any exception, including
	 * a missing resource, is printed to standard error and yields null.
	 */
	private static java.awt.Font loadFont(String familyName) {
		java.awt.Font font = null;

		try (java.io.InputStream stream = Glyph.class.getResourceAsStream(ResourceHelper.fonts + familyName)) {
			font = java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, stream);
		} catch (Exception e) {
			java.lang.System.err.println("Glyph.getFont:" + e);
		}

		return font;
	}
}
