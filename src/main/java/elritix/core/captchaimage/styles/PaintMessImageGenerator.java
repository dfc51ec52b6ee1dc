package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.atomic.Line;
import elritix.infrastructure.drawing._2d.atomic.Point;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;
import elritix.infrastructure.drawing._2d.effects.generators.Wave;
import elritix.infrastructure.drawing._2d.random.RandomCircles;
import elritix.infrastructure.drawing._2d.random.RandomDots;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.math.RandomGenerator;
import elritix.infrastructure.math.RandomRange;

/** .<summary>An image generator which renders the PaintMess style.</summary> */
public class PaintMessImageGenerator extends ImageGenerator
  implements IImageGenerator 
{
  @Override
  protected void initColors()
  {
    super.initColors();
    
    textColor(Color.rgb(200, 200, 50));
    backColor(Color.rgb(120, 50, 30));
  }
  @Override
  protected void overrideColors()
  {
    if (customLightColor != null)
      textColor(customLightColor);

    if (customDarkColor != null)
      backColor(customDarkColor);
  }

  /**
   * Reads the text renderer's bounds, so the text layout must be known before the background is
   * drawn.
   */
  @Override
  protected void drawBackground()
  {
    //paints the background - call base
    super.drawBackground();

    //draw a big X across the bounds of the glyphs (with variable stroke width)
    Rectangle glyphBounds = textRenderer().bounds();
    // The stroke width is picked from 2 to height/15 + 2. The +2 keeps the upper bound at or above
    // 2, so a 45 px image gives 2 to 5.
    int strokeWidth = RandomGenerator.next(2, graphics.height() / 15 + 2);
    // The start point falls between the top-left corner of the glyph bounds and a point one glyph
    // height down and right of it. The end point mirrors this at the bottom-right corner.
    Line x1 = new Line(
       Point.between(glyphBounds.topLeft().x(),
                     glyphBounds.topLeft().y())
             .and(glyphBounds.topLeft().x() + glyphBounds.height(), 
                  glyphBounds.topLeft().y() + glyphBounds.height()),
       Point.between(glyphBounds.bottomRight().x() - glyphBounds.height(), 
                     glyphBounds.bottomRight().y() - glyphBounds.height())
             .and(glyphBounds.bottomRight().x(), 
                  glyphBounds.bottomRight().y()),
      LineStyle.single(LineLayer.solid(strokeWidth, textColor())));
    x1.draw(graphics);

    //draw a bunch of dots in the text color (using variable sizes)
    RandomCircles spots1 = new RandomCircles();
    spots1.prototype().fillColor(textColor());
    // Radii run from 2 to height/12 + 1, so a 48 px image gives 2 to 5.
    spots1.prototype().radiusRange(
      new RandomRange(2, graphics.height() / 12 + 1));
    spots1.surfacePercentage(5);
    spots1.drawFast(graphics);

    //apply a fairly big wave to the entire image
    Wave faceWave = new Wave();
    // The wave is applied after the line and the spots, so it bends them too.
    faceWave.level(4);
    faceWave.apply(graphics);
  }
  @Override
  protected void drawEffects()
  {
    super.drawEffects();

    //this will affect the entire image in some of the back color
    RandomDots dots = new RandomDots();
    //(draw in back color, of course)
    dots.prototype().fillColor(backColor());
    dots.surfacePercentage(2);
    dots.drawFast(graphics);
  }
}
