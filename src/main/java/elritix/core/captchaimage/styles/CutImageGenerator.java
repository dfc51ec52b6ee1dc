/*
 * Draws black text on light grey and lays thick random lines in the text colour across the text
 * bounds. The same lines are then drawn again in the background colour, clipped to the glyphs.
 * Outside the letters the lines show as strokes; inside them they show as cuts.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.AtomicShape;
import elritix.infrastructure.drawing._2d.atomic.Line;
import elritix.infrastructure.drawing._2d.random.RandomLines;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;

/**
 * @class CutImageGenerator
 *
 */
public class CutImageGenerator extends ImageGenerator implements
        IImageGenerator {
	//++ override base method
    @Override
	protected void initColors()
	{
        super.initColors();

		textColor(Color.rgb(0, 0, 0));
		backColor(Color.rgb(220, 220, 220));
	}
	//-- override base method
	

    @Override
	protected void drawEffects()
	{
        super.drawEffects();

		RandomLines lines = new RandomLines();
		// The pen is height/20, so a 60 px image gets 3 px lines. Integer division gives 0 below
		// 20 px.
		lines.prototype().outline(LineStyle.single(LineLayer.solid(graphics.height() / 20, textColor())));
		lines.surfacePercentage(5);
		lines.bounds(textRenderer().bounds());
		lines.draw(graphics);

		// The clip limits the second pass to the glyph shapes, so only the parts of the lines
		// inside letters are erased.
		graphics.clip(textRenderer());
		for (AtomicShape shape : lines)
		{
			Line line = (Line) shape;
			if (line != null)
			{
				line.outline(LineStyle.single(LineLayer.solid(graphics.height() / 20, backColor())));
				line.draw(graphics);
			}
		}
		graphics.clip(null);
	}
}
