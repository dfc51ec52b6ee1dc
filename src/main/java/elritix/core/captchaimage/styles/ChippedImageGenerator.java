/*
 * Uses dark slate text on a light grey-blue background. Glyphs get a 1 pixel outline and 100 to
 * 110 percent vertical stretch. After the base effects, a single thick curve and many thick random
 * curves in the text colour are drawn. Thinner background-coloured curves then chip pieces out of
 * the text.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.atomic.Bezier;
import elritix.infrastructure.drawing._2d.random.RandomBeziers;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.math.RandomRange;

public class ChippedImageGenerator extends ImageGenerator implements IImageGenerator {

	public ChippedImageGenerator() {
		super();
	}

	@Override
	protected void initColors() {
		super.initColors();
		
		textColor(Color.rgb(50, 50, 60));
		backColor(Color.rgb(200, 205, 210));
	}

	@Override
	protected void initTextRenderer() {
		super.initTextRenderer();

		textRenderer().prototype().outline(
			LineStyle.single(
				LineLayer.solid(
					1,
					textColor()
				)
			)
		);
		
		textRenderer().prototype().transform().scaling().yScalingPercentageRange(new RandomRange(100, 110));
	}

	@Override
	protected void drawEffects() {
		super.drawEffects();
		{
			// The single curve spans the text bounds with a width of height / 15, for example 4 at
			// height 60.
			Bezier bezier = new Bezier(textRenderer().bounds(), LineStyle.single(LineLayer.solid(graphics.height() / 15, textColor())));

			bezier.draw(graphics);
		}
		{
			RandomBeziers beziers = new RandomBeziers();

			beziers.bounds(textRenderer().bounds());
			// The text-coloured curves use scaling 16 and surface 12. The chipping curves in the
			// next block use scaling 3 and surface 20.
			beziers.scalingPercentage(16);
			beziers.surfacePercentage(12);
			beziers.prototype().outline(
				LineStyle.single(
					LineLayer.solid(
						graphics.height() / 15,
						textColor()
					)
				)
			);
			beziers.drawFast(graphics);
		}
		{
			RandomBeziers beziers = new RandomBeziers();
			
			beziers.bounds(textRenderer().bounds());
			beziers.scalingPercentage(3);
			beziers.surfacePercentage(20);
			beziers.prototype().outline(
				LineStyle.single(
					LineLayer.solid(
						Math.max(graphics.height() / 25, 1),
						backColor()
					)
				)
			);
			beziers.drawFast(graphics);
		}
	}
}
