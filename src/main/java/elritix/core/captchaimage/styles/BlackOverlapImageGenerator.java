/*
 * Keeps the base colours and draws no effects. It thickens the glyph outlines in the text colour
 * and stretches glyphs horizontally.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.math.RandomRange;

public class BlackOverlapImageGenerator extends ImageGenerator implements IImageGenerator {

	public BlackOverlapImageGenerator() {
		super();
	}
	
	/**
	 * The empty override drops the base effects step for this style.
	 */
	@Override
	public void drawEffects() {}
	
	@Override
	protected void initTextRenderer() {
		super.initTextRenderer();

		// The outline width is height / 20, but never less than 2. For example, height 60 gives 3
		// and height 30 gives 2.
		textRenderer().prototype().outline(
			LineStyle.single(
				LineLayer.solid(
					Math.max(2, graphics.height() / 20),
					textColor()
				)
			)
		);
	}

	@Override
	protected void initGlyphTransform() {
		super.initGlyphTransform();
		
		// Applied after the base glyph transform is set up, this widens each glyph to 115 to 125
		// percent.
		transform.scaling().xScalingPercentageRange(new RandomRange(115, 125));
	}
}
