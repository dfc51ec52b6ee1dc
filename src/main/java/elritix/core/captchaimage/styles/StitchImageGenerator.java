package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.formulaic.HorizontalLines;
import elritix.infrastructure.drawing._2d.formulaic.VerticalLines;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.math.RandomRange;

public class StitchImageGenerator extends ImageGenerator implements IImageGenerator
{
	protected void initColors()
	{
		super.initColors();

		// The text colour is set to null, so only the outline colour set below is used for the
		// glyph outline.
		textColor(null);
		outlineColor(Color.rgb(0, 0, 0));
	}

	protected void initTextRenderer()
	{
		super.initTextRenderer();

		textRenderer().prototype().outline(
			LineStyle.single(
				LineLayer.solid(2, outlineColor())
			)
		);
	}

	protected void initGlyphTransform()
	{
		super.initGlyphTransform();

		// Both axes are stretched by a random 100 to 110 percent.
		transform.scaling().xScalingPercentageRange(new RandomRange(100, 110));
		transform.scaling().yScalingPercentageRange(new RandomRange(100, 110));
	}

	protected void drawEffects()
	{
		super.drawEffects();

		HorizontalLines horizontal = new HorizontalLines();
		horizontal.spacing(3);
		horizontal.prototype().outline(LineStyle.single(LineLayer.solid(1, backColor())));
		// Because this runs after the base effects, the grid also crosses the text and breaks each
		// outline into short pieces.
		horizontal.draw(graphics);


		VerticalLines vertical = new VerticalLines();
		vertical.spacing(3);
		vertical.prototype().outline(LineStyle.single(LineLayer.solid(1, backColor())));
		vertical.draw(graphics);
	}

}
