/*
 * Styles a CAPTCHA image in a poster look, with a fixed light gray background and black text and
 * layered noise drawn after the base effects. Dollar-sign glyphs come first, then two sets of
 * small random Bezier strokes, then random dots. The first three layers are confined to the text
 * renderer's bounds. Each layer takes its color from the style's text or background color.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.random.RandomBeziers;
import elritix.infrastructure.drawing._2d.random.RandomDots;
import elritix.infrastructure.drawing._2d.random.RandomGlyphs;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.drawing.transform.Transform;
import elritix.infrastructure.i18n.BaseCharset;
import elritix.infrastructure.math.RandomRange;

/**
 * CAPTCHA image "wanted" style with symbol glyphs in the background.
 */
public class WantedCircularImageGenerator extends ImageGenerator implements IImageGenerator {

    @Override
    protected void initColors() {
        super.initColors();

        // Just typical wanted style colors.

        backColor(Color.rgb(220, 220, 220));
        textColor(Color.rgb(0, 0, 0));
    }

    @Override
    protected void drawEffects() {
        super.drawEffects();

        // Draw symbol glyphs as background, typical for wanted dead or alive posters.

        RandomGlyphs randomGlyphs = new RandomGlyphs();
        // The glyph source is the "$" text taken from the symbol charset.
        randomGlyphs.setText("$");
        randomGlyphs.setCharset(BaseCharset.SYMBOL);
        randomGlyphs.bounds(textRenderer().bounds());
        // A new Transform is assigned before its rotation range is set, so the angle range applies
        // to this fresh transform.
        randomGlyphs.getPrototype().transform(new Transform());
        randomGlyphs.getPrototype().transform().rotation().angleRange(new RandomRange(-5, 5));
        randomGlyphs.getPrototype().fillColor(textColor());
        randomGlyphs.surfacePercentage(10); // Draw up to 10% of the image surface with glyphs.
        randomGlyphs.draw(graphics);

        // Draw dark area.

        RandomBeziers randomBeziers = new RandomBeziers();
        randomBeziers.bounds(textRenderer().bounds());
        randomBeziers.scalingPercentage(5);
        randomBeziers.surfacePercentage(5);
        // These strokes use the text color and the next set uses the background color, so together
        // they darken and lighten the text area.
        randomBeziers.prototype().outline(LineStyle.single(LineLayer.solid(1, textColor())));
        randomBeziers.drawFast(graphics);

        // Draw light complementary area.

        RandomBeziers complementaryBeziers = new RandomBeziers();
        complementaryBeziers.bounds(textRenderer().bounds());
        complementaryBeziers.scalingPercentage(5);
        complementaryBeziers.surfacePercentage(5);
        complementaryBeziers.prototype().outline(LineStyle.single(LineLayer.solid(1, backColor())));
        complementaryBeziers.drawFast(graphics);

        // Draw some random dots.

        RandomDots randomDots = new RandomDots();
        randomDots.prototype().fillColor(textColor());
        randomDots.surfacePercentage(3);
        // The dots get no bounds here, unlike the layers above, and cover 3% of the surface.
        randomDots.drawFast(graphics);
    }
}
