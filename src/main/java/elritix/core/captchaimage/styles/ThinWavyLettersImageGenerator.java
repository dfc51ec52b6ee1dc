/*
 * Draws green outline-only letters on black, adds wide concentric rings in the outline colour,
 * then bends the whole image with a wave. Custom colours are used the other way round from most
 * styles: the light one sets the outline and the dark one the background.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.atomic.Point;
import elritix.infrastructure.drawing._2d.effects.generators.Wave;
import elritix.infrastructure.drawing._2d.formulaic.ConcentricCircles;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;

public class ThinWavyLettersImageGenerator extends ImageGenerator implements IImageGenerator
{
	protected void initColors()
	{
		super.initColors();

		backColor(Color.rgb(0, 0, 0));
		// The text colour is set to null, so only the outline colour set below is used for the
		// letters.
		textColor(null);
		outlineColor(Color.rgb(170, 230, 40));
	}

	protected void overrideColors()
	{
		if (customLightColor != null)
			outlineColor(customLightColor);

		if (customDarkColor != null)
			backColor(customDarkColor);
	}

	protected void initTextRenderer()
	{
		super.initTextRenderer();

		// Letters get a 2px outline in the outline colour.
		textRenderer().prototype().outline(
			LineStyle.single(
				LineLayer.solid(2, outlineColor())
			)
		);
	}
	protected void drawEffects()
	{
		super.drawEffects();

		ConcentricCircles halo = new ConcentricCircles();
		halo.prototype().outline(
			LineStyle.single(
				LineLayer.solid(1, outlineColor())
			)
		);

		halo.prototype().center(new Point(graphics.bounds()));
		// The prototype's centre point is changed in place through its getter, moving it down by
		// twice the height, so it depends on center() returning the stored point.
		halo.prototype().center().y(halo.prototype().center().y() + 2 * graphics.height());

		// Ring spacing is half the height, 30 px for a 60 px image, so only a few wide rings cross
		// the canvas.
		halo.spacing(graphics.height() / 2);
		halo.draw(graphics);

		Wave surf = new Wave();
		surf.level(2);
		// Areas the wave moves past the edge get the background colour.
		surf.overflowColor(backColor());
		surf.apply(graphics);
	}

}
