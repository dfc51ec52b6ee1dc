/*
 * Draws striped text: the canvas is bent by a wave, then thick horizontal stripes in the line
 * colour are drawn, with the text renderer passed to the stripe drawing. Colours are picked from
 * ranges or randomized from the custom colours, and by default text and lines share one colour.
 * initTextRenderer uses graphics.height(), so the graphics must exist before it runs.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.effects.generators.Wave;
import elritix.infrastructure.drawing._2d.formulaic.HorizontalLines;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;

public class StrippyImageGenerator extends ImageGenerator implements IImageGenerator
{
	/**
	 * The line colour is kept in the shared colour set under the key "lineColor".
	 */
	protected Color lineColor()
	{
		return colors.getColor("lineColor");
	}

	protected void lineColor(Color newLineColor)
	{
		colors.setColor("lineColor", newLineColor);
	}

	protected void initColors()
	{
		super.initColors();
		backColor(Color.betweenRgb(200, 200, 200).andRgb(255, 255, 255).frozen());
		lineColor(Color.betweenRgb(55, 55, 55).andRgb(255, 255, 255));
		// By default the text uses the line colour.
		textColor(lineColor());
	}

	protected void overrideColors()
	{
		if (customLightColor != null)
		{
			// With a custom light colour, both background and text take a randomized, frozen
			// version of it.
			backColor(Color.randomized(customLightColor, 50).frozen());
			textColor(backColor());
		}

		if (customDarkColor != null)
			lineColor(Color.randomized(customDarkColor, 150));
	}

	protected void initGlyphTransform()
	{
		super.initGlyphTransform();

		transform.scaling().xScalingPercentage(105);
	}

	protected void initTextRenderer()
	{
		super.initTextRenderer();

		// The outline width is one twentieth of the height, for example 3 px for a 64 px image.
		textRenderer().prototype().outline(
			LineStyle.single(
				LineLayer.solid(graphics.height() / 20, lineColor())
			)
		);
	}

	protected void drawEffects()
	{
		super.drawEffects();

		Wave swellness = new Wave();
		swellness.level(2);
		// Areas the wave moves past the edge get the background colour.
		swellness.overflowColor(backColor());
		swellness.apply(graphics);


		HorizontalLines strips = new HorizontalLines();
		// Spacing and line width are both one eighth of the height, for example 8 px each for a 64
		// px image.
		strips.spacing(graphics.height() / 8);
		strips.prototype().outline(
			LineStyle.single(
				LineLayer.solid(graphics.height() / 8, lineColor())
			)
		);
		strips.draw(graphics, textRenderer());
	}

}
