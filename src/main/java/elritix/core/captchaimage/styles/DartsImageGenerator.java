/*
 * Draws dark text on a background that is the complement of the text colour. Behind the text,
 * concentric rings with two layers have their centre far below the image, so only wide arcs cross
 * it. Over the text, thin rings in the background colour spread out from a random point in the
 * middle third.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.atomic.Point;
import elritix.infrastructure.drawing._2d.formulaic.ConcentricCircles;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;

/**
 * @class DartsImageGenerator
 *
 */
public class DartsImageGenerator extends ImageGenerator implements
        IImageGenerator {
	//++ override base method
    @Override
	protected void initColors()
	{
        super.initColors();

		textColor(Color.betweenRgb(0, 0, 0).andRgb(80, 80, 80));
		backColor(textColor().complement().frozen());
	}
	//-- override base method
	

    @Override
	protected void drawBackground()
	{
        super.drawBackground();

		ConcentricCircles ccircles = new ConcentricCircles();
		ccircles.prototype().outline(LineStyle.doubleLine(LineLayer.solid(graphics.height() / 20, textColor()),
				LineLayer.solid(graphics.height() / 20, backColor())));
		ccircles.prototype().center(new Point(graphics.bounds()));
		// The centre moves down by twice the image height (+120 px for a 60 px image), so the
		// rings pass the image as gentle curves.
		ccircles.prototype().center().y(ccircles.prototype().center().y() + 2 * graphics.height());
		// Ring spacing is a third of the image height, so 60 px gives 20 px.
		ccircles.spacing(graphics.height() / 3);
		ccircles.draw(graphics);
	}

    @Override
	protected void drawEffects()
	{
        super.drawEffects();

		ConcentricCircles ccircles = new ConcentricCircles();
		ccircles.prototype().outline(LineStyle.single(LineLayer.solid(1, backColor())));
		// Dense 1 px rings 3 px apart are drawn over the text in the background colour, cutting
		// fine gaps into it.
		ccircles.spacing(3);
		ccircles.prototype().center(getCenter());
		ccircles.drawFast(graphics);
	}

	/**
	 * @return a random point within the middle third of the image
	 */
	protected Point getCenter() {

        int minX = graphics.bounds().topLeft().x() + graphics.width() / 3;
        int maxX = graphics.bounds().bottomRight().x() - graphics.width() / 3;
        int minY = graphics.bounds().topLeft().y() + graphics.height() / 3;
        int maxY = graphics.bounds().bottomRight().y() - graphics.height() / 3;

		// For bounds (0,0)–(180,60) this gives x in 60–120 and y in 20–40.
		return Point.between(minX, minY).and(maxX, maxY);
	}
}
