package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.formulaic.HorizontalLines;
import elritix.infrastructure.drawing._2d.random.RandomCircles;
import elritix.infrastructure.drawing._2d.random.RandomDots;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.drawing.transform.Transform;
import elritix.infrastructure.math.RandomRange;

/** .<summary>An image generator which renders the Snow style.</summary> */
public class SnowImageGenerator extends ImageGenerator
  implements IImageGenerator 
{
  //color of the noise lines, dots and circles
  protected Color noiseColor() {
    // Colors live in the shared colors map under these keys, so the getter and setter must use the
    // same key.
    return colors.getColor("noiseColor"); }
  protected void noiseColor(Color noiseColor) {
    colors.setColor("noiseColor", noiseColor); }
  //fore color
  protected Color foreColor() {
    return colors.getColor("foreColor"); }
  protected void foreColor(Color foreColor) {
    colors.setColor("foreColor", foreColor); }

  @Override
  protected void initColors()
  {
    super.initColors();

    //very dark text
    textColor(Color.rgb(35, 38, 45));
    //almost-white back color
    backColor(Color.rgb(245, 248, 255));
    //bright-gray fore color
    foreColor(Color.rgb(200, 203, 210));
    //gray(ish) noise
    noiseColor(Color.rgb(100, 103, 110));
  }
  @Override
  protected void overrideColors()
  {
    if (customLightColor != null)
    {
      backColor(customLightColor);
      // Derived shades follow the custom colors: the fore color is the light color darkened by 85,
      // and the noise color is the dark color lightened with 2.0.
      foreColor(Color.darkened(customLightColor, 85));
    }

    if (customDarkColor != null)
    {
      textColor(customDarkColor);
      noiseColor(Color.lightened(customDarkColor, 2.0F));
    }
  }

  @Override
  protected void initTextRenderer()
  {
    super.initTextRenderer();

    //glyphs rendered with light "back" color over dark "fore" colors
    textRenderer().prototype().fillColor(backColor());

    //use a dark outline for the glyphs
    LineLayer solidOutline = LineLayer.solid(
      //proportional to image height
      Math.max(1, graphics.height() / 30), 
      //visible outline
      textColor());
    // The outline is height/30 wide but at least 1 px, since height/30 is 0 for images under 30 px
    // tall.
    LineStyle outline = LineStyle.single(solidOutline);
    textRenderer().prototype().outline(outline);
  }
  @Override
  protected void initGlyphTransform()
  {
    super.initGlyphTransform();

    //somewhat variable scaling - to produce some wobbly glyphs
    transform.scaling().xScalingPercentageRange(new RandomRange(100, 110));
    transform.scaling().yScalingPercentageRange(new RandomRange(100, 110));
  }
  /**
   * Line spacing runs from height/4 to height/2 + 1, so a 60 px image gives 15 to 31 px.
   */
  @Override
  protected void drawBackground()
  {
    //background is plain-vanilla
    super.drawBackground();

    //draw a few random horizontal lines - to make the image look "busier"
    HorizontalLines lines = new HorizontalLines();
    //fewer, larger lines
    lines.spacingRange(new RandomRange(graphics.height() / 4, graphics.height() / 2 + 1));
    //thick lines (dark outside)
    LineLayer darkLayer = LineLayer.solid(
      Math.max(1, graphics.height() / 30), textColor());
    // Each line is a text-color layer paired with a noise-color layer of the same width.
    LineLayer lightLayer = LineLayer.solid(
      Math.max(1, graphics.height() / 30), noiseColor());
    lines.prototype().outline(LineStyle.doubleLine(darkLayer, lightLayer));
    // Starting from Transform.none() leaves the 15 to 35 rotation as the only transform on the
    // lines.
    lines.prototype().transform(Transform.none());
    //some rotation
    lines.prototype().transform().rotation().angleRange(new RandomRange(15, 35));
    //and, draw
    lines.draw(graphics);
  }
  @Override
  protected void drawEffects()
  {
    //use vanilla stuff
    super.drawEffects();

    //draw a few random dots
    RandomDots dots = new RandomDots();
    dots.prototype().fillColor(noiseColor());
    dots.surfacePercentage(2);
    dots.drawFast(graphics);

    //and a few small circles in noise color, over the text
    RandomCircles circles = new RandomCircles();
    // Radii run from 1 to height/30 + 2, so a 60 px image gives 1 to 4.
    RandomRange radii = new RandomRange(1, graphics.height() / 30 + 2);
    circles.bounds(textRenderer().bounds());
    circles.prototype().fillColor(noiseColor());
    circles.prototype().radiusRange(radii);
    circles.surfacePercentage(2);
    circles.drawFast(graphics);

    //and more of them in bk color
    RandomCircles circles2 = new RandomCircles();
    circles2.bounds(textRenderer().bounds());
    circles2.prototype().fillColor(backColor());
    circles2.prototype().radiusRange(new RandomRange(1, graphics.height() / 30 + 2));
    // Back-color circles cover 10% of the glyph bounds, five times the noise circles, so they
    // erase more of the glyphs than the noise adds.
    circles2.surfacePercentage(10);
    circles2.drawFast(graphics);
  }
}
