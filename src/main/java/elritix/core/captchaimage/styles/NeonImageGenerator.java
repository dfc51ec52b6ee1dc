package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.effects.generators.Fuzz;
import elritix.infrastructure.drawing._2d.random.RandomLines;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.math.RandomRange;

/** .<summary>An image generator which renders the Neon 1 style.</summary> */
public class NeonImageGenerator extends ImageGenerator
  implements IImageGenerator 
{
  @Override
  protected void initColors()
  {
    super.initColors();

    backColor(Color.rgb(0, 0, 0));
    
    //bright foreground color (fancy it up a bit)
    int r = 150, g = 155, b = 100;
    // The text color falls between (150, 155, 100) and white, which keeps it bright against the
    // black back.
    textColor(Color.betweenRgb(r, g, b) .andRgb(255, 255, 255) .frozen());
  }
  @Override
  protected void overrideColors()
  {
    if (customLightColor != null)
      textColor(customLightColor);

    if (customDarkColor != null)
      backColor(customDarkColor);
  }

  @Override
  protected void initTextRenderer()
  {
    super.initTextRenderer();

    //use a thick, bright outline for the glyphs
    textRenderer().prototype().fillColor(backColor());
    // Glyphs are filled in back color, so only this text-color outline shows them; height/20 gives
    // 0 for images under 20 px tall.
    LineLayer thickOutline = LineLayer.solid(graphics.height() / 20, textColor());
    textRenderer().prototype().outline(LineStyle.single(thickOutline));
  }
  @Override
  protected void drawBackground()
  {
    //paints the background dark - call base
    super.drawBackground();

    //draw lines from one side to another
    RandomLines lines = new RandomLines();
    lines.prototype().outline(LineStyle.single(
      LineLayer.solid(graphics.height() / 15, textColor())));
    // Each line is tilted by a random angle from -5 to +5.
    lines.prototype().transform().rotation().angle(new RandomRange(-5, +5) .frozen());
    lines.surfacePercentage(10);
    lines.draw(graphics);
  }
  @Override
  protected void drawEffects()
  {
    super.drawEffects();

    //fuzz the entire image horizontally
    Fuzz fuzz = new Fuzz();
    // Fuzz is horizontal only, at level 1.
    fuzz.horizontal(true);
    fuzz.vertical(false);
    fuzz.level(1);
    fuzz.apply(graphics);
  }
}
