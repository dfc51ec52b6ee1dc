package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.random.RandomBeziers;
import elritix.infrastructure.drawing._2d.random.RandomCircles;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;

/** .<summary>An image generator which renders the Rough style.</summary> */
public class RoughImageGenerator extends ImageGenerator
  implements IImageGenerator 
{
  @Override
  protected void initColors()
  {
    super.initColors();
        
    backColor(Color.rgb(255, 255, 255));
    textColor(Color.rgb(180, 180, 180));
    outlineColor(Color.rgb(60, 60, 60));
  }
  @Override
  protected void overrideColors()
  {
    //light color is used for the back
    if (customLightColor != null)
      backColor(customLightColor);

    //dark color is used for text, and a darker shade of it for the outline
    if (customDarkColor != null)
    {
      textColor(customDarkColor);
      // The outline is the custom dark color darkened by 50, so it stays darker than the text.
      outlineColor(Color.darkened(customDarkColor, 50));
    }
  }

  @Override
  protected void initTextRenderer()
  {
    super.initTextRenderer();

    textRenderer().prototype().outline(LineStyle.single(
      LineLayer.solid(2, outlineColor())));
  }

  @Override
  protected void drawEffects()
  {
    //call base first
    super.drawEffects();
    
    //draw some circles
    RandomCircles circles = new RandomCircles();
    //notice we're using a sub-area of image - to avoid destroying background
    circles.bounds(textRenderer().bounds());
    // Circles have a fixed 2 px radius and cover 8% of the glyph bounds only.
    circles.prototype().radius(2);
    //(one draw for each color)
    circles.prototype().fillColor(textColor());
    circles.surfacePercentage(8);
    circles.drawFast(graphics);
    
    //again, in "secondary" color
    RandomCircles circles2 = new RandomCircles();
    circles2.bounds(textRenderer().bounds());
    circles2.prototype().radius(2);
    // The back-color pass cuts specks out of the glyphs, offsetting the text-color specks added
    // around them.
    circles2.prototype().fillColor(backColor());
    circles2.surfacePercentage(8);
    circles2.drawFast(graphics);

    //draw some random beziers
    RandomBeziers beziers = new RandomBeziers();
    //notice we're using a sub-area of image - to avoid destroying background
    beziers.bounds(textRenderer().bounds());
    // Beziers are scaled to 6% and cover 6% of the glyph bounds, drawn once in text color and once
    // in back color.
    beziers.scalingPercentage(6);
    beziers.surfacePercentage(6);
    //(one draw for each color)
    beziers.prototype().outline(LineStyle.single(
      LineLayer.solid(2, textColor())));
    beziers.drawFast(graphics);

    //again, in "secondary" color
    RandomBeziers beziers2 = new RandomBeziers();
    beziers2.bounds(textRenderer().bounds());
    beziers2.scalingPercentage(6);
    beziers2.surfacePercentage(6);
    beziers2.prototype().outline(LineStyle.single(
      LineLayer.solid(2, backColor())));
    beziers2.drawFast(graphics);
  }
}
