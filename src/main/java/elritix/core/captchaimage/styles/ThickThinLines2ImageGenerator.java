package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.infrastructure.drawing.color.Color;

/**
 * Uses the thick-thin lines layout on a white background with grey text, outline and line colours
 * in place of the parent's single colour channel.
 */
public class ThickThinLines2ImageGenerator extends ThickThinLinesImageGenerator implements IImageGenerator
{
	protected void initColors()
	{
		super.initColors();

		backColor(Color.rgb(255, 255, 255));
		textColor(Color.betweenRgb(50, 50, 50).andRgb(180, 180, 180));
		// The outline follows the text colour, as in the parent.
		outlineColor(textColor());
		lineColor(Color.betweenRgb(55, 55, 55).andRgb(255, 255, 255));
	}

	protected void overrideColors()
	{
		if (customLightColor != null)
			backColor(customLightColor);

		if (customDarkColor != null)
		{
			// Text and lines are both randomized from the custom dark colour, with spreads of 70
			// and 150, and the outline again follows the text.
			textColor(Color.randomized(customDarkColor, 70));
			outlineColor(textColor());
			lineColor(Color.randomized(customDarkColor, 150));
		}
	}

}
