/*
 * Draws the text with a light outline, waves the image, and then lays straight horizontal and
 * vertical bars over it like a cage. The outline color is derived from the text color and is
 * recomputed in overrideColors whenever a custom dark color replaces the text color. customInit
 * builds the bars field from the final colors, and drawEffects reads it. The bars are drawn after
 * the wave, so they stay straight while the text beneath is distorted.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.effects.generators.Wave;
import elritix.infrastructure.drawing._2d.formulaic.HorizontalLines;
import elritix.infrastructure.drawing._2d.formulaic.VerticalLines;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.math.RandomRange;

/**
 * ElriTix CAPTCHA image generator. Draws the text on the background,
 * crisscrossed horizontally and vertically by thick bars to resemble jail cells.
 */
public class JailImageGenerator
    extends ImageGenerator
    implements IImageGenerator
{
    @Override
    protected void initColors() {
        super.initColors();
        // Lightens the text color inherited from super.initColors by a factor of 1.8.
        outlineColor( Color.lightened( textColor(), 1.8f ) );
    }

    @Override
    protected void overrideColors() {
        if ( customLightColor != null ) {
            backColor( customLightColor );
        }

        if ( customDarkColor != null ) {
            textColor( customDarkColor );
            // Recomputed here because it depends on the text color that was just replaced.
            outlineColor( Color.lightened( textColor(), 1.8f ) );
        }
    }

    @Override
    protected void initTextRenderer() {
        super.initTextRenderer();

        textRenderer().prototype().outline( LineStyle.single( LineLayer.solid(
            graphics.height() / 20, outlineColor() ) ) );
    }

    @Override
    protected void customInit() {
        // Each bar layer is height/15 - 1 wide, clamped to at least 1. Height 60 gives 3 pixels,
        // and height 20 gives 0, which the clamp raises to 1.
        bars = LineStyle.doubleLine(
            LineLayer.solid( Math.max( graphics.height()/15 - 1, 1 ), textColor() ),
            LineLayer.solid( Math.max( graphics.height()/15 - 1, 1 ), backColor() ) );
    }

    protected LineStyle bars;

    @Override
    protected void drawEffects() {
        super.drawEffects();

        // Waving before the bars are drawn leaves the bars unwarped.
        Wave wave = new Wave();
        wave.level( 1 );
        wave.apply( graphics );

        HorizontalLines horizontalLines = new HorizontalLines();
        // The +1 keeps the spacing at least 1 on tiny images. At height 72 the horizontal spacing
        // is 28 to 33 pixels.
        horizontalLines.spacingRange( new RandomRange( 3 * graphics.height() / 8 + 1, 4 * graphics.height() / 9 + 1 ) );
        horizontalLines.prototype().outline( bars );
        horizontalLines.draw( graphics );

        VerticalLines verticalLines = new VerticalLines();
        // At height 72 the vertical spacing is 37 to 42 pixels, which is wider than the horizontal
        // spacing.
        verticalLines.spacingRange( new RandomRange( 3 * graphics.height() / 6 + 1, 4 * graphics.height() / 7 + 1 ) );
        verticalLines.prototype().outline( bars );
        verticalLines.draw( graphics );
    }

}
