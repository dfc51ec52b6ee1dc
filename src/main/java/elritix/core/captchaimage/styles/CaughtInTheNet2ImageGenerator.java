/*
 * Inverted variant of the net style. It uses a frozen dark background range, a light text range,
 * and randomises custom colours.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.infrastructure.drawing.color.Color;

public class CaughtInTheNet2ImageGenerator extends CaughtInTheNetImageGenerator implements IImageGenerator {

	public CaughtInTheNet2ImageGenerator() {
		super();
	}

	@Override
	protected void initColors() {
		super.initColors();

		textColor(Color.betweenRgb(155, 155, 155).andRgb(255, 255, 255));
		backColor(Color.betweenRgb(25, 25, 25).andRgb(75, 75, 75).frozen());
	}

	@Override
	protected void overrideColors() {

		// The light custom colour goes to the text, varied by 100. The dark colour goes to the
		// frozen background, varied by 50.
		if(customLightColor != null)
			textColor(Color.randomized(customLightColor, 100));
		
		if(customDarkColor != null)
			backColor(Color.randomized(customDarkColor, 50).frozen());
	}
}
