/*
 * Builds a captcha style with a near-white background, light grey text and a dark grey outline
 * colour. Its effects add dark dots inside the text bounds, then light grey circles of radius 2.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.random.RandomCircles;
import elritix.infrastructure.drawing._2d.random.RandomDots;
import elritix.infrastructure.drawing.color.Color;

public class AncientMosaicImageGenerator extends ImageGenerator implements IImageGenerator {

	public AncientMosaicImageGenerator() {
		super();
	}

	@Override
	public void initColors() {
		super.initColors();
		backColor(Color.rgb(245, 245, 245));
		textColor(Color.rgb(200, 200, 200));
		outlineColor(Color.rgb(30, 30, 30));
	}

	@Override
	public void drawEffects() {
		
		// The dots take their fill from outlineColor(), are confined to the text bounds and cover
		// 3 percent of the surface.
		RandomDots dots = new RandomDots();
		dots.bounds(textRenderer().bounds());
		dots.prototype().fillColor(outlineColor());
		dots.surfacePercentage(3);
		dots.drawFast(graphics);

		// Unlike the dots, these circles get no bounds. They use the text colour and cover 16
		// percent.
		RandomCircles circles = new RandomCircles();
		circles.prototype().radius(2);
		circles.prototype().fillColor(textColor());
		circles.surfacePercentage(16);
		circles.drawFast(graphics);
	}
}
