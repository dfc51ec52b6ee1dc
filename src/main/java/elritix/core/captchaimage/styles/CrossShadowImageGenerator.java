/*
 * Draws the text twice. First a shadow copy is drawn, narrowed and tilted 6–8°, in the shadow
 * colour. Then the main text is drawn, stretched to 110 % height and turned −2°, inside a
 * rectangle built from the shadow bounds. Last, the main glyphs are painted again in the
 * background colour, clipped to the shadow shape. Where the two copies overlap, the background
 * shows through. customInit must run before drawText, because it creates shadowRenderer and gives
 * it the same text, fonts and transform as the main renderer.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.AtomicShape;
import elritix.infrastructure.drawing._2d.ShapeCollection;
import elritix.infrastructure.drawing._2d.atomic.Glyph;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;
import elritix.infrastructure.drawing._2d.text.LtrText;
import elritix.infrastructure.drawing._2d.text.RtlText;
import elritix.infrastructure.drawing._2d.text.Text;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.drawing.transform.Transform;
import elritix.infrastructure.math.RandomRange;

/**
 * @class CrossShadowImageGenerator
 *
 */
public class CrossShadowImageGenerator extends ImageGenerator implements
        IImageGenerator {
	//++ members
	/**
	 * used to render the shadow text
	 */
    protected Text shadowRenderer;
	//-- members

	//++ color properties
	protected Color shadowColor()
	{
		return colors.getColor("shadowColor");
	}
	protected void shadowColor(Color color)
	{
		colors.setColor("shadowColor", color);
	}
	//-- color properties

	//++ override base method
    @Override
	protected void initColors()
	{
        super.initColors();

        backColor(Color.rgb(255, 255, 255));
		textColor(Color.rgb(45, 45, 45));
        shadowColor(Color.rgb(150, 150, 150));
	}

    @Override
	protected void overrideColors()
	{
        if (customLightColor != null)
		{
			// Custom colours are used as given, with no randomizing.
			backColor(customLightColor);
		}

        if (customDarkColor != null)
		{
			textColor(customDarkColor);
		}

        if (customLightColor != null || customDarkColor != null)
		{
            // If either custom colour is given, the shadow becomes the median of the background
            // and text colours, which replaces the fixed grey.
            shadowColor(Color.median(backColor(), textColor()));
		}
	}
	//-- override base method
	

	//++ override base method
    @Override
    protected void initGlyphTransform() {
        super.initGlyphTransform();
        // The glyph transform is replaced with Transform.none(), and customInit passes this same
        // object to shadowRenderer.
        transform = Transform.none();
    }

    @Override
    protected void customInit() {
        // The shadow renderer follows the text direction of the localization, so it lines up with
        // the main text.
        if (localization.isRtl())
        {
            shadowRenderer = new RtlText();
        }
        else
        {
            shadowRenderer = new LtrText();
        }

        // The fill starts as the text colour; drawTextShadow switches it to the shadow colour
        // before drawing. The outline is a 2 px pen in the outline colour.
        shadowRenderer.prototype().fillColor(textColor());
        shadowRenderer.prototype().outline(LineStyle.single(
            LineLayer.solid(2,
                    outlineColor()
                )));

        shadowRenderer.textToRender(text());
        shadowRenderer.fonts(fonts);
        shadowRenderer.transform(transform);
    }
    //-- override base method
	

    @Override
	protected void drawText() {
		drawTextShadow();

        ShapeCollection textShape = shadowRenderer;
        // The bounds are read after the shadow has been drawn, and drawOriginalText uses them to
        // place the main text.
        Rectangle bounds = textShape.bounds();

        drawOriginalText(bounds);
        // The main text renderer goes in as the second argument, so its glyphs are the ones
        // painted again inside the shadow's clip.
        drawCrossFade(textShape, textRenderer());
    }

	protected void drawTextShadow() {

        shadowRenderer.transform().scaling().xScalingPercentage(95);
        shadowRenderer.transform().scaling().yScalingPercentage(100);
		// The shadow is turned by 6–8°, against the main text's −2°, which makes the two copies
		// cross.
		shadowRenderer.transform().rotation().angleRange(new RandomRange(6, 8));
		shadowRenderer.prototype().fillColor(shadowColor());

		shadowRenderer.draw(graphics);
	}

	protected void drawOriginalText(Rectangle bounds) {
        // The main text is fitted into a rectangle made from the shadow bounds with the factor
        // 0.95.
        textRenderer().bounds(new Rectangle(bounds, 0.95));

        textRenderer().transform().scaling().xScalingPercentage(100);
        textRenderer().transform().scaling().yScalingPercentage(110);
        textRenderer().transform().rotation().angle(-2);
        textRenderer().prototype().fillColor(textColor());

        textRenderer().draw(graphics);
	}

	/**
	 * Redraws the glyphs of the second collection in the background color,
	 * clipped to the first collection.
	 */
	protected void drawCrossFade(ShapeCollection textShape, ShapeCollection shadowRenderer) {
		// The clip limits the next painting to the area of the first collection.
		graphics.clip(textShape);

		for (AtomicShape glyph : shadowRenderer)
		{
            // A shape that is not a Glyph throws ClassCastException here; the null check only
            // skips null entries.
            Glyph l = (Glyph)glyph;
			if (l != null)
			{
				// This sets the glyph's fill colour on the glyph itself, so it keeps the
				// background colour after this call.
				l.fillColor(backColor());
				l.draw(graphics);
			}
		}

		// The clip is cleared so that later drawing is no longer confined.
		graphics.clip(null);
	}
}
