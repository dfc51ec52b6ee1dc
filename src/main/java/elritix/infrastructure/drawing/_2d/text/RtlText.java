/*
 * Text subclass whose bounded draw throws UnsupportedOperationException, so every inherited Text
 * draw path ends there.
 */
package elritix.infrastructure.drawing._2d.text;

import elritix.infrastructure.drawing.IGraphics;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;

public class RtlText extends Text
{
	@Override
	public void draw(IGraphics g, Rectangle textBounds)
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}
}
