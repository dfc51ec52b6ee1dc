/*
 * Draws text filled with the background color over a thick orange glow on a black background, then
 * waves the whole image. drawText runs the background pass, adds the trademark and then runs the
 * foreground pass, all on the same text renderer. Its prototype's fill and outline are swapped
 * between passes. drawEffects does not call the superclass, so the wave is the only effect.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.effects.generators.Halo;
import elritix.infrastructure.drawing._2d.effects.generators.Wave;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;

/**
 * ElriTix CAPTCHA image generator. Draws the text filled with the
 * background color over a thick orange halo on a black background,
 * then waves the whole image.
 */
public class MeltingHeatImageGenerator
    extends ImageGenerator
    implements IImageGenerator
{
    @Override
    protected void initColors() {
        super.initColors();

        textColor( Color.betweenRgb( 255, 100, 0 ).andRgb( 255, 150, 0 ) );
        backColor( Color.rgb( 0, 0, 0 ) );
    }

    @Override
    protected void overrideColors() {
        if ( customLightColor != null ) {
            // A custom light color is varied through randomizedR by 50 rather than used as given.
            textColor( Color.randomizedR( customLightColor, 50 ) );
        }

        if ( customDarkColor != null ) {
            backColor( customDarkColor );
        }
    }

    @Override
    protected void drawText() {
        drawBackgroundText();
        // The trademark is added after the halo and before the foreground text, so the halo does
        // not blur it.
        super.addTrademark();
        drawForegroundText();
    }

    protected void drawBackgroundText() {
        textRenderer().prototype().fillColor( textColor() );

        // Both layers are height/12 in the text color, for example 5 pixels each at height 60.
        // Together with the fill, they form one thick block for the halo to spread.
        textRenderer().prototype().outline( LineStyle.doubleLine(
            LineLayer.solid( graphics.height()/12, textColor() ),
            LineLayer.solid( graphics.height()/12, textColor() ) ) );

        textRenderer().draw( graphics );

        Halo halo;
        halo = new Halo();
        halo.level( 1 );
        halo.apply( graphics );
    }

    protected void drawForegroundText() {
        textRenderer().prototype().fillColor( backColor() );
        // The outline is cleared because the prototype still holds the thick double outline from
        // the background pass.
        textRenderer().prototype().outline( null );
        textRenderer().draw( graphics );
    }

    @Override
    protected void drawEffects() {
        Wave wave;
        wave = new Wave();
        wave.level( 2 );
        // The overflow color matches the background, whether that is the black default or a custom
        // dark color.
        wave.overflowColor( backColor() );
        wave.apply( graphics );
    }

}
