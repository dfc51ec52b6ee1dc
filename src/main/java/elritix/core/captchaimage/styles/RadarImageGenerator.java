package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.atomic.Point;
import elritix.infrastructure.drawing._2d.effects.generators.Wave;
import elritix.infrastructure.drawing._2d.formulaic.ConcentricCircles;
import elritix.infrastructure.drawing._2d.formulaic.SpokeLines;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.math.RandomGenerator;
import elritix.infrastructure.math.RandomRange;

/** .<summary>An image generator which renders the Radar style.</summary> */
public class RadarImageGenerator extends ImageGenerator
  implements IImageGenerator 
{
  @Override
  protected void initColors()
  {
    super.initColors();
            
    backColor(Color.rgb(0, 0, 0));

    //no text color => no fill
    textColor(null);

    outlineColor(Color.rgb(170, 230, 40));
  }
  /**
   * Glyphs have no fill, so the custom light color goes to the outline color, which also colors
   * the rings and spokes.
   */
  @Override
  protected void overrideColors()
  {
    //outline colors
    if (customLightColor != null)
      outlineColor(customLightColor);

    if (customDarkColor != null)
      backColor(customDarkColor);
   }

  @Override
  protected void initGlyphTransform()
  {
    super.initGlyphTransform();

    //use variable x-scaling - to produce some wobbly glyphs
    transform.scaling().xScalingPercentageRange(new RandomRange(92, 97));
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

    //the big arc is "anchored" at bottom center, below the image
    Point baseCenter = new Point(graphics.bounds()).frozen();
    // Rings and spokes share this center two image heights below the bounds point, so only arcs
    // and spoke ends cross the image.
    baseCenter.y(baseCenter.y() + 2 * graphics.height());

    //draw some linear-type concentric circles
    ConcentricCircles circles = new ConcentricCircles();
    LineLayer circlesLine = LineLayer.solid(1, outlineColor());
    LineStyle circlesOutline = LineStyle.single(circlesLine);
    circles.prototype().outline(circlesOutline);
    // Ring spacing is a fixed 10 px, whatever the image height.
    circles.spacing(10);
    circles.prototype().center(baseCenter);
    circles.drawFast(graphics);

    //draw some lines from the "center of the universe"
    SpokeLines radarPointer = new SpokeLines();    
    LineLayer pointerLine = LineLayer.solid(2, outlineColor());
    LineStyle pointerOutline = LineStyle.single(pointerLine);
    radarPointer.prototype().outline(pointerOutline);
    //not too many
    radarPointer.angleDelta(RandomGenerator.next(15, 18));
    //that's where the lines come from
    radarPointer.center(baseCenter);
    // A random step of 15 to 18 between spokes limits how many spokes are drawn.
    radarPointer.draw(graphics);

    //apply a wave to the entire image
    Wave lights = new Wave();
    // The wave comes last, so it bends the rings, the spokes and whatever the base effects drew.
    lights.level(2);
    lights.apply(graphics);
  }
}
