/*
 * Keeps the sunrays layout but picks both colours at random from fixed grey ranges, which replace
 * the colours set by the parent.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.infrastructure.drawing.color.Color;

public class Sunrays2ImageGenerator extends SunraysImageGenerator implements IImageGenerator
{
	protected void initColors()
	{
		super.initColors();

		textColor(Color.betweenRgb(25, 25, 25).andRgb(125, 125, 125));
		backColor(Color.betweenRgb(180, 180, 180).andRgb(230, 230, 230));
	}

	protected void overrideColors()
	{
		if (customLightColor != null)
			backColor(Color.randomized(customLightColor, 50));

		if (customDarkColor != null)
			textColor(Color.randomized(customDarkColor, 100));
	}

}
