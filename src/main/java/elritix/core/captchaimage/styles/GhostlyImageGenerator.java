/*
 * Builds a CAPTCHA style in which the text is filled with the background color and edged by a
 * layered outline stepping from the text color toward the background color. initColors picks a
 * light text color and sets the background to its complement, and overrideColors swaps in custom
 * colors when they are set. initTextRenderer then turns the two colors into the outline field, and
 * drawBackground reads that same field to outline the random circles. Because of this, the colors
 * must be final before initGradientOutline runs, and the outline must exist before the background
 * is drawn.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.random.RandomCircles;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;

/**
 * ElriTix CAPTCHA image generator. Fills the text with the background
 * color, surrounds it with a gradient outline fading from the text color
 * into the background color, and covers the background with circles
 * drawn with the same outline.
 */
public class GhostlyImageGenerator
    extends ImageGenerator
    implements IImageGenerator
{
    @Override
    protected void initColors() {
        super.initColors();
        textColor( Color.betweenRgb( 200, 200, 200 ).andRgb( 250, 250, 250 ).frozen() );
        backColor( textColor().complement() );
    }

    @Override
    protected void overrideColors() {
        if ( customLightColor != null ) {
            textColor( Color.randomized( customLightColor, 50 ).frozen() );
        }

        if ( customDarkColor != null ) {
            backColor( customDarkColor );
        }
    }

    @Override
    protected void initTextRenderer() {
        super.initTextRenderer();

        initGradientOutline();

        textRenderer().prototype().outline( outline );
        textRenderer().prototype().fillColor( backColor() );
    }

    protected LineStyle outline;

    /**
     * Builds one solid 1-pixel layer per 5 pixels of image height. Layer 0 lies nearest the text
     * color and each later layer moves one step toward the background color. The step is (text -
     * back) / layers, truncated before it is multiplied. For example, with height 50 there are 10
     * layers; with text red 230 and back red 30 the step is 20, so layer 0 gets red 230 and layer
     * 9 gets red 50. A height under 5 gives zero layers and an empty outline.
     */
    protected void initGradientOutline() {
        outline = new LineStyle();

        int layers = graphics.height() / 5;
        for ( int layer = 0; layer < layers; layer++ ) {
            int red   = backColor().r() + ( textColor().r() - backColor().r() ) / layers * ( layers - layer );
            int green = backColor().g() + ( textColor().g() - backColor().g() ) / layers * ( layers - layer );
            int blue  = backColor().b() + ( textColor().b() - backColor().b() ) / layers * ( layers - layer );
            outline.setLineLayer( layer, LineLayer.solid( 1, Color.rgb( red, green, blue ) ) );
        }
    }

    @Override
    protected void drawBackground() {
        super.drawBackground();

        RandomCircles circles;
        circles = new RandomCircles();
        // A null fill leaves only the gradient outline, so each circle shows as a hollow ring.
        circles.prototype().fillColor( null );
        circles.prototype().outline( outline );
        circles.prototype().radius( graphics.height() / 7 );
        circles.surfacePercentage( 20 );
        circles.draw( graphics );
    }

}
