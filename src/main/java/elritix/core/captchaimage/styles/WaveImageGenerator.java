package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;
import elritix.infrastructure.drawing._2d.effects.generators.Wave;
import elritix.infrastructure.drawing._2d.formulaic.HorizontalLines;
import elritix.infrastructure.drawing._2d.random.RandomCircles;
import elritix.infrastructure.drawing._2d.random.RandomDots;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.math.RandomGenerator;
import elritix.infrastructure.math.RandomRange;

/**
 * Style with a wave on top of the image. The image contains horizontal lines, random dots and circles.
 */
public class WaveImageGenerator extends ImageGenerator implements IImageGenerator {

    @Override
    protected void initGlyphTransform() {
        // For a 60-pixel image, glyphs grow up to 110% in height and move up by 3 pixels.
        super.initGlyphTransform();

        // Slightly enlarge glyphs.
        transform.scaling().yScalingPercentageRange(new RandomRange(100, 110));

        // Shift letter glyphs to stay inside the image.
        transform.translation().yOffset(-graphics.height() / 20);
    }

    @Override
    protected void drawEffects() {
        super.drawEffects();

        // Draw an outline of random width, up to a fifth of the image height.

        int lineWidth = RandomGenerator.next(1, graphics.height() / 5);

        // The outline is drawn on the image border. Its width lies between 1 and height/5, e.g. up
        // to 12 for a 60-pixel image.
        Rectangle rectangle = graphics.bounds();
        rectangle.outline(LineStyle.single(LineLayer.solid(lineWidth, textColor())));
        rectangle.draw(graphics);

        // Draw parallel highly-spaced horizontal lines.

        HorizontalLines horizontalLines = new HorizontalLines();
        // Spacing is a fifth to a quarter of the height, e.g. 12 to 15 pixels at 60.
        horizontalLines.spacingRange(new RandomRange(graphics.height() / 5, graphics.height() / 4));
        horizontalLines.prototype().outline(LineStyle.single(LineLayer.solid(1, textColor())));
        horizontalLines.draw(graphics);

        // Draw some random dots.

        RandomDots randomDots = new RandomDots();
        randomDots.prototype().fillColor(textColor());
        randomDots.surfacePercentage(3);
        randomDots.drawFast(graphics);

        // Draw some random circles.

        RandomCircles randomCircles = new RandomCircles();
        randomCircles.prototype().fillColor(textColor());
        // Circle radius lies between 1 and height/12, e.g. up to 5 at 60 pixels.
        randomCircles.prototype().radiusRange(new RandomRange(1, graphics.height() / 12));
        randomCircles.surfacePercentage(5);
        randomCircles.drawFast(graphics);

        // Apply wave to the current image.

        Wave wave = new Wave();
        // The wave runs last, so it bends the border, lines, dots and circles drawn above.
        wave.level(RandomGenerator.next(2, 4));
        wave.overflowColor(textColor());
        wave.apply(graphics);
    }
}
