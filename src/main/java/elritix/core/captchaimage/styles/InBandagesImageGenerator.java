/*
 * Draws dark grey text with a double outline and crosses it with horizontal lines in the same
 * double style, so lines and glyphs look alike. The background color is the complement of the text
 * color. Small rectangles in the background color are then dropped over everything to break up
 * both the lines and the glyphs.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.formulaic.HorizontalLines;
import elritix.infrastructure.drawing._2d.random.RandomRectangles;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.math.RandomRange;

/**
 * ElriTix CAPTCHA image generator. Draws doubly outlined text crossed by
 * horizontal doubly outlined lines, with small rectangles in the background
 * color scattered over it.
 */
public class InBandagesImageGenerator
    extends ImageGenerator
    implements IImageGenerator
{
    @Override
    protected void initColors() {
        super.initColors();

        textColor( Color.betweenRgb( 0, 0, 0 ).andRgb( 100, 100, 100 ) );
        backColor( textColor().complement().frozen() );
    }

    @Override
    protected void initTextRenderer() {
        super.initTextRenderer();

        // Each layer is height/20 wide, for example 3 pixels at height 60. The background-colored
        // layer separates the text-colored one from neighboring strokes.
        textRenderer().prototype().outline( LineStyle.doubleLine(
            LineLayer.solid( graphics.height() / 20, backColor() ),
            LineLayer.solid( graphics.height() / 20, textColor() )
        ) );
    }

    @Override
    protected void drawEffects() {
        super.drawEffects();

        HorizontalLines lines = new HorizontalLines();
        // Line spacing is a random range from a third to a half of the height, for example 20 to
        // 30 pixels at height 60.
        lines.spacingRange( new RandomRange( graphics.height() / 3, graphics.height() / 2 ) );
        lines.prototype().outline( LineStyle.doubleLine(
            LineLayer.solid( graphics.height() / 20, backColor() ),
            LineLayer.solid( graphics.height() / 20, textColor() )
        ) );
        lines.draw( graphics );

        // Drawn after the lines, so the background-colored rectangles cut gaps into both the lines
        // and the text.
        RandomRectangles rectangles = new RandomRectangles();
        rectangles.prototype().fillColor( backColor() );
        rectangles.scalingPercentage( 5 );
        rectangles.surfacePercentage( 10 );
        rectangles.drawFast( graphics );
    }

}
