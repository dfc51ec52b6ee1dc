/*
 * Hides the text among decoy glyphs made from the same text and fonts. These are rotated up to 30
 * degrees and warped, and placed within the real text's bounds. A single noiseGlyphs instance is
 * configured in initTextRenderer and then drawn three times. Two passes come before the text, one
 * dark and one light, and one comes after it. Its prototype fill color is changed between passes,
 * so the last pass inherits whatever color the previous one left.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.random.RandomGlyphs;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.transform.Transform;
import elritix.infrastructure.math.RandomRange;

/**
 * ElriTix CAPTCHA image generator. Scatters rotated and warped glyphs
 * of the text behind and over it on a light background.
 */
public class MassImageGenerator
    extends ImageGenerator
    implements IImageGenerator
{
    protected Color letterColor() {
        return colors.getColor( "letterColor" );
    }

    protected void letterColor( Color color ) {
        colors.setColor( "letterColor", color );
    }

    @Override
    protected void initColors() {
        super.initColors();

        backColor( Color.rgb( 255, 255, 220 ) );
        textColor( Color.betweenRgb( 0, 0, 0 ).andRgb( 150, 150, 150 ) );
        letterColor( Color.betweenRgb( 170, 170, 170 ).andRgb( 250, 250, 250 ) );
    }

    @Override
    protected void overrideColors() {
        if ( customLightColor != null ) {
            backColor( customLightColor );
        }

        if ( customDarkColor != null ) {
            // The text color and the decoy letter color both follow the custom dark color. The
            // letters are lightened by 1.5 and half-desaturated so they stay paler than the text.
            textColor( Color.randomized( customDarkColor, 75 ) );

            letterColor( Color.randomized(
                Color.saturationAdjusted(
                    Color.lightened( customDarkColor, 1.5f ), 0.5f ), 75 ) );
        }
    }

    @Override
    protected void initTextRenderer() {
        super.initTextRenderer();

        // Runs after super.initTextRenderer because the decoys take the renderer's bounds and the
        // same fonts and text.
        noiseGlyphs.setFonts( fonts );
        noiseGlyphs.getPrototype().fillColor( letterColor() );
        noiseGlyphs.setText( text );
        noiseGlyphs.bounds( textRenderer().bounds() );
        // A fresh Transform gives the decoys their own rotation and warp, separate from any
        // transform the real glyphs use.
        noiseGlyphs.getPrototype().transform( new Transform() );
        noiseGlyphs.getPrototype().transform().rotation().angleRange( new RandomRange( -30, 30 ) );
        noiseGlyphs.getPrototype().transform().warp().warpPercentageRange( new RandomRange( 5, 20 ) );
    }

    protected RandomGlyphs noiseGlyphs = new RandomGlyphs();

    @Override
    protected void drawBackground() {
        super.drawBackground();

        // The first pass uses the text color at 12 percent, so some decoys are as dark as the real
        // text.
        noiseGlyphs.getPrototype().fillColor( textColor() );
        noiseGlyphs.surfacePercentage( 12 );
        noiseGlyphs.draw( graphics );

        // The second, denser pass at 40 percent uses the paler letter color over the dark decoys.
        noiseGlyphs.getPrototype().fillColor( letterColor() );
        noiseGlyphs.surfacePercentage( 40 );
        noiseGlyphs.draw( graphics );
    }

    @Override
    protected void drawEffects() {
        super.drawEffects();

        // No fill is set here, so these decoys are drawn over the text in the letter color left by
        // drawBackground's last pass.
        noiseGlyphs.surfacePercentage( 12 );
        noiseGlyphs.draw( graphics );
    }

}
