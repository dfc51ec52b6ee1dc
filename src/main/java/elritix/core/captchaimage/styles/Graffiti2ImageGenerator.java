/*
 * Reuses the Graffiti style but drops the text color and draws the glyphs with a thin 2-pixel
 * outline in a dark primary color. The inherited coin decides the channel. initColors replaces the
 * parent's text color with an outline color, and fillColor follows that outline color. As a
 * result, the dots that the inherited drawBackground scatters match the glyph outline.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.math.RandomRange;

/**
 * ElriTix CAPTCHA image generator. Draws the text as a thin outline
 * in one random primary color, with dots of the same color scattered
 * on the background.
 */
public class Graffiti2ImageGenerator
    extends GraffitiImageGenerator
    implements IImageGenerator
{
    @Override
    protected void initColors() {
        super.initColors();

        // Clears the text color that super.initColors just picked. The outline color set below
        // replaces it.
        textColor( null );

        // The coin is inherited and fixed per instance, so the same channel is chosen here and
        // again in overrideColors.
        switch ( coin ) {
            case 0:
                outlineColor( Color.betweenRgb( 80, 0, 0 ).andRgb( 155, 0, 0 ) );
                break;
            case 1:
                outlineColor( Color.betweenRgb( 0, 80, 0 ).andRgb( 0, 155, 0 ) );
                break;
            case 2:
                outlineColor( Color.betweenRgb( 0, 0, 80 ).andRgb( 0, 0, 155 ) );
                break;
        }

        // Keeps the inherited background dots in the same color as the outline.
        fillColor( outlineColor() );
    }

    @Override
    protected void overrideColors() {
        if ( customLightColor != null ) {
            backColor( customLightColor );
        }

        if ( customDarkColor != null ) {
            switch ( coin )
            {
            case 0:
                outlineColor( Color.randomizedR( customDarkColor, 70 ) );
                break;
            case 1:
                outlineColor( Color.randomizedG( customDarkColor, 70 ) );
                break;
            case 2:
                outlineColor( Color.randomizedB( customDarkColor, 70 ) );
                break;
            }

            // Re-syncs the dot color after the outline color changes, just as initColors does.
            fillColor( outlineColor() );
        }
    }

    @Override
    protected void initTextRenderer() {
        super.initTextRenderer();

        // Replaces the double outline that super.initTextRenderer built from the now-null text
        // color with a single 2-pixel line.
        textRenderer().prototype().outline( LineStyle.single( LineLayer.solid( 2, outlineColor() ) ) );
    }

    @Override
    protected void initGlyphTransform() {
        super.initGlyphTransform();
        // Overrides the parent's 105 to 110 horizontal stretch with a wider 115 to 120.
        transform.scaling().xScalingPercentageRange( new RandomRange( 115, 120 ) );
    }

}
