/*
 * Draws the text twice in the same renderer to give a glowing look. The first pass fills and
 * thickly outlines the glyphs in the text color, and a Halo effect then blurs the whole image. The
 * trademark is added next, and a second pass draws the plain glyphs in the background color on
 * top. drawEffects then scatters dots and outlined circles, limited to the text renderer's bounds.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.effects.generators.Halo;
import elritix.infrastructure.drawing._2d.random.RandomCircles;
import elritix.infrastructure.drawing._2d.random.RandomDots;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.math.RandomRange;

/**
 * ElriTix CAPTCHA image generator. Draws the text in the background
 * color over a thick glowing halo of the text color, with dots and
 * circles scattered over the text.
 */
public class HaloImageGenerator
    extends ImageGenerator
    implements IImageGenerator
{
    @Override
    protected void initColors() {
        super.initColors();

        textColor( Color.rgb( 200, 210, 225 ) );
        backColor( Color.rgb( 0,   0,   0   ) );
    }

    @Override
    protected void overrideColors() {
        if ( customLightColor != null ) {
            textColor( customLightColor );
        }

        if ( customDarkColor != null ) {
            backColor( customDarkColor );
        }
    }

    /**
     * The halo is applied between the two passes. This way it softens only the thick background
     * glyphs, while the foreground glyphs drawn afterwards stay sharp.
     */
    @Override
    protected void drawText() {
        drawBackgroundText();
        drawForegroundText();
    }

    protected void drawBackgroundText() {
        textRenderer().prototype().fillColor( textColor() );
        // An outline height/7 wide, for example 10 pixels at height 70, thickens each glyph so the
        // halo has a wide shape to spread.
        textRenderer().prototype().outline( LineStyle.single( LineLayer.solid(
            graphics.height()/7, textColor() ) ) );
        textRenderer().draw( graphics );

        Halo halo = new Halo();
        halo.level( 1 );
        halo.apply( graphics );

        super.addTrademark();
    }

    protected void drawForegroundText() {
        // The outline is cleared because the prototype still carries the thick outline from the
        // background pass. Without clearing it, the foreground glyphs would be buried.
        textRenderer().prototype().fillColor( backColor() );
        textRenderer().prototype().outline( null );
        textRenderer().draw( graphics );
    }

    @Override
    protected void drawEffects() {
        super.drawEffects();

        RandomDots dots;
        dots = new RandomDots();
        dots.bounds( textRenderer().bounds() );
        dots.prototype().fillColor( backColor() );
        dots.surfacePercentage( 1 );
        dots.drawFast( graphics );

        RandomCircles circles;
        circles = new RandomCircles();
        circles.bounds( textRenderer().bounds() );
        // Circle radii range from 1 to height/10, for example 1 to 6 at height 60.
        circles.prototype().radiusRange( new RandomRange( 1, graphics.height()/10 ) );
        circles.prototype().fillColor( textColor() );
        // Each circle gets a 2-pixel rim in a darkened text color, so it stands apart from the
        // glowing glyphs.
        circles.prototype().outline( LineStyle.single( LineLayer.solid( 2, Color.darkened( textColor(), 50 ) ) ) );
        circles.surfacePercentage( 2 );
        circles.drawFast( graphics );
    }

}
