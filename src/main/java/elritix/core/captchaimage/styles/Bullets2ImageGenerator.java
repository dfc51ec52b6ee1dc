/*
 * Variant of the bullets style. Text and background come from grey ranges instead of fixed values,
 * and custom colours are randomised before use.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.infrastructure.drawing.color.Color;

public class Bullets2ImageGenerator extends BulletsImageGenerator implements IImageGenerator {

	public Bullets2ImageGenerator() {
		super();
	}
	
	@Override
	protected void initColors() {
		super.initColors();
		this.textColor(Color.betweenRgb(25, 25, 25).andRgb(125, 125, 125));
		this.backColor(Color.betweenRgb(155, 155, 155).andRgb(205, 205, 205).frozen());
	}

	@Override
	protected void overrideColors() {

		// The custom light colour becomes the background, varied by 50 and frozen. The dark colour
		// becomes the text, varied by 100. The base overrideColors is not called.
		if(customLightColor != null)
			this.backColor(Color.randomized(customLightColor, 50).frozen());
		
		if(customDarkColor != null)
			this.textColor(Color.randomized(customDarkColor, 100));
	}

}
