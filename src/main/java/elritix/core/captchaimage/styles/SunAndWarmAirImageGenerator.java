/*
 * Draws three outlined, filled circles behind the text, one at the centre and one on each of two
 * opposite corners, then covers the image with dense 1px rings in the background colour and random
 * dots in the text colour. A fourth colour, "foreColor", fills the circles; a custom light colour
 * changes it and the background together.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.atomic.Circle;
import elritix.infrastructure.drawing._2d.formulaic.ConcentricCircles;
import elritix.infrastructure.drawing._2d.random.RandomDots;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.math.RandomGenerator;

public class SunAndWarmAirImageGenerator extends ImageGenerator implements IImageGenerator
{
	protected Color foreColor()
	{
		// The circle fill colour is kept in the shared colour set under the key "foreColor".
		return colors.getColor("foreColor");
	}

	protected void foreColor(Color newForeColor)
	{
		colors.setColor("foreColor", newForeColor);
	}

	protected void initColors()
	{
		super.initColors();
		foreColor(Color.rgb(210, 213, 220));
	}

	protected void overrideColors()
	{
		if (customLightColor != null)
		{
			backColor(customLightColor);
			// The circle fill is the custom light colour darkened by 85, so the circles differ
			// from the background.
			foreColor(Color.darkened(customLightColor, 85));
		}

		if (customDarkColor != null)
			textColor(customDarkColor);
	}

	protected void drawBackground()
	{
		super.drawBackground();

		// Outline width is one fifteenth of the height, for example 3 px for a 50 px tall image.
		int lineWidth = graphics.height() / 15;
		LineStyle suncircleStyle = LineStyle.single(
			LineLayer.solid(lineWidth, textColor())
		);

		// The base size is the smaller of the height and one fifth of the width; a 50x200 image
		// gives min(50, 40) = 40.
		int baseCircleSize = Math.min(graphics.height(), graphics.width() / 5);

		// The size is scaled by a random 6 to 12 tenths, multiplied before dividing: with base 40
		// and a draw of 9, 40 * 9 / 10 = 36.
		Circle sun = new Circle(graphics.bounds().center(), baseCircleSize * RandomGenerator.next(6, 12) / 10);
		sun.fillColor(foreColor());
		sun.outline(suncircleStyle);
		sun.draw(graphics);

		// The corner circles use a wider factor range of 6 to 15 tenths and are centred on the
		// corners, so only part of each is inside the canvas.
		Circle boilermachine1 = new Circle(graphics.bounds().topRight(), baseCircleSize * RandomGenerator.next(6, 15) / 10);
		boilermachine1.fillColor(foreColor());
		boilermachine1.outline(suncircleStyle);
		boilermachine1.draw(graphics);

		Circle boilermachine2 = new Circle(graphics.bounds().bottomLeft(), baseCircleSize * RandomGenerator.next(6, 15) / 10);
		boilermachine2.fillColor(foreColor());
		boilermachine2.outline(suncircleStyle);
		boilermachine2.draw(graphics);
	}

	protected void drawEffects()
	{
		super.drawEffects();

		ConcentricCircles petals = new ConcentricCircles();
		petals.prototype().outline(
			LineStyle.single(
				LineLayer.solid(1, backColor())
			)
		);
		// Rings 2 px apart over the finished image, in the background colour, thin out the circles
		// and text without hiding them.
		petals.spacing(2);
		petals.drawFast(graphics);

		RandomDots dander = new RandomDots();
		dander.prototype().fillColor(textColor());
		// Dots cover 2 percent of the surface.
		dander.surfacePercentage(2);
		dander.drawFast(graphics);
	}

}
