/*
 * Represents a point whose x and y are each drawn from a random range, so each read can return a
 * new value until the ranges are frozen. Other shapes build corners, centres and control points
 * from it, and a point built from two points spans the area between them. The static
 * at()/between() and and() methods form a small builder for such spans.
 */
package elritix.infrastructure.drawing._2d.atomic;

import elritix.infrastructure.drawing._2d.AtomicShape;
import elritix.infrastructure.math.RandomRange;

import java.awt.geom.Point2D;

public class Point extends AtomicShape {
	private RandomRange rangeX;
	private RandomRange rangeY;

	public Point() {
	}

	public Point(int x, int y) {
		this.rangeX = new RandomRange(x);
		this.rangeY = new RandomRange(y);
	}

	/**
	 * Copies the range references rather than the ranges, so freezing either point affects both.
	 */
	public Point(Point point) {
		this.rangeX = point.rangeX();
		this.rangeY = point.rangeY();
	}

	/**
	 * Spans from the first point's minima to the second point's maxima, for example the top-left
	 * and bottom-right corners of a rectangle.
	 */
	public Point(Point point1, Point point2) {
		this.rangeX = new RandomRange(point1.rangeX().min(), point2.rangeX().max());
		this.rangeY = new RandomRange(point1.rangeY().min(), point2.rangeY().max());
	}

	public Point(Rectangle rectangle) {
		this(rectangle.topLeft(), rectangle.bottomRight());
	}

	public RandomRange rangeX() {
		return rangeX;
	}

	public void rangeX(RandomRange randomX) {
		this.rangeX = randomX;
	}

	public RandomRange rangeY() {
		return rangeY;
	}

	public void rangeY(RandomRange randomY) {
		this.rangeY = randomY;
	}

	public int x() {
		// Without a range the coordinate is 0; otherwise each call draws from the range again.
		if (rangeX == null)
			return 0;
		else
			return rangeX.next();
	}

	public void x(int x) {
		this.rangeX = new RandomRange(x);
	}

	public int y() {
		if (rangeY == null)
			return 0;
		else
			return rangeY.next();
	}

	public void y(int y) {
		this.rangeY = new RandomRange(y);
	}

	public Point2D awtPoint() {
		Point2D awtPoint = new Point2D.Double(x(), y());
		return awtPoint;
	}

	@Override
	public int surface() {
		return 1;
	}

	public static Point at(int x, int y) {
		return new Point(x, y);
	}

	public static Point between(int x, int y) {
		return new Point(x, y);
	}

	/**
	 * Point.between(0, 0).and(10, 20) spans x from this point's minimum to 10 and y from its
	 * minimum to 20.
	 */
	public Point and(int x, int y) {
		return new Point(this, new Point(x, y));
	}

	/**
	 * Each call reads fresh coordinates from both points and truncates the result, so (0, 0) to
	 * (1, 1) gives 1, not 1.41.
	 */
	public int distanceTo(Point point2) {
		double x2 = java.lang.Math.pow(this.x() - point2.x(), 2);
		double y2 = java.lang.Math.pow(this.y() - point2.y(), 2);
		double z = java.lang.Math.sqrt(x2 + y2);

		return (int) z;
	}

	/**
	 * Both ranges must be set, or this throws a NullPointerException; the default constructor
	 * leaves them null.
	 */
	public void freeze() {
		this.rangeX.freeze();
		this.rangeY.freeze();
	}

	public Point frozen() {
		freeze();
		return this;
	}
}
