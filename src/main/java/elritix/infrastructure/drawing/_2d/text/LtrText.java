/*
 * Draws text left to right by cutting the bounds into equal-width cells, one per character, each
 * rendered as a new Glyph styled from the prototype and given the next font.
 */
package elritix.infrastructure.drawing._2d.text;

import elritix.infrastructure.drawing.IGraphics;
import elritix.infrastructure.drawing._2d.atomic.Glyph;
import elritix.infrastructure.drawing._2d.atomic.Point;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;

public class LtrText extends Text
{
	@Override
	public void draw(IGraphics g, Rectangle textBounds)
	{
		// Integer division: 100 px across 3 characters gives 33 px cells; empty text throws
		// ArithmeticException.
		int glyphWidth = textBounds.width() / text.length();
		
		for (int i = 0; i < text.length(); i++)
		{
			Glyph glyph = new Glyph();
			glyph.character(text.substring(i, i + 1));
			glyph.outline(prototype.outline());
			glyph.fillColor(prototype.fillColor());
			glyph.transform(transform());
			glyph.font(fonts().next());
			
			Point topLeft = new Point(textBounds.topLeft().x() + i * glyphWidth, textBounds.topLeft().y());
			Rectangle bounds = new Rectangle(topLeft, glyphWidth, textBounds.height());
			
			glyph.bounds(bounds);
			glyph.draw(g);
			setShape(i, glyph);
		}
	}
}
