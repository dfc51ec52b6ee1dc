/*
 * Declares the single entry point that turns captcha text, localization, size and two optional
 * custom colors into a drawn graphics surface.
 */
package elritix.core.captchaimage;

import elritix.infrastructure.drawing.IGraphics;
import elritix.infrastructure.drawing.ImageSize;
import elritix.infrastructure.drawing.color.Color;
import elritix.support.i18n.Localization;

public interface IImageGenerator {
	public IGraphics generateImage(String text, Localization localization, ImageSize size, Color customLightCol, Color customDarkCol);
}
