/*
 * Adds a web effect after the base effects: three sets of concentric circles with spacing 4, 16
 * and 48 and line widths 1, 2 and 3 px, plus thin spoke lines. All of them share one centre, moved
 * down by twice the image height, and are drawn in the text colour only.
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

public class SpiderWebImageGenerator extends ImageGenerator implements IImageGenerator
{
	protected void drawEffects()
	{
		super.drawEffects();

		Point center = new Point(graphics.bounds()).frozen();
		// For a 50 px tall image the centre moves down 100 px, so the canvas shows pieces of rings
		// around a point far below it.
		center.y(center.y() + 2 * graphics.height());

		ConcentricCircles small = new ConcentricCircles();
		small.prototype().outline(
			LineStyle.single(
				LineLayer.solid(1, textColor())
			)
		);
		small.spacing(4);
		small.prototype().center(center);
		// The circle sets are drawn with drawFast, while the spokes below use draw.
		small.drawFast(graphics);

		ConcentricCircles medium = new ConcentricCircles();
		medium.prototype().outline(
			LineStyle.single(
				LineLayer.solid(2, textColor())
			)
		);
		medium.spacing(16);
		medium.prototype().center(center);
		medium.drawFast(graphics);

		ConcentricCircles large = new ConcentricCircles();
		large.prototype().outline(
			LineStyle.single(
				LineLayer.solid(3, textColor())
			)
		);
		// Wider spacing with thicker lines, so the 3px rings stay visible among the denser 1px and
		// 2px rings.
		large.spacing(48);
		large.prototype().center(center);
		large.drawFast(graphics);

		SpokeLines lines = new SpokeLines();
		lines.prototype().outline(
			LineStyle.single(
				LineLayer.solid(1, textColor())
			)
		);
		// A small angle step of 3 to 6 gives many thin spokes.
		lines.angleDeltaRange(new RandomRange(3, 6));
		lines.center(center);
		lines.draw(graphics);
	}

}
