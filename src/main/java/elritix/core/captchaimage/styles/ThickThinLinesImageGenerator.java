/*
 * Draws text in one randomly chosen colour channel, red, green or blue, over thick line noise
 * within the text area, then adds tilted double lines both ways. The coin field is set once when
 * the object is created and is read by both initColors and overrideColors, so the default and the
 * custom colours use the same channel.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.formulaic.HorizontalLines;
import elritix.infrastructure.drawing._2d.formulaic.VerticalLines;
import elritix.infrastructure.drawing._2d.random.RandomLines;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.drawing.transform.Transform;
import elritix.infrastructure.math.RandomGenerator;
import elritix.infrastructure.math.RandomRange;

public class ThickThinLinesImageGenerator extends ImageGenerator implements IImageGenerator
{
	/**
	 * The switches below handle 0, 1 and 2; for any other value, text and line colours stay as the
	 * base initColors left them.
	 */
	protected int coin=RandomGenerator.next(0, 3);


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


		// Each case puts the text in a darker range of one channel and the lines in a wider,
		// brighter range of that channel.
		switch(coin)
		{
			case 0:{
					textColor(Color.betweenRgb(50, 0, 0).andRgb(130, 0, 0));
					lineColor(Color.betweenRgb(80, 0, 0).andRgb(255, 0, 0));
					break;
				}
			case 1:{
					textColor(Color.betweenRgb(0, 50, 0).andRgb(0, 130, 0));
					lineColor(Color.betweenRgb(0, 80, 0).andRgb(0, 255, 0));
					break;
				}
			case 2: {
					textColor(Color.betweenRgb(0, 0, 50).andRgb(0, 0, 130));
					lineColor(Color.betweenRgb(0, 0, 80).andRgb(0, 0, 255));
					break;
				}
		}
		backColor(Color.rgb(255, 255, 255));
		// The outline follows the text colour.
		outlineColor(textColor());
	}

	protected void overrideColors()
	{
		if (customLightColor != null)
			backColor(customLightColor);

		// With a custom dark colour, only the coin channel is randomized, with spreads of 70 for
		// text and 150 for lines.
		if (customDarkColor != null)
		{
			switch(coin)
			{
				case 0:{
					textColor(Color.randomizedR(customDarkColor, 70));
					lineColor(Color.randomizedR(customDarkColor, 150));
					break;
				}
				case 1:{
					textColor(Color.randomizedG(customDarkColor, 70));
					lineColor(Color.randomizedG(customDarkColor, 150));
					break;
				}
				case 2:{
					textColor(Color.randomizedB(customDarkColor, 70));
					lineColor(Color.randomizedB(customDarkColor, 150));
					break;
				}
			}
			outlineColor(textColor());
		}
	}

	protected void drawBackground()
	{
		super.drawBackground();

		RandomLines lineNoise = new RandomLines();
		// The noise is limited to the text renderer's bounds, so the text renderer must be set up
		// before the background is drawn.
		lineNoise.bounds(textRenderer().bounds());
		lineNoise.prototype().outline(
			LineStyle.triple(
				LineLayer.solid(graphics.height() / 20, lineColor()),
				LineLayer.solid(1, backColor()),
				LineLayer.solid(graphics.height() / 20, lineColor())
			)
		);
		// Noise lines cover 15 percent of the surface.
		lineNoise.surfacePercentage(15);
		lineNoise.draw(graphics);
	}

	protected void drawEffects()
	{
		super.drawEffects();

		HorizontalLines blackLines = new HorizontalLines();
		// For a 60 px image the spacing is 16 to 21 px; the +1 keeps it at least 1 when the height
		// is under 4 px.
		blackLines.spacingRange(new RandomRange(graphics.height() / 4 + 1, graphics.height() / 3 + 1));
		blackLines.prototype().outline(
			LineStyle.doubleLine(
				LineLayer.solid(1, lineColor()),
				LineLayer.solid(1, lineColor())
			)
		);
		// A fresh Transform.none() is set before its rotation is configured, so each line gets a
		// random tilt from -15 to 15 degrees.
		blackLines.prototype().transform(Transform.none());
		blackLines.prototype().transform().rotation().angleRange(new RandomRange(-15, 15));
		blackLines.draw(graphics);

		VerticalLines redLines = new VerticalLines();
		// Vertical spacing is wider, 21 to 31 px for a 60 px image.
		redLines.spacingRange(new RandomRange(graphics.height() / 3 + 1, graphics.height() / 2 + 1));
		redLines.prototype().outline(
			LineStyle.doubleLine(
				LineLayer.solid(1, lineColor()),
				LineLayer.solid(1, lineColor())
			)
		);
		redLines.prototype().transform(Transform.none());
		redLines.prototype().transform().rotation().angleRange(new RandomRange(-15, 15));
		redLines.draw(graphics);
	}

}
