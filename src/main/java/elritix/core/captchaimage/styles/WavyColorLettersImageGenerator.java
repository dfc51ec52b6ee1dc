/*
 * Styles a CAPTCHA image whose letters are outlined in a dark gray, set over a background derived
 * from that color's complement. It then draws widely spaced double-stroke concentric circles and
 * bends the image with a wave. The text color is cleared, so the letters and circles take their
 * look from the outline color. Custom dark and light colors replace the outline and background
 * colors.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.atomic.Point;
import elritix.infrastructure.drawing._2d.effects.generators.Wave;
import elritix.infrastructure.drawing._2d.formulaic.ConcentricCircles;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;

/**
 * CAPTCHA image style with outlined letters, concentric circles and a wave effect.
 */
public class WavyColorLettersImageGenerator extends ImageGenerator implements IImageGenerator {

    @Override
    protected void initColors() {
        super.initColors();

        // Define colors

        outlineColor(Color.betweenRgb(0, 0 , 0).andRgb(100, 100, 100));
        // The background is derived from the complement of the outline color, so it follows
        // whatever outline color was chosen.
        backColor(outlineColor().complement().frozen());
        textColor(null); // Use different coloring technique in this style.
    }

    @Override
    protected void overrideColors() {
        if (customLightColor != null) {
            backColor(Color.randomized(customLightColor, 50).frozen());
        }

        if (customDarkColor != null) {
            outlineColor(Color.randomized(customDarkColor, 100));
        }
    }

    @Override
    protected void initTextRenderer() {
        // The outline width is height/30 plus 1, so it is never below 1; height 60 gives 3.
        super.initTextRenderer();

        textRenderer().prototype().outline(LineStyle.single(LineLayer.solid((graphics.height() / 30 + 1),
                outlineColor())));
    }

    @Override
    protected void drawEffects() {
        super.drawEffects();

        // Draw bold concentric circles, magnified.

        ConcentricCircles concentricCircles = new ConcentricCircles();
        // Both layers of the double line share a width of height/55 + 1 and the outline color;
        // height 60 gives 2.
        concentricCircles.prototype().outline(LineStyle.doubleLine(LineLayer.solid(graphics.height() / 55 + 1, outlineColor()),
                LineLayer.solid(graphics.height() / 55 + 1, outlineColor())));
        concentricCircles.prototype().center(new Point(graphics.bounds()));
        // Moves the center two image heights down from the point taken from the bounds.
        concentricCircles.prototype().center().y(concentricCircles.prototype().center().y() + 2 * graphics.height());
        // The rings are half an image height apart, e.g. 30 pixels at height 60.
        concentricCircles.spacing(graphics.height() / 2);
        concentricCircles.draw(graphics);

        // Apply wavy effect.

        Wave wave = new Wave();
        // The wave runs after the circles, so it distorts them along with everything drawn before.
        wave.level(3);
        wave.apply(graphics);
    }
}
