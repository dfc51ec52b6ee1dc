/*
 * Draws a CAPTCHA whose text has a double outline in one dark primary color and whose background
 * is dotted in that same color. The coin field picks red, green or blue once per instance, and
 * both initColors and overrideColors switch on it, so custom colors stay on the chosen channel.
 * The fill color is kept in the shared colors map under "fillColor" and is re-copied from the text
 * color whenever the text color changes. drawBackground reads it for the dots.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.random.RandomDots;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.math.RandomGenerator;
import elritix.infrastructure.math.RandomRange;

/**
 * ElriTix CAPTCHA image generator. Draws the text with a double outline
 * in one random primary color on a white background sprinkled with dots.
 */
public class GraffitiImageGenerator
    extends ImageGenerator
    implements IImageGenerator
{
    /**
     * Reads the dot color from the shared colors map. It holds whatever fillColor(Color) last
     * stored.
     */
    protected Color fillColor() {
        return colors.getColor( "fillColor" );
    }

    protected void fillColor( Color color ) {
        colors.setColor( "fillColor", color );
    }

    @Override
    protected void initColors() {
        super.initColors();

        // Case 0 keeps only red between 80 and 155, case 1 keeps only green and case 2 keeps only
        // blue. The other channels stay at 0.
        switch ( coin ) {
            case 0:
                textColor( Color.betweenRgb( 80, 0, 0 ).andRgb( 155, 0, 0 ).frozen() );
                break;
            case 1:
                textColor( Color.betweenRgb( 0, 80, 0 ).andRgb( 0, 155, 0 ).frozen() );
                break;
            case 2:
                textColor( Color.betweenRgb( 0, 0, 80 ).andRgb( 0, 0, 155 ).frozen() );
                break;
        }

        // The dots copy the text color, so they share its channel.
        fillColor( textColor() );
        backColor( Color.rgb( 255, 255, 255 ) );
    }

    @Override
    protected void overrideColors() {
        if ( customLightColor != null ) {
            backColor( customLightColor );
        }

        // A custom dark color is varied through the R, G or B variant that matches the coin. This
        // stays consistent with the channel picked in initColors.
        if ( customDarkColor != null ) {
            switch ( coin )
            {
            case 0:
                textColor( Color.randomizedR( customDarkColor, 70 ).frozen() );
                break;
            case 1:
                textColor( Color.randomizedG( customDarkColor, 70 ).frozen() );
                break;
            case 2:
                textColor( Color.randomizedB( customDarkColor, 70 ).frozen() );
                break;
            }

            fillColor( textColor() );
        }
    }

    @Override
    protected void initTextRenderer() {
        super.initTextRenderer();

        // Both layers are height/15 pixels wide, so an image 60 pixels high gets two 4-pixel
        // layers. The first is in the background color and the second in the text color.
        textRenderer().prototype().outline( LineStyle.doubleLine(
            LineLayer.solid( graphics.height() / 15 , backColor() ),
            LineLayer.solid( graphics.height() / 15 , textColor() ) ) );
    }

    @Override
    protected void initGlyphTransform() {
        super.initGlyphTransform();
        transform.scaling().xScalingPercentageRange( new RandomRange( 105, 110 ) );
    }

    @Override
    protected void drawBackground() {
        super.drawBackground();

        RandomDots dots;
        dots = new RandomDots();
        dots.prototype().fillColor( fillColor() );
        // Dots cover 2 percent of the surface. drawFast is used rather than draw.
        dots.surfacePercentage( 2 );
        dots.drawFast( graphics );
    }

    /**
     * Chosen once when the object is built, and read by every color switch in this class and its
     * subclasses.
     */
    protected int coin = RandomGenerator.next( 0, 3 );

}
