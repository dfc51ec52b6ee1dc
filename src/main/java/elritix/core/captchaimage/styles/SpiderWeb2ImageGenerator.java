/*
 * Draws a spider-web style captcha background: the canvas is filled with the text colour, then
 * concentric circles and spoke lines are drawn over it with layered outlines in both colours. The
 * text outline mixes the same two colours. Both overrides first run the base class version and
 * then read backColor() and textColor(), so those colours must be set before either runs.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.atomic.Point;
import elritix.infrastructure.drawing._2d.formulaic.ConcentricCircles;
import elritix.infrastructure.drawing._2d.formulaic.SpokeLines;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.math.RandomRange;

public class SpiderWeb2ImageGenerator extends ImageGenerator implements IImageGenerator
{
	protected void initTextRenderer()
	{
		super.initTextRenderer();

		// Replaces the glyph outline with two 2px layers, background colour then text colour.
		textRenderer().prototype().outline(
			LineStyle.doubleLine(
				LineLayer.solid(2, backColor()),
				LineLayer.solid(2, textColor())
			)
		);
	}

	protected void drawBackground()
	{
		super.drawBackground();

		// After this fill the text colour is the ground, so the circles and spokes below draw
		// their background-colour layers onto it.
		graphics.fill(textColor());

		Point center = new Point(graphics.bounds()).frozen();
		// The centre is moved down by twice the image height, for example 120 px for a 60 px tall
		// image, so the circles and spokes meet the canvas well away from their centre.
		center.y(center.y() + 2 * graphics.height());

		ConcentricCircles circles = new ConcentricCircles();
		circles.prototype().outline(
			LineStyle.triple(
				LineLayer.solid(2, backColor()),
				LineLayer.solid(2, textColor()),
				LineLayer.solid(2, backColor())
			)
		);
		circles.spacing(11);
		circles.prototype().center(center);
		circles.draw(graphics);


		SpokeLines lines = new SpokeLines();
		lines.prototype().outline(
			LineStyle.triple(
				LineLayer.solid(2, textColor()),
				LineLayer.solid(3, backColor()),
				LineLayer.solid(2, textColor())
			)
		);
		// Each spoke's angle step is picked from 8 to 10, which sets how many spokes fit around
		// the centre.
		lines.angleDeltaRange(new RandomRange(8, 10));
		lines.center(center);
		lines.draw(graphics);
	}

}
