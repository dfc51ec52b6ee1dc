/*
 * Changes the cross-shadow colours only, keeping the drawing steps of CrossShadowImageGenerator.
 * The text colour is a random dark grey and the shadow is its complement. Custom colours are
 * randomized before use.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.infrastructure.drawing.color.Color;

/**
 * @class CrossShadow2ImageGenerator
 *
 */
public class CrossShadow2ImageGenerator extends CrossShadowImageGenerator implements
        IImageGenerator {
	//++ override base method
    @Override
	protected void initColors()
	{
        super.initColors();

        backColor(Color.rgb(255, 255, 255));
		textColor(Color.betweenRgb(30, 30, 30).andRgb(100, 100, 100));
        shadowColor(textColor().complement());
	}

    @Override
	protected void overrideColors()
	{
        if (customLightColor != null)
		{
			backColor(Color.randomized(customLightColor, 50).frozen());
		}

        if (customDarkColor != null)
		{
			textColor(Color.randomized(customDarkColor, 70));
		}

        // The shadow is set from the final background and text colours, so this step has to come
        // after both are set.
        if (customLightColor != null || customDarkColor != null)
		{
            shadowColor(Color.median(backColor(), textColor()));
		}
	}
	//-- override base method
}
