/*
 * Base for text shapes: holds the string, font collection and transform that subclasses read when
 * laying out glyphs, plus a lazily created Glyph prototype. The unbounded draw methods find
 * bounds, falling back to a default inset box which they store, then delegate to the abstract
 * bounded draw that each subclass implements.
 */
package elritix.infrastructure.drawing._2d.text;

import elritix.infrastructure.drawing.IGraphics;
import elritix.infrastructure.drawing._2d.ShapeCollection;
import elritix.infrastructure.drawing._2d.atomic.Glyph;
import elritix.infrastructure.drawing._2d.atomic.Point;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;
import elritix.infrastructure.drawing.font.FontCollection;
import elritix.infrastructure.drawing.transform.Transform;

public abstract class Text extends ShapeCollection
{
	protected String text;
	protected FontCollection fonts;
	protected Transform transform;

	public Text()
	{
		super();
	}

	public String textToRender()
	{
		return text;
	}

	public void textToRender(String text)
	{
		this.text = text;
	}

	public FontCollection fonts()
	{
		return fonts;
	}

	public void fonts(FontCollection f)
	{
		fonts = f;
	}

	public Transform transform()
	{
		return transform;
	}

	public void transform(Transform t)
	{
		transform = t;
	}

	/**
	 * Creates the prototype on first call so styling can be set on it before drawing; the cast
	 * relies on the inherited field holding a Glyph.
	 */
	public Glyph prototype()
	{
		if (this.prototype == null)
			this.prototype = new Glyph();

		return (Glyph)this.prototype;
	}

	@Override
	public abstract void draw(IGraphics g, Rectangle bounds);

	@Override
	public void draw(IGraphics g)
	{
		Rectangle bounds = bounds();

		if (bounds == null)
		{
			bounds = defaultTextBounds(g);
			bounds(bounds);
		}
		draw(g, bounds);
	}

	@Override
	public void draw(IGraphics g, ShapeCollection clip)
	{
		Rectangle bounds = this.bounds;

		if (bounds == null)
		{
			bounds = defaultTextBounds(g);
			this.bounds = bounds;
		}

		g.clip(clip);
		draw(g, bounds);

		// prevent other shapes from clipping
		g.clip(null);
	}

	/**
	 * Each corner is a frozen Point spanning a range: for an 800x600 surface the top-left spans
	 * (16,12) to (100,75) and the bottom-right (700,525) to (784,588).
	 */
	public static Rectangle defaultTextBounds(IGraphics g)
	{
		int clipAreaWidth = g.width() / 8;
		int clipAreaHeight = g.height() / 8;

		int safezoneHspan = Math.max(1, clipAreaWidth / 6);
		int safezoneVspan = Math.max(1, clipAreaHeight / 6);

		Point topLeft = Point.between(safezoneHspan, safezoneVspan).and(clipAreaWidth, clipAreaHeight).frozen();
		Point bottomRight = Point.between(g.width() - clipAreaWidth, g.height() - clipAreaHeight).and(g.width() - safezoneHspan, g.height() - safezoneVspan).frozen();

		return new Rectangle(topLeft, bottomRight);
	}
}
