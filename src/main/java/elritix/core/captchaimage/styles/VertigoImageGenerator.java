/*
 * Styles a CAPTCHA image with a light gray-to-white background and darker text, then covers it
 * with two sets of vertical lines in the text color and finally concentric circles in the
 * background color. Colors are set first and may be replaced by custom light and dark colors.
 * initTextRenderer and drawEffects read the colors back through textColor() and backColor(), so
 * the outlines and lines use whichever colors were last set. Every stroke width and spacing scales
 * with the image height.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.atomic.Point;
import elritix.infrastructure.drawing._2d.formulaic.ConcentricCircles;
import elritix.infrastructure.drawing._2d.formulaic.VerticalLines;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.math.RandomRange;

/**
 * CAPTCHA image style with letters inside a pattern of vertical lines on two levels and concentric circles.
 */
public class VertigoImageGenerator extends ImageGenerator implements IImageGenerator {

    @Override
    protected void initColors() {
        super.initColors();

        backColor(Color.betweenRgb(175, 175, 175).andRgb(255, 255, 255).frozen());
        textColor(Color.betweenRgb(35, 35, 35).andRgb(135, 135, 135));
        // The outline takes the text color, so the letter outline blends with the letter fill
        // instead of edging it.
        outlineColor(textColor());
    }

    @Override
    protected void overrideColors() {
        if (customLightColor != null) {
            backColor(Color.randomized(customLightColor, 50).frozen());
        }

        if (customDarkColor != null) {
            textColor(Color.randomized(customDarkColor, 100));
            // The outline is set again here because it was taken from the text color before the
            // custom dark color replaced it.
            outlineColor(textColor());
        }
    }

    @Override
    protected void initTextRenderer() {
        // The letter outline width is height/30 but at least 1, e.g. 1 for a 25-pixel-high image
        // and 2 for a 60-pixel one.
        super.initTextRenderer();

        // Initialize renderer.
        textRenderer().prototype().outline(LineStyle.single(LineLayer.solid(Math.max(1, graphics.height() / 30),
                textColor())));
    }

    @Override
    protected void drawEffects() {
        super.drawEffects();

        // Draw vertical lines on two levels.

        VerticalLines verticalLines = new VerticalLines();
        // The gap between lines is drawn from half to one and a half image heights, e.g. 30 to 90
        // pixels for a 60-pixel image.
        verticalLines.spacingRange(new RandomRange(graphics.height() / 2, 3 * graphics.height() / 2));
        verticalLines.prototype().transform().rotation().angleRange(new RandomRange(-10, 10));
        verticalLines.prototype().transform().scaling().xScalingPercentageRange(new RandomRange(100, 120));
        verticalLines.prototype().transform().scaling().yScalingPercentageRange(new RandomRange(80, 100));
        // The stroke is height/15 wide, e.g. 4 pixels at height 60.
        verticalLines.prototype().outline(LineStyle.single(LineLayer.solid(graphics.height() / 15, textColor())));
        verticalLines.draw(graphics);

        // Draw a second level of more strongly rotated vertical lines.

        VerticalLines rotatedLines = new VerticalLines();
        rotatedLines.spacingRange(new RandomRange(graphics.height() / 2, 3 * graphics.height() / 2));
        // This set has a wider angle range than the first and no scaling, so its lines cross the
        // first set at steeper angles.
        rotatedLines.prototype().transform().rotation().angleRange(new RandomRange(-30, 30));
        rotatedLines.prototype().outline(LineStyle.single(LineLayer.solid(graphics.height() / 20, textColor())));
        rotatedLines.draw(graphics);

        // Finally, superimpose concentric circles on the two levels.

        ConcentricCircles concentricCircles = new ConcentricCircles();
        // The circles use the background color, so they cut light rings through the lines drawn
        // before them.
        concentricCircles.prototype().outline(LineStyle.single(LineLayer.solid(Math.max(1, graphics.height() / 30),
                backColor())));
        concentricCircles.prototype().center(new Point(graphics.bounds()).frozen());
        // Moves the center one image height down from the point taken from the bounds.
        concentricCircles.prototype().center().y(concentricCircles.prototype().center().y() + graphics.height());
        // Spacing is the stroke width plus 2, e.g. height 60 gives 2-pixel rings placed 4 pixels
        // apart.
        concentricCircles.spacing(Math.max(1, graphics.height() / 30) + 2);
        concentricCircles.drawFast(graphics);
    }
}
