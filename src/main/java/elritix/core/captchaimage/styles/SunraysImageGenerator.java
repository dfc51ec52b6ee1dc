/*
 * Draws a "sun" circle at a random point near the middle, with spoke rays from it, in the text
 * colour. The text is drawn twice: once in its normal colour, then over the sun in the background
 * colour. customInit builds the sun and the corona collection, which drawBackground and drawText
 * both use, so it must run before either of them.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.ShapeCollection;
import elritix.infrastructure.drawing._2d.atomic.Circle;
import elritix.infrastructure.drawing._2d.atomic.Point;
import elritix.infrastructure.drawing._2d.formulaic.SpokeLines;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.drawing.transform.Transform;
import elritix.infrastructure.math.RandomGenerator;
import elritix.infrastructure.math.RandomizationStyle;

public class SunraysImageGenerator extends ImageGenerator implements IImageGenerator
{
	/**
	 * The sun is created in customInit and read by the ray drawing and, through corona, by the
	 * fill and the second text pass.
	 */
	protected Circle sun;
	protected ShapeCollection corona;


	protected void initColors()
	{
		super.initColors();

		textColor(Color.rgb(50, 50, 50));
		// The background is the complement of the text colour.
		backColor(textColor().complement());
	}

	protected void initFonts()
	{
		super.initFonts();
		// Fonts use the ONCE randomization style.
		fonts.randomizationStyle(RandomizationStyle.ONCE);
	}

	protected void initGlyphTransform()
	{
		// The base glyph transform is not called and is replaced by Transform.none().
		transform = Transform.none();
	}

	protected void customInit()
	{
		// The centre lies between the thirds of the canvas: for 180x60 bounds from the origin, x
		// is from 60 to 120 and y from 20 to 40.
		int left = graphics.bounds().topLeft().x() + graphics.width() / 3;
		int right = graphics.bounds().bottomRight().x() - graphics.width() / 3;
		int top = graphics.bounds().topLeft().y() + graphics.height() / 3;
		int bottom = graphics.bounds().bottomRight().y() - graphics.height() / 3;
		Point center = Point.between(left, top).and(right, bottom).frozen();

		// The circle is built with the image height as its size value.
		sun = new Circle(center, graphics.height());

		corona = new ShapeCollection();
		corona.add(sun);
	}

	protected void drawBackground()
	{
		super.drawBackground();

		SpokeLines rays = new SpokeLines();
		rays.center(sun.center());
		rays.prototype().outline(
			LineStyle.single(
				LineLayer.solid(RandomGenerator.next(graphics.height() / 20, graphics.height() / 10), textColor())
			)
		);
		rays.draw(graphics);

		// Filling the corona after the rays puts the solid sun over their common centre.
		graphics.fill(textColor(), corona);
	}

	protected void drawText()
	{
		// The base drawText is not called; the first pass draws the text with the prototype's
		// current settings.
		textRenderer().draw(graphics);

		// This changes the shared prototype and does not restore it, so any later drawing through
		// the renderer also uses the background colour.
		textRenderer().prototype().fillColor(backColor());
		textRenderer().draw(graphics, corona);
	}

}
