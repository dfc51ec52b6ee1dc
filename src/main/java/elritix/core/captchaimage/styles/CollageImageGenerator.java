/*
 * Builds a collage-style image with the same colour for lines and text. The background is vertical
 * strips of random width. The effects put small rectangles over the text area, then thick random
 * lines that must stay out of both the glyphs and those rectangles. The line colour is kept in the
 * shared colors map under "lineColor".
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.AtomicShape;
import elritix.infrastructure.drawing._2d.ShapeCollection;
import elritix.infrastructure.drawing._2d.atomic.Point;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;
import elritix.infrastructure.drawing._2d.random.RandomLines;
import elritix.infrastructure.drawing._2d.random.RandomRectangles;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.math.RandomGenerator;
import elritix.infrastructure.math.RandomRange;

/**
 * @class CollageImageGenerator
 *
 */
public class CollageImageGenerator extends ImageGenerator implements
        IImageGenerator {
	//++ color properties
	protected Color lineColor()
	{
		return colors.getColor("lineColor");
	}
	protected void lineColor(Color color)
	{
		colors.setColor("lineColor", color);
	}
	//-- color properties

	//++ override base method
    @Override
	protected void initColors()
	{
        super.initColors();

		backColor(Color.betweenRgb(225, 225, 225).andRgb(255, 255, 255));
        lineColor(Color.betweenRgb(75, 75, 75).andRgb(245, 245, 245));
		// Text takes the line colour, so the thick lines and the letters look alike.
		textColor(lineColor());
	}

	@Override
	protected void overrideColors()
	{
        if (customLightColor != null)
		{
			backColor(Color.randomized(customLightColor, 50));
		}

        if (customDarkColor != null)
		{
			lineColor(Color.randomized(customDarkColor, 120));
			// The text colour is copied from the line colour again, so the two stay equal after a
			// custom dark colour is applied.
			textColor(lineColor());
		}
	}
	//-- override base method
	
	//++ override base method
    @Override
    protected void initGlyphTransform() {
        super.initGlyphTransform();
        // Glyph height is scaled by 100–110 % and width by 95–115 %, so letters may get narrower
        // but never shorter.
        transform.scaling().yScalingPercentageRange(new RandomRange(100, 110));
        transform.scaling().xScalingPercentageRange(new RandomRange(95, 115));
    }
    //-- override base method

    @Override
	protected void drawBackground()
	{
        super.drawBackground();

		// width starts at 0, so the first strip begins at x = 0. After that, x moves on by the
		// width picked in the pass before.
		int width = 0;
		for (int x = 0; x < graphics.width(); x += width)
		{
			// Each strip is between width/20 and width/5 wide. For a 200 px image that is 10 to 40
			// px, and the last strip may run past the right edge.
			width = RandomGenerator.next(graphics.width() / 20, graphics.width() / 5);
			Rectangle rect = new Rectangle(new Point(x, 0), width, graphics.height());
			rect.fillColor(backColor());
			rect.draw(graphics);
		}
	}


    @Override
	protected void drawEffects() {
        super.drawEffects();

		RandomRectangles randomRectangles = new RandomRectangles();
		randomRectangles.bounds(textRenderer().bounds());
		randomRectangles.scalingPercentage(15);
		randomRectangles.surfacePercentage(5);
		randomRectangles.draw(graphics);

		// The glyphs and the rectangles, read after the rectangles are drawn, are the regions the
		// random lines must avoid.
		ShapeCollection avoidRegions = new ShapeCollection();
		for (AtomicShape glyph : textRenderer())
		{
			avoidRegions.add(glyph);
		}
		for (AtomicShape rect : randomRectangles)
		{
			avoidRegions.add(rect);
		}

		RandomLines randomLines = new RandomLines();
		// The line pen is height/10 with a floor of 5 px: a 40 px image gets 5 px, an 80 px image
		// gets 8 px.
		randomLines.prototype().outline(LineStyle.single(LineLayer.solid(Math.max(5, graphics.height() / 10), lineColor())));
		randomLines.surfacePercentage(200);
		randomLines.draw(graphics, avoidRegions);
	}
}
