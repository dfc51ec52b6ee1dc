package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.effects.generators.Wave;
import elritix.infrastructure.drawing._2d.formulaic.HorizontalLines;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.math.RandomGenerator;
import elritix.infrastructure.math.RandomRange;

/** .<summary>An image generator which renders the Ripple style.</summary> */
public class RippleImageGenerator extends ImageGenerator
  implements IImageGenerator 
{
  //lines used to render the background bands
  protected LineStyle outline;

  @Override
  protected void initColors()
  {
    super.initColors();

    //fill text color (the bands in the background)
    int r = 0, g = 0, b = 0;
    // The text color falls between black and (60, 60, 60). The back color is taken from its
    // complement, so it must be assigned after the text color.
    textColor(Color.betweenRgb(r, g, b) .andRgb(r + 60, g + 60, b + 60) .frozen());

    //background "color" for the text is the complement of text
    backColor(textColor().complement().frozen());
  }
  @Override
  protected void overrideColors()
  {
    //if a light color is specified, use that as the text color
    if (customLightColor != null)
      textColor(customLightColor);

    //if a dark color is specified, use that as the back color
    if (customDarkColor != null)
      backColor(customDarkColor);
  }

  @Override
  protected void initTextRenderer()
  {
    super.initTextRenderer();

    // Runs after the base setup because it reads the text color, back color and image height;
    // drawBackground later uses the outline it builds.
    initGradientOutline();

    //use shades of backColor to "drill" holes in the text
    textRenderer().prototype().fillColor(backColor());
    //draw a thin separator around the glyphs, to define them better
    textRenderer().prototype().outline(LineStyle.single(LineLayer.solid(1, backColor())));
    textRenderer().prototype().transform().scaling().yScalingPercentageRange(new RandomRange(100, 110));
    // Glyphs are stretched to 100-110% vertically and squeezed to 85-95% horizontally.
    textRenderer().prototype().transform().scaling().xScalingPercentageRange(new RandomRange(85, 95));
  }
  protected void initGradientOutline()
  {
    //gradient outline based on color interpolation
    outline = new LineStyle();

    //fill steps - from textColor to backColor
    for (int i = 0; i < 4; ++i)
    {
      // Layer i moves from the back color toward the text color by a quarter of their difference
      // times (4 - i). With back 255 and text 0 the step is -63, so layer 0 is 3 and layer 3 is
      // 192. The division happens before the multiplication, so layer 0 can miss the text color
      // slightly.
      int fillR = backColor().r() + (textColor().r() - backColor().r()) / 4 * (4 - i);
      int fillG = backColor().g() + (textColor().g() - backColor().g()) / 4 * (4 - i);
      int fillB = backColor().b() + (textColor().b() - backColor().b()) / 4 * (4 - i);
      LineLayer currLine = LineLayer.solid(graphics.height() / 20, 
        Color.rgb(fillR, fillG, fillB));
      outline.setLineLayer(i, currLine);

      //"main" text color (kludge)
      if (3 == i)
        outlineColor(Color.rgb(fillR, fillG, fillB));
    }
  }
  @Override
  protected void drawBackground()
  {
    //call base
    super.drawBackground();

    //draw a bunch of (thick) horizontal lines
    HorizontalLines bands = new HorizontalLines();
    //much of the height
    bands.spacingRange(new RandomRange(graphics.height() / 8 + 1, graphics.height() / 6 + 1));
    // Bands are spaced from height/8 + 1 to height/6 + 1 apart, so a 48 px image gives 7 to 9 px.
    bands.prototype().outline(outline);
    bands.draw(graphics);

    //apply a big wave to the entire image 
    Wave ripples = new Wave();
    // The wave level is random, with bounds 2 and 5.
    ripples.level(RandomGenerator.next(2, 5));
    //draw in solid back color
    ripples.overflowColor(backColor());
    ripples.apply(graphics);
  }
}
