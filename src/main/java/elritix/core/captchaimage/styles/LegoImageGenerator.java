/*
 * Builds the image from rotated rectangles like toy bricks. Light bricks cover the background, and
 * dark bricks are packed into the text bounds. The two brick colors are kept in the shared colors
 * map under their own keys, alongside the base text and background colors. initTextRenderer also
 * sets the glyph scaling, so the order of the init steps decides the final glyph size.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.random.RandomRectangles;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.math.RandomRange;

/**
 * ElriTix CAPTCHA image generator. Draws the text out of bricks,
 * scattered around on a very light background.
 */
public class LegoImageGenerator
    extends ImageGenerator
    implements IImageGenerator
{
    protected Color brickColor() {
        return colors.getColor( "brickColor" );
    }

    protected void brickColor( Color color ) {
        colors.setColor( "brickColor", color );
    }

    protected Color lightBrickColor() {
        return colors.getColor( "lightBrickColor" );
    }

    protected void lightBrickColor( Color color ) {
        colors.setColor( "lightBrickColor", color );
    }

    @Override
    protected void initColors() {
        super.initColors();
        backColor( Color.rgb( 255, 255, 255 ) );
        brickColor( Color.betweenRgb( 0, 0, 0 ).andRgb( 230, 230, 230 ) );
        lightBrickColor( Color.betweenRgb( 200, 200, 200 ).andRgb( 255, 255, 255 ) );
        textColor( Color.betweenRgb( 100, 100, 100 ).andRgb( 200, 200, 200 ) );
    }

    @Override
    protected void overrideColors() {
        if ( customLightColor != null ) {
            backColor( customLightColor );
        }

        if ( customDarkColor != null ) {
            // Custom dark bricks are varied by 100 around the given color.
            brickColor( Color.randomized( customDarkColor, 100 ) );

            // The light brick color is the median of the background and the custom dark color,
            // desaturated by 0.8 and lightened by 1.3. It depends on backColor, so the custom
            // light color must already be applied by the branch above.
            lightBrickColor( Color.randomized(
                Color.lightened(
                    Color.saturationAdjusted(
                        Color.median( backColor(), customDarkColor ), 0.8f ), 1.3f ), 50 ) );
        }
    }

    @Override
    protected void initTextRenderer() {
        super.initTextRenderer();

        // The outline width is height/20 with a floor of 2, so height 30 gives 2 and height 100
        // gives 5.
        textRenderer().prototype().outline( LineStyle.single( LineLayer.solid(
            Math.max( 2, graphics.height() / 20 ), textColor() ) ) );

        // The glyph scaling is set here after super.initTextRenderer, enlarging glyphs by 0 to 10
        // percent on each axis.
        transform.scaling().yScalingPercentageRange( new RandomRange( 100, 110 ) );
        transform.scaling().xScalingPercentageRange( new RandomRange( 100, 110 ) );
    }

    @Override
    protected void drawBackground() {
        super.drawBackground();

        RandomRectangles rectangles;
        rectangles = new RandomRectangles();
        rectangles.prototype().fillColor( lightBrickColor() );
        rectangles.prototype().transform().rotation().angleRange( new RandomRange( -20, 20 ) );
        rectangles.scalingPercentage( 15 );
        // A 100 percent surface aims to cover the whole background with light bricks.
        rectangles.surfacePercentage( 100 );
        rectangles.drawFast( graphics );
    }

    @Override
    protected void drawEffects() {
        super.drawEffects();

        RandomRectangles rectangles;
        rectangles = new RandomRectangles();
        // Unlike the background pass, this pass is limited to the text bounds. It is drawn at 200
        // percent of that surface and also receives the text renderer itself.
        rectangles.bounds( textRenderer().bounds() );
        rectangles.prototype().fillColor( brickColor() );
        rectangles.prototype().transform().rotation().angleRange( new RandomRange( -20, 20 ) );
        rectangles.scalingPercentage( 13 );
        rectangles.surfacePercentage( 200 );
        rectangles.drawFast( graphics, textRenderer() );
    }

}
