/*
 * Covers the text with a grid of thick horizontal and vertical lines in a third, "lineColor",
 * colour. Line spacing and width are worked out from the image height, so the grid scales with the
 * image. The colours set in initColors can be replaced by the custom light and dark colours in
 * overrideColors.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.formulaic.HorizontalLines;
import elritix.infrastructure.drawing._2d.formulaic.VerticalLines;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.math.RandomRange;

public class SplitImageGenerator extends ImageGenerator implements IImageGenerator
{
	/**
	 * The line colour is kept in the shared colour set under the key "lineColor", next to the base
	 * colours.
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
		backColor(Color.rgb(210, 210, 210));
		textColor(Color.rgb(0, 0, 0));
		// By default the lines are white, lighter than the grey background.
		lineColor(Color.rgb(255, 255, 255));
	}

	protected void overrideColors()
	{
		// A custom light colour sets the background and, lightened by a factor of 1.33, the line
		// colour, so lines stay lighter than the background.
		if (customLightColor != null)
		{
			backColor(customLightColor);
			lineColor(Color.lightened(customLightColor, 1.33f));
		}

		if (customDarkColor != null)
			textColor(customDarkColor);
	}

	protected void initTextRenderer()
	{
		super.initTextRenderer();

		textRenderer().prototype().outline(
			LineStyle.single(
				LineLayer.solid(1, textColor())
			)
		);
	}

	protected void initGlyphTransform()
	{
		super.initGlyphTransform();

		// Glyphs are stretched vertically by a random 100 to 110 percent.
		transform.scaling().yScalingPercentageRange(
			new RandomRange(100, 110)
		);
	}

	protected void drawEffects()
	{
		super.drawEffects();

		HorizontalLines horizontalLines = new HorizontalLines();
		// Spacing and width both follow the height: for a 60 px image, horizontal lines are 20 to
		// 30 px apart and 3 px thick. Integer division makes the width 0 when the height is below
		// 20 px.
		horizontalLines.spacingRange(new RandomRange(graphics.height() / 3, graphics.height() / 2));
		horizontalLines.prototype().outline(
			LineStyle.single(
				LineLayer.solid(graphics.height() / 20, lineColor())
			)
		);
		horizontalLines.draw(graphics);


		VerticalLines verticalLines = new VerticalLines();
		// Vertical lines are sparser, 30 to 40 px apart for a 60 px image, and the +1 makes them 4
		// px wide and at least 1 px.
		verticalLines.spacingRange(new RandomRange(graphics.height() / 2, 2 * graphics.height() / 3));
		verticalLines.prototype().outline(
			LineStyle.single(
				LineLayer.solid(graphics.height() / 20 + 1, lineColor())
			)
		);
		verticalLines.draw(graphics);
	}

}
