/*
 * Produces encoded captcha image bytes in one call. The factory picks a generator for the style,
 * the generator draws the text onto a graphics surface, and that surface is written out in the
 * requested format.
 */
package elritix.core.captchaimage;

import elritix.ImageFormat;
import elritix.ImageStyle;
import elritix.infrastructure.drawing.IGraphics;
import elritix.infrastructure.drawing.ImageSize;
import elritix.infrastructure.drawing.color.Color;
import elritix.support.i18n.Localization;

import java.io.ByteArrayOutputStream;

public final class ImageGeneratorFacade
{
	public static ByteArrayOutputStream generateImage(String text, ImageStyle style,
															   Localization localization,
															   ImageSize size,
															   ImageFormat format,
															   Color customBackColor,
															   Color customTextColor)
	{
		IImageGenerator generator;
		IGraphics graphics;

		generator = ImageGeneratorFactory.createGenerator(style);
		// The colors are passed by position: the back color fills the interface's light slot and
		// the text color its dark slot, so swapping the arguments swaps their roles.
		graphics = generator.generateImage(text, localization, size, customBackColor, customTextColor);

		return graphics.getStream(format);
	}
}
