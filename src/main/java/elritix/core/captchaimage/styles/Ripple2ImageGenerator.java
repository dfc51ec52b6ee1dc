/*
 * Renders the Ripple look as gray bands on black: it replaces the parent's colors and thickens the
 * glyph outline. The gradient band style becomes three equal layers in text color, built when the
 * parent's initTextRenderer calls initGradientOutline.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;

/** .<summary>An image generator which renders the Ripple2 style.</summary> */
public class Ripple2ImageGenerator extends RippleImageGenerator
  implements IImageGenerator 
{
  @Override
  protected void initColors()
  {
    super.initColors();

    textColor(Color.betweenRgb(100, 100, 100).andRgb(200, 200, 200));
    backColor(Color.rgb(0, 0, 0));
  }
  @Override
  protected void initTextRenderer()
  {
    super.initTextRenderer();
       
    //simple outline
    textRenderer().prototype().outline(LineStyle.single(LineLayer.solid(
      Math.max(2, graphics.height() / 20), backColor())));
  }

  @Override
  protected void initGradientOutline()
  {
    //much simpler outline
    outline = new LineStyle();

    //all with same color, same width
    int w = graphics.height() / 20;

    // Unlike the parent's version, outlineColor is not set here; a 60-pixel height gives three
    // layers, each 3 wide.
    for (int i = 0; i < 3; ++i)
    {
      LineLayer currLine = LineLayer.solid(w, textColor());
      outline.setLineLayer(i, currLine);
    }
  }
}
