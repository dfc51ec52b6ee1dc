/*
 * Draws white-on-black chalk text. The text colour is cleared, so only the outline colour marks
 * the glyphs through the outline set in initTextRenderer. The background gets horizontal and
 * vertical lines in that colour, then background-coloured specks. The effects add more specks and
 * a horizontal fuzz.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.effects.generators.Fuzz;
import elritix.infrastructure.drawing._2d.formulaic.HorizontalLines;
import elritix.infrastructure.drawing._2d.formulaic.VerticalLines;
import elritix.infrastructure.drawing._2d.random.RandomCircles;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.math.RandomRange;

public class ChalkboardImageGenerator extends ImageGenerator implements IImageGenerator {

	public ChalkboardImageGenerator() {
		super();
	}

	@Override
	protected void initColors() {
		super.initColors();
		
		backColor(Color.rgb(0, 0, 0));
		// Glyph colour comes only from outlineColor(), so the custom light colour is routed there
		// in overrideColors.
		textColor(null);
		outlineColor(Color.rgb(255, 255, 255));
	}

	@Override
	protected void overrideColors() {

		// The light custom colour replaces the outline colour, not the text colour.
		if(customLightColor != null)
			outlineColor(customLightColor);
		
		if(customDarkColor != null)
			backColor(customDarkColor);
	}

	@Override
	protected void drawBackground() {
		super.drawBackground();

		{
			HorizontalLines lines = new HorizontalLines();
			
			// The width is height / 30 with a minimum of 1, for example 2 at height 60.
			lines.prototype().outline(
				LineStyle.single(
					LineLayer.solid(
						Math.max(1, graphics.height() / 30),
						outlineColor()
					)
				)
			);
			// Line spacing runs from height / 3 to height / 2, for example 20..30 at height 60.
			lines.spacingRange(new RandomRange(graphics.height() / 3, graphics.height() / 2));
			lines.draw(graphics);
		}
		{
			VerticalLines lines = new VerticalLines();
			
			// The shift doubles the height, so vertical lines are spaced height to 2 × height
			// apart, for example 60..120. They come out far fewer than the horizontal ones.
			lines.spacingRange(new RandomRange(graphics.height(), graphics.height() << 1));
			lines.prototype().outline(
				LineStyle.single(
					LineLayer.solid(
						Math.max(2, graphics.height() / 20),
						outlineColor()
					)
				)
			);
			
			lines.draw(graphics);
		}
		{
			RandomCircles circles = new RandomCircles();
			
			circles.prototype().fillColor(backColor());

			// The + 1 keeps the upper bound at least 1 on small images. At height 10, height / 15
			// is 0, so the range is 1..1.
			circles.prototype().radiusRange(new RandomRange(1, graphics.height() / 15 + 1));
			circles.surfacePercentage(10);
			
			circles.drawFast(graphics);
		}
	}

	@Override
	protected void initTextRenderer() {
		super.initTextRenderer();

		// The glyph outline width is height / 20 with a minimum of 2, in the outline colour.
		textRenderer().prototype().outline(
			LineStyle.single(
				LineLayer.solid(
					Math.max(2, graphics.height() / 20),
					outlineColor()
				)
			)
		);
	}

	@Override
	protected void initGlyphTransform() {
		super.initGlyphTransform();
		
		// Glyphs are made slightly narrower (92 to 97 percent) and taller (100 to 110 percent).
		transform.scaling().xScalingPercentageRange(new RandomRange(92, 97));
		transform.scaling().yScalingPercentageRange(new RandomRange(100, 110));
	}

	@Override
	protected void drawEffects() {
		super.drawEffects();
		{
			RandomCircles circles = new RandomCircles();

			// A second, lighter speck pass at 4 percent is drawn after the text, so it erodes the
			// glyphs too.
			circles.prototype().fillColor(backColor());
			circles.prototype().radiusRange(new RandomRange(1, graphics.height() / 15 + 1));
			circles.surfacePercentage(4);
			
			circles.drawFast(graphics);
		}
		{
			// Fuzz runs only horizontally, at level 1.
			Fuzz fuzz = new Fuzz();

			fuzz.horizontal(true);
			fuzz.vertical(false);
			fuzz.level(1);

			fuzz.apply(graphics);
		}
	}
}
