/*
 * Uses blue background and light grey text. The background gets thick and thin text-coloured
 * random lines inside the text bounds. After the base effects, thin background-coloured lines and
 * concentric circles cut across the drawn text, leaving a net over the glyphs.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.formulaic.ConcentricCircles;
import elritix.infrastructure.drawing._2d.random.RandomLines;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.math.RandomRange;

public class CaughtInTheNetImageGenerator extends ImageGenerator implements IImageGenerator {

	public CaughtInTheNetImageGenerator() {
		super();
	}

	@Override
	protected void initColors() {
		super.initColors();

		backColor(Color.rgb(0, 50, 150));
		textColor(Color.rgb(220, 220, 220));
	}

	@Override
	protected void overrideColors() {

		// Custom colours are used as given, without randomisation. Light maps to text and dark to
		// background.
		if(customLightColor != null)
			textColor(customLightColor);
		
		if(customDarkColor != null)
			backColor(customDarkColor);
	}

	@Override
	protected void drawBackground() {
		super.drawBackground();

		{
			RandomLines lines = new RandomLines();
		
			lines.bounds(textRenderer().bounds());
			// The width is height / 20 with a minimum of 1, for example 3 at height 60.
			lines.prototype().outline(
				LineStyle.single(
					LineLayer.solid(
						Math.max(1, graphics.height() / 20),
						textColor()
					)
				)
			);
			// These sparse thick lines cover 1 percent. The thin lines in the next block cover 3
			// percent.
			lines.surfacePercentage(1);
			
			lines.draw(graphics);
		}
		{
			RandomLines lines = new RandomLines();

			lines.bounds(textRenderer().bounds());
			lines.prototype().outline(
				LineStyle.single(
					LineLayer.solid(
						1,
						textColor()
					)
				)
			);
			lines.surfacePercentage(3);
			
			lines.draw(graphics);
		}
	}

	@Override
	protected void drawEffects() {
		super.drawEffects();

		{
			// The same kind of lines in the background colour, drawn after the text, break the
			// glyph strokes.
			RandomLines lines = new RandomLines();
			
			lines.bounds(textRenderer().bounds());
			lines.prototype().outline(
				LineStyle.single(
					LineLayer.solid(
						1,
						backColor()
					)
				)
			);
			lines.surfacePercentage(4);
			
			lines.draw(graphics);
		}
		{
			// No bounds are set for the circles. Ring spacing runs from 5 to 8 pixels.
			ConcentricCircles circles = new ConcentricCircles();
			
			circles.prototype().outline(
				LineStyle.single(
					LineLayer.solid(
						1,
						backColor()
					)
				)
			);
			circles.spacingRange(new RandomRange(5, 8));
			
			circles.drawFast(graphics);
			
		}
	}
}
