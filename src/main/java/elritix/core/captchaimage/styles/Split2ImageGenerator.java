/*
 * Keeps every part of the split style and only swaps the glyph outline for two layers, 2px in the
 * background colour and 3px in the text colour.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;

public class Split2ImageGenerator extends SplitImageGenerator implements IImageGenerator
{
	protected void initTextRenderer()
	{
		// The base call runs first, so this outline replaces the single 1px outline set by the
		// parent.
		super.initTextRenderer();

		textRenderer().prototype().outline(
			LineStyle.doubleLine(
				LineLayer.solid(2, backColor()),
				LineLayer.solid(3, textColor())
			)
		);
	}
}
