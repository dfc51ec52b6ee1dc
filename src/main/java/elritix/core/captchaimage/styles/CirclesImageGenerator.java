/*
 * Places random circles from the text bounds until their summed area reaches half the image
 * surface. It fills the background with the back colour and the circles with the text colour. The
 * text is drawn in the text colour everywhere, then redrawn in the back colour clipped to the
 * circles, so glyphs invert where circles lie. customInit must fill the circles before
 * drawBackground and drawText use them.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.ShapeCollection;
import elritix.infrastructure.drawing._2d.atomic.Circle;
import elritix.infrastructure.drawing._2d.atomic.Point;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.drawing.transform.Transform;
import elritix.infrastructure.math.RandomRange;
import elritix.infrastructure.math.RandomizationStyle;

public class CirclesImageGenerator extends ImageGenerator implements IImageGenerator {
 
	/**
	 * Filled once in customInit and reused both as the fill area and as the text clip.
	 */
	private ShapeCollection circles = new ShapeCollection();

	@Override
	protected void customInit() {

		Rectangle area = textRenderer().bounds();
		
		// The area of each circle is added in full even where circles overlap, so the covered area
		// can stay below this half.
		int surfaceThreshold = graphics.surface() / 2;

		int surface = 0;
		
		while(surface < surfaceThreshold) {
			// Radii run from height / 4 to height / 2, for example 15..30 at height 60.
			RandomRange range = new RandomRange(graphics.height() / 4, graphics.height() / 2);

			// Each centre is built from the text bounds area.
			Circle circle = new Circle(new Point(area).frozen(), range.next());

			circles.add(circle);

			surface += circle.surface();
		}
	}

	@Override
	protected void drawBackground() {

		graphics.fill(backColor());
		
		graphics.fill(textColor(), circles);
	}

	@Override
	protected void initFonts() {
		super.initFonts();
		
		fonts.randomizationStyle(RandomizationStyle.ONCE);
	}

	@Override
	protected void initGlyphTransform() {
		// Starts from no transform: a fixed 98 percent width and one frozen angle from -5..5,
		// where Chess uses an angleRange instead.
		transform = Transform.none();
		
		transform.scaling().xScalingPercentage(98);
		transform.rotation().angle(new RandomRange(-5, 5).frozen());
	}

	@Override
	protected void drawText() {

		// The first pass uses a same-colour outline of height / 20 to thicken the glyphs over the
		// whole image.
		textRenderer().prototype().fillColor(textColor());
		
		textRenderer().prototype().outline(
			LineStyle.single(
					LineLayer.solid(
							graphics.height() / 20,
							textColor()
					)
			)
		);
		
		textRenderer().draw(graphics);

		// The second pass uses the back colour and is clipped to the circles, so the glyph parts
		// inside circles contrast with the text-coloured fill.
		textRenderer().prototype().fillColor(backColor());
		
		textRenderer().prototype().outline(
			LineStyle.single(
				LineLayer.solid(
					graphics.height() / 20,
					backColor()
				)
			)
		);

		textRenderer().draw(graphics, circles);
	}
}
