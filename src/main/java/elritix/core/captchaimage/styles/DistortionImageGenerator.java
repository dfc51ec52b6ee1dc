/*
 * Uses the base colours and scatters small dots in the text colour over 5 % of the image. Then a
 * level-3 Wave effect is applied to the whole image.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.effects.generators.Wave;
import elritix.infrastructure.drawing._2d.random.RandomCircles;
import elritix.infrastructure.math.RandomRange;

/**
 * @class DistortionImageGenerator
 *
 */
public class DistortionImageGenerator extends ImageGenerator implements
        IImageGenerator {
    @Override
	protected void drawEffects()
	{
        super.drawEffects();

		RandomCircles circles = new RandomCircles();
		circles.prototype().fillColor(textColor());
		// The maximum radius is round(0.2 × scalingFactor), so a factor of 10 gives radii of 1 to
		// 2.
		circles.prototype().radiusRange(new RandomRange(1, (int) Math.round(0.2 * graphics.scalingFactor())));
		circles.surfacePercentage(5);
		circles.draw(graphics);

		Wave wave = new Wave();
		wave.level(3);
		wave.apply(graphics);
	}
}
