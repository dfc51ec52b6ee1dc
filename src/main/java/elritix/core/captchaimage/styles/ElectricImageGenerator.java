/*
 * Draws light text with a thin outline on a black background. Behind the text, long rotated
 * horizontal and vertical lines are drawn in the text colour. A vertical Fuzz is then applied over
 * the image.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.effects.generators.Fuzz;
import elritix.infrastructure.drawing._2d.formulaic.HorizontalLines;
import elritix.infrastructure.drawing._2d.formulaic.VerticalLines;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.math.RandomRange;

/**
 * @class ElectricImageGenerator
 *
 */
public class ElectricImageGenerator extends ImageGenerator implements
        IImageGenerator {
	//++ override base method
    @Override
	protected void initColors()
	{
        super.initColors();

		textColor(Color.betweenRgb(175, 175, 175).andRgb(255, 255, 255).frozen());
		backColor(Color.rgb(0, 0, 0));
	}

    @Override
	protected void overrideColors()
	{
        // The colours swap roles compared with the other styles here: the custom light colour
        // becomes the text and the custom dark colour becomes the background.
        if (customLightColor != null)
		{
			textColor(customLightColor);
		}

        if (customDarkColor != null)
		{
			backColor(customDarkColor);
		}
	}

    @Override
	protected void initTextRenderer()
	{
        super.initTextRenderer();
        // The outline is set on the prototype once the base renderer is set up, giving the glyphs
        // a 1 px edge in the text colour.
        textRenderer().prototype().outline(LineStyle.single(LineLayer.solid(1, textColor())));
	}
	//-- override base method

    @Override
	protected void drawBackground()
	{
        super.drawBackground();

		HorizontalLines hlines = new HorizontalLines();
		// Horizontal gaps are a quarter to half the height, so 60 px gives 15 to 30 px. Every line
		// is height/20 thick.
		hlines.spacingRange(new RandomRange(graphics.height() / 4, graphics.height() / 2));
		hlines.prototype().outline(LineStyle.single(LineLayer.solid(graphics.height() / 20, textColor())));
		// The rotation is set through angle() with a frozen −5..5 range, not through angleRange().
		hlines.prototype().transform().rotation().angle(new RandomRange(-5, 5).frozen());
		hlines.draw(graphics);

		VerticalLines vlines = new VerticalLines();
		// Vertical gaps reach up to the full height, so vertical lines are sparser than horizontal
		// ones; the tilt range is −10..10.
		vlines.spacingRange(new RandomRange(graphics.height() / 4, graphics.height()));
		vlines.prototype().outline(LineStyle.single(LineLayer.solid(graphics.height() / 20, textColor())));
		vlines.prototype().transform().rotation().angle(new RandomRange(-10, 10).frozen());
		vlines.draw(graphics);
	}
	

    @Override
	protected void drawEffects()
	{
        super.drawEffects();

		Fuzz fuzz = new Fuzz();
		fuzz.horizontal(false);
		fuzz.vertical(true);
		fuzz.level(1);
		// Only vertical fuzz is turned on, at level 1.
		fuzz.apply(graphics);
	}
}
