/*
 * Uses a light grey background and black text. Its effects stack three layers: horizontal lines in
 * the text colour, then background-coloured dots that punch holes, then text-coloured dots.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.formulaic.HorizontalLines;
import elritix.infrastructure.drawing._2d.random.RandomCircles;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.math.RandomRange;

public class BulletsImageGenerator extends ImageGenerator implements IImageGenerator {

	public BulletsImageGenerator() {
		super();
	}

	@Override
	protected void initColors() {
		super.initColors();
		this.backColor(Color.rgb(220, 220, 220));
		this.textColor(Color.rgb(0, 0, 0));
	}

	@Override
	protected void drawEffects() {

		{
			HorizontalLines lines = new HorizontalLines();
			
			// Line spacing runs from height / 3 to height / 2. At height 60 that is 20..30.
			lines.spacingRange(new RandomRange(graphics.height() / 3, graphics.height() / 2));
			// The line width is height / 20, with a minimum of 2.
			lines.prototype().outline(
				LineStyle.single(
					LineLayer.solid(
						Math.max(2, graphics.height() / 20),
						textColor()
					)
				)
			);
			lines.draw(graphics);
		}
		{
			RandomCircles circles = new RandomCircles();
			
			circles.bounds(textRenderer().bounds());
			circles.prototype().fillColor(backColor());
			circles.prototype().radius(graphics.height() / 15);
			// Coverage grows with image height. At height 60 the dots cover 10 percent with radius
			// 4.
			circles.surfacePercentage(graphics.height() / 6);
			
			circles.drawFast(graphics);
		}
		{
			RandomCircles circles = new RandomCircles();
			
			circles.bounds(textRenderer().bounds());
			circles.prototype().fillColor(textColor());
			circles.prototype().radius(graphics.height() / 15);
			// The text-coloured dots use half the coverage of the holes, for example 5 percent at
			// height 60.
			circles.surfacePercentage(graphics.height() / 12);
			
			circles.drawFast(graphics);
		}
	}
}
