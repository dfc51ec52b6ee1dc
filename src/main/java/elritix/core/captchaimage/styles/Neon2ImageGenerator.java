package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.infrastructure.drawing._2d.effects.generators.Wave;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;

/** .<summary>An image generator which renders the Neon2 style.</summary> */
public class Neon2ImageGenerator 
  extends NeonImageGenerator
  implements IImageGenerator 
{
  @Override
  protected void initTextRenderer()
  {
    super.initTextRenderer();

    //use a thick, double outline for the glyphs
    LineLayer layerInner = LineLayer.solid(graphics.height() / 15, backColor());
    // The outer text-color layer is one pixel wider than the inner back-color layer, so a 60 px
    // image gives 4 px and 5 px.
    LineLayer layerOuter = LineLayer.solid(graphics.height() / 15 + 1, textColor());
    LineStyle doubleStyle = LineStyle.doubleLine(layerInner, layerOuter);
    textRenderer().prototype().outline(doubleStyle);
  }  

  /**
   * super.drawEffects() is not called, so this wave replaces the inherited fuzz rather than adding
   * to it.
   */
  @Override
  protected void drawEffects()
  {
    //apply a wave to the entire image
    Wave wave2 = new Wave();
    //(overflow in background color)
    wave2.overflowColor(backColor());
    //heavy effect
    wave2.level(3);
    wave2.apply(graphics);
  }  
}
