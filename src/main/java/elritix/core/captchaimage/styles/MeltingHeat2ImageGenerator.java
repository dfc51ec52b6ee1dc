/*
 * Reuses the Melting Heat colors and drawing order. The foreground glyphs keep the background fill
 * but gain a thin two-layer outline in the text color. The glyphs are stretched 0 to 10 percent on
 * each axis, and drawEffects is replaced. Random lines are drawn inside the text bounds before the
 * wave, so the lines are distorted along with the text.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.infrastructure.drawing._2d.effects.generators.Wave;
import elritix.infrastructure.drawing._2d.random.RandomLines;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.math.RandomRange;

/**
 * ElriTix CAPTCHA image generator. Draws the text filled with the
 * background color and outlined with the text color over a glowing
 * halo, crosses it with random lines and waves the whole image.
 */
public class MeltingHeat2ImageGenerator
    extends MeltingHeatImageGenerator
    implements IImageGenerator
{
    @Override
    protected void initGlyphTransform() {
        super.initGlyphTransform();
        transform.scaling().xScalingPercentageRange( new RandomRange( 100, 110 ) );
        transform.scaling().yScalingPercentageRange( new RandomRange( 100, 110 ) );
    }

    @Override
    protected void drawForegroundText() {
        textRenderer().prototype().fillColor( backColor() );

        // A 2-pixel text-colored layer and a 1-pixel background-colored layer edge the glyphs, so
        // they remain readable against the halo.
        textRenderer().prototype().outline( LineStyle.doubleLine(
            LineLayer.solid( 2, textColor() ),
            LineLayer.solid( 1, backColor() ) ) );

        textRenderer().draw( graphics );
    }

    @Override
    protected void drawEffects() {
        // super.drawEffects is not called, so this method repeats the parent's wave itself after
        // drawing the lines.
        RandomLines lines;
        lines = new RandomLines();
        lines.prototype().outline( LineStyle.single( LineLayer.solid( 1, textColor() ) ) );
        lines.surfacePercentage( 10 );
        // Lines are limited to the text renderer's bounds and cover 10 percent of that area.
        lines.bounds( textRenderer().bounds() );
        lines.draw( graphics );

        Wave wave;
        wave = new Wave();
        wave.level( 2 );
        wave.overflowColor( backColor() );
        wave.apply( graphics );
    }

}
