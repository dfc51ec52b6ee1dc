package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;

/** .<summary>An image generator which renders the Overlap style.</summary> */
public class OverlapImageGenerator extends ImageGenerator
  implements IImageGenerator 
{
  @Override
  protected void initColors()
  {
    super.initColors();

    //it's all very simple colors
    backColor(Color.rgb(255, 255, 255));
    // The text fill equals the back color, so glyphs show only through their outline; a custom
    // light color keeps the two equal.
    textColor(Color.rgb(255, 255, 255));
    outlineColor(Color.rgb(0, 0, 0));
  }
  @Override
  protected void overrideColors()
  {
    //default to lightColor for back and textColor
    if (customLightColor != null)
    {
      backColor(customLightColor);
      textColor(customLightColor);
    }

    //outline colors
    if (customDarkColor != null)
      outlineColor(customDarkColor);
  }

  @Override
  protected void initTextRenderer()
  {
    super.initTextRenderer();

    textRenderer().prototype().outline(LineStyle.single(
      LineLayer.solid(2, outlineColor())));
  }

  @Override
  protected void initGlyphTransform()
  {
    // Widening the glyphs to 135% makes neighbouring glyphs overlap.
    super.initGlyphTransform();

    //stretch the glyphs horizontally, so they overlap
    transform.scaling().xScalingPercentage(135);
  }
}
