/*
 * Renders outline-only glyphs that overlap: it replaces the parent's colors with a white back, no
 * text color and a black outline. Custom colors may change only the back and the outline, and the
 * parent's single glyph outline becomes a double line.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;

/** .<summary>An image generator which renders the Overlap2 style.</summary> */
public class Overlap2ImageGenerator extends OverlapImageGenerator
  implements IImageGenerator 
{
  @Override
  protected void initColors()
  {
    super.initColors();

    backColor(Color.rgb(255, 255, 255));

    //no text color => no fill
    textColor(null);

    outlineColor(Color.rgb(0, 0, 0));
  }
  @Override
  protected void overrideColors()
  {
    // Unlike the parent, the light color never sets the text color, so glyphs keep no fill.
    if (customLightColor != null)
     backColor(customLightColor);

    if (customDarkColor != null)
      outlineColor(customDarkColor);
  }

  @Override
  protected void initTextRenderer()
  {
    super.initTextRenderer();

    textRenderer().prototype().outline(LineStyle.doubleLine(
      LineLayer.solid(2, outlineColor()),
      LineLayer.solid(2, backColor())));
  }
}
