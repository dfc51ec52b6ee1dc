/*
 * Draws text in a fixed colour on a fixed grey background, then damages it. First a thick diagonal
 * stroke crosses the text bounds in the text colour. Thin vertical lines in the background colour
 * cut through it. Then thin curves are drawn in the text colour and then in the background colour.
 * Unlike the other styles in this package, drawEffects does not call super.drawEffects().
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.atomic.Line;
import elritix.infrastructure.drawing._2d.atomic.Point;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;
import elritix.infrastructure.drawing._2d.formulaic.VerticalLines;
import elritix.infrastructure.drawing._2d.random.RandomBeziers;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.math.RandomGenerator;
import elritix.infrastructure.math.RandomRange;

/**
 * @class CorrosionImageGenerator
 *
 */
public class CorrosionImageGenerator extends ImageGenerator implements
        IImageGenerator {
	//++ override base method
    @Override
	protected void initColors()
	{
        super.initColors();

		backColor(Color.rgb(192, 192, 192));
		textColor(Color.rgb(165, 45, 0));
	}
	//-- override base method

    @Override
	protected void drawEffects()
	{
		Rectangle bounds = textRenderer().bounds();
		// The pen is 1/15 to 1/10 of the text-bounds height, so 60 px bounds give a 4 to 6 px
		// stroke.
		int penWidth = RandomGenerator.next(bounds.height() / 15, bounds.height() / 10);
		// The stroke starts at a random point in the square whose side is the bounds height, at
		// the top-left corner. It ends in the matching square at the bottom-right corner. For
		// bounds (10,5)–(190,65), it starts in (10,5)–(70,65) and ends in (130,5)–(190,65).
		Line stroke = new Line(
				Point.between(bounds.topLeft().x(), bounds.topLeft().y())
						.and(bounds.topLeft().x() + bounds.height(), bounds.topLeft().y() + bounds.height()),
				Point.between(bounds.bottomRight().x() - bounds.height(), bounds.bottomRight().y() - bounds.height())
						.and(bounds.bottomRight().x(), bounds.bottomRight().y()),
				LineStyle.single(LineLayer.solid(penWidth, textColor())));
		stroke.draw(graphics);

		VerticalLines vLines = new VerticalLines();
		vLines.bounds(textRenderer().bounds());
		// The gaps between vertical lines are half to the full image height, so a 50 px image
		// gives 25 to 50 px.
		vLines.spacingRange(new RandomRange(graphics.height() / 2, graphics.height()));
		// One-pixel lines in the background colour cut thin gaps through the letters and the
		// stroke.
		vLines.prototype().outline(LineStyle.single(LineLayer.solid(1, backColor())));
		vLines.draw(graphics);

		RandomBeziers textCurves = new RandomBeziers();
		textCurves.bounds(textRenderer().bounds());
		textCurves.scalingPercentage(5);
		textCurves.surfacePercentage(10);
		textCurves.prototype().outline(LineStyle.single(LineLayer.solid(1, textColor())));
		// drawFast is used for both sets of curves.
		textCurves.drawFast(graphics);

		// Drawn after textCurves so these background-coloured curves erase parts of the letters,
		// while textCurves adds text-coloured ones.
		RandomBeziers backCurves = new RandomBeziers();
		backCurves.bounds(textRenderer().bounds());
		backCurves.scalingPercentage(5);
		backCurves.surfacePercentage(10);
		backCurves.prototype().outline(LineStyle.single(LineLayer.solid(1, backColor())));
		backCurves.drawFast(graphics);
	}
}
