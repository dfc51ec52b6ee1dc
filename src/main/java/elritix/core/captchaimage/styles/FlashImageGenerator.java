/*
 * Draws text with a thick outline in the text colour. Over it, slightly tilted horizontal and
 * vertical double-layer lines are drawn in a separate line colour, kept in the shared colors map
 * under "lineColor". The outline colour follows the text colour, both by default and when a custom
 * dark colour is given.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.formulaic.HorizontalLines;
import elritix.infrastructure.drawing._2d.formulaic.VerticalLines;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.drawing.transform.Transform;
import elritix.infrastructure.math.RandomRange;

/**
 * @class FlashImageGenerator
 *
 */
public class FlashImageGenerator extends ImageGenerator implements
        IImageGenerator {
	//++ color properties
	protected Color lineColor()
	{
		return colors.getColor("lineColor");
	}
	protected void lineColor(Color color)
	{
		colors.setColor("lineColor", color);
	}
	//-- color properties

	//++ override base method
    @Override
	protected void initColors()
	{
        super.initColors();

		backColor(Color.rgb(255, 255, 220));
		textColor(Color.betweenRgb(0, 0, 0).andRgb(150, 150, 150));
		lineColor(Color.betweenRgb(50, 50, 50).andRgb(200, 200, 200));
        outlineColor(textColor());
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
			textColor(Color.randomized(customDarkColor, 100));

            // The line colour comes from the custom dark colour: lightened by 1.5, saturation
            // adjusted by 0.5, then randomized.
            Color baseColor =
				Color.lightened(customDarkColor, 1.5f);
			baseColor =
				Color.saturationAdjusted(baseColor, 0.5f);
            lineColor(Color.randomized(baseColor, 100));

            outlineColor(textColor());
		}
	}

	@Override
	protected void initTextRenderer()
	{
        super.initTextRenderer();
        // The text outline pen is height/15, so a 60 px image gets a 4 px outline, thicker than
        // the 3 px lines.
        textRenderer().prototype().outline(LineStyle.single(LineLayer.solid(graphics.height() / 15, textColor())));
	}
	//-- override base method
	

    @Override
	protected void drawEffects()
	{
        super.drawEffects();

		HorizontalLines hlines = new HorizontalLines();
		// Both layers of the double line use the same colour and width height/20.
		hlines.prototype().outline(
				LineStyle.doubleLine(LineLayer.solid(graphics.height() / 20, lineColor()),
						LineLayer.solid(graphics.height() / 20, lineColor())));
		// Horizontal gaps are a quarter to half the height; a 60 px image gives 15 to 30 px.
		hlines.spacingRange(new RandomRange(graphics.height() / 4, graphics.height() / 2));
		// The transform is reset to none before the rotation range is set, so each set of lines
		// gets only a random tilt between −5° and 5°.
		hlines.prototype().transform(Transform.none());
		hlines.prototype().transform().rotation().angleRange(new RandomRange(-5, 5));
		hlines.draw(graphics);
		
		VerticalLines vlines = new VerticalLines();
		vlines.prototype().outline(
				LineStyle.doubleLine(LineLayer.solid(graphics.height() / 20, lineColor()),
						LineLayer.solid(graphics.height() / 20, lineColor())));
		// (height << 1) / 3 is two thirds of the height, so vertical gaps for a 60 px image are 20
		// to 40 px.
		vlines.spacingRange(new RandomRange(graphics.height() / 3, (graphics.height() << 1) / 3));
		vlines.prototype().transform(Transform.none());
		vlines.prototype().transform().rotation().angleRange(new RandomRange(-5, 5));
		vlines.draw(graphics);
	}
}
