/*
 * Draws grey text on white and scatters text-coloured dots over 5 % of the image. Dense 2 px
 * concentric rings in the background colour are then laid over everything, so text and dots are
 * broken into ring-shaped stripes.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.formulaic.ConcentricCircles;
import elritix.infrastructure.drawing._2d.random.RandomCircles;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.math.RandomRange;

/**
 * @class FingerprintsImageGenerator
 *
 */
public class FingerprintsImageGenerator extends ImageGenerator implements
        IImageGenerator {
	//++ override base method
    @Override
	protected void initColors()
	{
        super.initColors();

		backColor(Color.rgb(255, 255, 255));
		textColor(Color.betweenRgb(50, 50, 50).andRgb(150, 150, 150).frozen());
	}

	@Override
	protected void overrideColors()
	{
        if (customLightColor != null)
		{
			backColor(customLightColor);
		}

        if (customDarkColor != null)
		{
			// A custom dark colour is randomized and then frozen before it becomes the text
			// colour.
			textColor(Color.randomized(customDarkColor, 100).frozen());
		}
	}
	//-- override base method
	

    @Override
	protected void drawEffects()
	{
        super.drawEffects();

		RandomCircles rpoints = new RandomCircles();
		rpoints.prototype().fillColor(textColor());
		// The maximum dot radius is round(0.3 × scalingFactor), so a factor of 10 gives radii of 1
		// to 3.
		rpoints.prototype().radiusRange(new RandomRange(1, (int) Math.round(0.3 * graphics.scalingFactor())));
		rpoints.surfacePercentage(5);
		rpoints.drawFast(graphics);

		ConcentricCircles ccircles = new ConcentricCircles();
		// No centre is set for these rings, so the prototype's own centre is used. The 3 px
		// spacing with a 2 px pen leaves 1 px lines of content between the rings.
		ccircles.prototype().outline(LineStyle.single(LineLayer.solid(2, backColor())));
		ccircles.spacing(3);
		ccircles.drawFast(graphics);
	}

}
