/*
 * Draws shapes onto one 250 by 50 AWT canvas per test and checks where they land: line sets and
 * random curves must stay within their bounds, and fast drawing must keep no shapes. Scaling,
 * colour adjustment and the serialization of named colours are checked with fixed numbers.
 */
package elritix.infrastructure.drawing._2d;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import elritix.infrastructure.drawing.AwtGraphics;
import elritix.infrastructure.drawing.ImageSize;
import elritix.infrastructure.drawing._2d.atomic.Line;
import elritix.infrastructure.drawing._2d.atomic.Point;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;
import elritix.infrastructure.drawing._2d.formulaic.HorizontalLines;
import elritix.infrastructure.drawing._2d.formulaic.VerticalLines;
import elritix.infrastructure.drawing._2d.random.RandomBeziers;
import elritix.infrastructure.drawing._2d.random.RandomRectangles;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.color.ColorCollection;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.drawing.transform.Transform;
import elritix.infrastructure.math.RandomRange;

import java.awt.geom.Rectangle2D;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

class DrawingTest {

	/**
	 * The curve test reads pixels back from this canvas.
	 */
	private final AwtGraphics graphics = new AwtGraphics(new ImageSize(250, 50));

	@Test
	void linesWithTheDefaultSpacingStayInsideBoundsAwayFromTheOrigin() {
		// The bounds start away from the origin, at x 40 and y 20, and are 30 wide and 20 high, so
		// lines placed from 0 rather than from the corner would fall outside.
		Rectangle bounds = new Rectangle(new Point(40, 20), 30, 20);
		HorizontalLines horizontal = new HorizontalLines();
		// Each line set gets a one-pixel black outline through its prototype.
		horizontal.prototype().outline(LineStyle.single(LineLayer.solid(1, Color.rgb(0, 0, 0))));
		horizontal.draw(graphics, bounds);
		VerticalLines vertical = new VerticalLines();
		vertical.prototype().outline(LineStyle.single(LineLayer.solid(1, Color.rgb(0, 0, 0))));
		vertical.draw(graphics, bounds);

		int lines = 0;
		// Iterating a shape set yields the shapes it drew; each horizontal line is checked on the
		// y of its first point, from 20 up to but not including 40.
		for (AtomicShape line : horizontal) {
			int y = ((Line)line).point1().y();
			assertTrue(y >= 20 && y < 40, "y " + y);
			lines++;
		}
		for (AtomicShape line : vertical) {
			int x = ((Line)line).point1().x();
			// Vertical lines must start from x 40 up to but not including 70.
			assertTrue(x >= 40 && x < 70, "x " + x);
			lines++;
		}
		// Together the two sets must have drawn at least eight lines.
		assertTrue(lines >= 8);
	}

	@Test
	void fastDrawingWithAClipTakesTheFastPath() {
		RandomRectangles rectangles = new RandomRectangles();
		rectangles.prototype().fillColor(Color.rgb(0, 0, 0));
		ShapeCollection clip = new ShapeCollection();
		// The clip is a 100 by 50 rectangle at the origin, passed as a shape collection.
		clip.add(new Rectangle(new Point(0, 0), 100, 50));
		rectangles.drawFast(graphics, clip);
		// the fast path paints directly and keeps no shapes
		assertFalse(rectangles.iterator().hasNext());
	}

	@Test
	void randomCurvesAwayFromTheOriginKeepToTheirScaledBox() {
		RandomBeziers beziers = new RandomBeziers();
		beziers.prototype().outline(LineStyle.single(LineLayer.solid(1, Color.rgb(255, 255, 255))));
		// The box spans x 200 to 220, and columns 232 to 249 must stay black, which leaves 12
		// pixels of room for the scaled curves.
		beziers.drawFast(graphics, new Rectangle(new Point(200, 0), 20, 40));
		for (int x = 232; x < 250; x++) {
			for (int y = 0; y < 50; y++) {
				assertEquals(0, graphics.image().getRGB(x, y) & 0xffffff, x + "," + y);
			}
		}
	}

	@Test
	void verticalScalingStretchesTheHeightOnceAboutTheCentre() {
		Transform transform = Transform.none();
		// Both ends of the range are 200, so the vertical scale is exactly 200 percent.
		transform.scaling().yScalingPercentageRange(new RandomRange(200, 200));
		Rectangle area = new Rectangle(new Point(0, 100), 10, 20);
		Rectangle2D scaled = AtomicShape.applyTransform(new Rectangle2D.Float(0, 0, 10, 10), transform, area).getBounds2D();
		// A 10-high shape in a 20-high area comes out 40 high, within half a pixel.
		assertEquals(40, scaled.getHeight(), 0.5);
	}

	@Test
	void whiteDarkensToGreyBlackStaysBlackAndNamedColorsSerialize() throws Exception {
		// Darkening white by 50 gives grey at 128, and adjusting the saturation of black leaves it
		// black.
		assertEquals(new java.awt.Color(128, 128, 128), Color.darkened(Color.rgb(255, 255, 255), 50).awtColor());
		assertEquals(new java.awt.Color(0, 0, 0), Color.saturationAdjusted(Color.rgb(0, 0, 0), 2).awtColor());

		ColorCollection colors = new ColorCollection();
		colors.setColor("textColor", Color.rgb(0, 0, 0));
		// The test passes only if writing the collection does not throw, which needs every object
		// it holds to be serializable.
		new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(colors);
	}
}
