/*
 * Models a circle with a fixed centre and a radius drawn from a random range, and turns it into a
 * cached AWT ellipse shape. surface() and maxRadius() size circles for layout, while drawOutline()
 * strokes the shape once per line layer. Between layers it rescales the shape about its own bounds
 * so that each layer grows outward by its thickness, giving concentric rings.
 */
package elritix.infrastructure.drawing._2d.atomic;

import elritix.infrastructure.drawing._2d.AtomicShape;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.math.RandomRange;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

public class Circle extends AtomicShape {
	/**
	 * Holds the set of possible radii; radius() draws from it, and it stays null after the
	 * no-argument constructor.
	 */
	private RandomRange radiusRange;
	private Point center;

	public Circle() {
	}

	public Circle(Point center, int radius) {
		this.center = center;
		this.radiusRange = new RandomRange(radius);
	}

	public Circle(Point center, int minRadius, int maxRadius) {
		this.center = center;
		this.radiusRange = new RandomRange(minRadius, maxRadius);
	}

	public RandomRange radiusRange() {
		return radiusRange;
	}

	public void radiusRange(RandomRange radius) {
		this.radiusRange = radius;
	}

	public Point center() {
		return center;
	}

	public void center(Point center) {
		this.center = center;
	}
	
	/**
	 * Each call draws a fresh value from the range, so surface() and awtPath() may see different
	 * radii. Without a range the radius is 0.
	 */
	public int radius() {
		if (radiusRange == null)
			return 0;
		else
			return radiusRange.next();
	}

	public void radius(int radius) {
		// Zero or negative values throw; a positive value replaces any range with one built from
		// that single radius.
		if (radius <= 0)
			throw new java.lang.UnsupportedOperationException("he radius of a circle has to be a positive integer");
		else
			radiusRange = new RandomRange(radius);
	}

	public int surface() {
		final double PI = 3.14159265358979323846264338327950288;
		// The outline thickness is added to the radius, so radius 10 with thickness 2 gives pi ×
		// 144 ≈ 452.39, rounded to 452.
		int radius = this.radius() + this.outline().thickness();
		double surface = PI * java.lang.Math.pow(radius, 2);

		return (int) java.lang.Math.round(surface);
	}

	/**
	 * Returns the distance from the centre to the farthest corner of the bounds, so a circle of
	 * that radius covers the whole rectangle. For example, a centre on one corner of a 30 by 40
	 * rectangle gives 50.
	 */
	public static int maxRadius(Point center, Rectangle bounds) {
		double topLeft = center.distanceTo(bounds.topLeft());
		double bottomLeft = center.distanceTo(bounds.bottomLeft());
		double topRight = center.distanceTo(bounds.topRight());
		double bottomRight = center.distanceTo(bounds.bottomRight());

		double maxRadius = java.lang.Math.max(java.lang.Math.max(topLeft, bottomLeft), java.lang.Math.max(topRight, bottomRight));

		return (int) java.lang.Math.ceil(maxRadius);
	}

	public Shape awtPath() {
		if (this.awtPath == null) {

			java.awt.geom.Ellipse2D.Float circle;

			circle = new java.awt.geom.Ellipse2D.Float();

			float x = this.center().x();
			float y = this.center().y();
			// The radius is read once and used for both the offset and the size, so the frame
			// stays centred on the point even when the range yields a different value on each
			// call.
			float radius = this.radius();
			circle.setFrame(x - radius, y - radius, radius * 2, radius * 2);

			this.awtPath = applyTransform(circle, this.transform());
		}

		return this.awtPath;
	}

	public void drawOutline() {
		Shape shape = new GeneralPath(this.awtPath());
		// The radius is measured from the transformed shape's width rather than drawn again from
		// the range, so it matches what was actually drawn.
		double radius = shape.getBounds2D().getWidth() / 2;
		LineLayer strokeLayer;

		for (int i = 0; i < this.outline().layerCount(); i++) {
			strokeLayer = this.outline().getLineLayer(i);

			if (strokeLayer == null)
				break;

			awtGraphics().setColor(strokeLayer.getLineElement(0).getColor().awtColor());
			awtGraphics().setStroke(new BasicStroke(strokeLayer.thickness()));
			awtGraphics().draw(shape);

			int distance = strokeLayer.thickness();

			double previousRadius = radius;
			radius += distance;

			// For radius 10 and thickness 2 the scale is 12 / 10 = 1.2. The starting width must be
			// non-zero, or the scale divides by zero.
			double scale = radius / previousRadius;

			java.awt.geom.AffineTransform transform;

			// Scaling is done about the bounds' top-left corner, truncated to whole pixels, which
			// is why the shape is first moved to the origin.
			Point origin = new Point((int) shape.getBounds2D().getMinX(), (int) shape.getBounds2D().getMinY());

			// Translate to origin
			transform = new java.awt.geom.AffineTransform();
			transform.translate(-origin.x(), -origin.y());
			shape = transform.createTransformedShape(shape);

			// Rescale
			transform = new java.awt.geom.AffineTransform();
			transform.scale(scale, scale);
			shape = transform.createTransformedShape(shape);

			// Move back to previous location
			transform = new java.awt.geom.AffineTransform();
			// The width grows by twice the thickness, from 20 to 24 in the example above, so
			// placing it at the old corner minus the thickness keeps the centre where it was.
			transform.translate((double) origin.x() - distance, (double) origin.y() - distance);
			shape = transform.createTransformedShape(shape);
		}

	}
}
