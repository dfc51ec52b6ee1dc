package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.atomic.Point;
import elritix.infrastructure.drawing._2d.formulaic.ConcentricCircles;
import elritix.infrastructure.drawing._2d.random.RandomDots;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;

/** .<summary>An image generator which renders the Negative style.</summary> */
public class NegativeImageGenerator extends ImageGenerator
  implements IImageGenerator 
{
  @Override
  protected void initColors()
  {
    super.initColors();
    
    backColor(Color.rgb(0, 0, 0));
    
    textColor(Color.rgb(255, 255, 255));
  }
  @Override
  protected void overrideColors()
  {
    // The custom light color goes to the text and the dark one to the back, matching the
    // white-on-black defaults.
    if (customLightColor != null)
      textColor(customLightColor);

    if (customDarkColor != null)
      backColor(customDarkColor);
  }

  /**
   * Ring layers are each height/20 wide and rings sit height/2 apart, so a 60 px image gives 3 px
   * layers every 30 px.
   */
  @Override
  protected void drawBackground()
  {
    super.drawBackground();

    //the concentric outlines
    ConcentricCircles outlines = new ConcentricCircles();
    LineStyle outlineStyle = LineStyle.doubleLine(
      LineLayer.solid(graphics.height() / 20, textColor()),
      LineLayer.solid(graphics.height() / 20, backColor()));
    outlines.prototype().outline(outlineStyle);

    //they must be "anchored" at bottom
    int dy = graphics.height() / 2;
    Point origin = new Point(graphics.bounds());
    // Moving the center two image heights below the bounds point leaves only wide arcs of the
    // rings inside the image.
    origin.y(origin.y() + 2 * graphics.height()); //much lower
    outlines.prototype().center(origin);

    //they are linear-type
    outlines.spacing(dy);

    //and draw
    outlines.draw(graphics);
  }

  @Override
  protected void drawEffects()
  {
    super.drawEffects();

    //draw some dots
    RandomDots spots = new RandomDots();
    //(draw in fore color)
    spots.prototype().fillColor(textColor());
    spots.surfacePercentage(3);
    spots.drawFast(graphics);

    //again, dots but in background color
    RandomDots spots2 = new RandomDots();
    //(draw in bk color)
    spots2.prototype().fillColor(backColor());
    // Back-color dots at the same 3% coverage break up the rings and anything else already drawn.
    spots2.surfacePercentage(3);
    spots2.drawFast(graphics);
  }
}
