/*
 * Uses a light grey background picked from a range and black text. drawBackground adds large
 * bubbles inside the text bounds, filled with the background colour and outlined thickly in the
 * text colour. drawEffects adds smaller bubbles with thin outlines after the base effects.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.random.RandomCircles;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.math.RandomRange;

public class BubblesImageGenerator extends ImageGenerator implements IImageGenerator {

	public BubblesImageGenerator() {
		super();
	}

	@Override
	protected void initColors() {
		super.initColors();
		// The shade is frozen because backColor() is read again as the bubble fill, so the fill
		// matches the background.
		backColor(
			Color.betweenRgb(200, 200, 200).andRgb(250, 250, 250).frozen()
		);
		textColor(Color.rgb(0, 0, 0));
	}

	@Override
	protected void drawBackground() {
		super.drawBackground();

		RandomCircles circles = new RandomCircles();
		
		circles.prototype().fillColor(backColor());
		circles.bounds(textRenderer().bounds());
		// The outline is height / 15 wide, for example 4 at height 60. Below height 15 this comes
		// out as 0.
		circles.prototype().outline(
			LineStyle.single(
				LineLayer.solid(
					graphics.height() / 15,
					textColor()
				)
			)
		);
		// Radii run from 1 to height / 6, for example 1..10 at height 60.
		circles.prototype().radiusRange(new RandomRange(1, graphics.height() / 6));

		circles.surfacePercentage(12);
		
		circles.draw(graphics);
	}

	@Override
	protected void drawEffects() {
		super.drawEffects();

		RandomCircles circles = new RandomCircles();
		
		circles.bounds(textRenderer().bounds());
		circles.prototype().fillColor(backColor());
		circles.prototype().outline(
			LineStyle.single(
				LineLayer.solid(
					1,
					textColor()
				)
			)
		);
		// These bubbles are smaller: 1..7 at height 60, with a 1 pixel outline over 6 percent of
		// the surface.
		circles.prototype().radiusRange(new RandomRange(1, graphics.height() / 8));
		circles.surfacePercentage(6);
		
		circles.draw(graphics);
	}
}
