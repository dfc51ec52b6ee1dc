/*
 * Models an axis-aligned rectangle as four corner points and provides its size, centre, area and
 * AWT shape, cached after the transform is applied. The constructors freeze or derive the corners
 * so that the size and position reads are repeatable. One constructor places a smaller rectangle
 * at a random spot inside another. drawOutline() strokes the shape once per line layer, enlarging
 * it between layers so that each layer wraps around the previous one.
 */
package elritix.infrastructure.drawing._2d.atomic;

import elritix.infrastructure.drawing._2d.AtomicShape;
import elritix.infrastructure.drawing.linestyle.LineLayer;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

public class Rectangle extends AtomicShape {
	private Point topLeft;
	private Point topRight;
	private Point bottomLeft;
	private Point bottomRight;

	public Rectangle() {
	}

	public Rectangle(Point topLeft, int width, int height) {
		// frozen() freezes the caller's own Point and stores it rather than a copy, so the three
		// derived corners are read only after topLeft is frozen.
		this.topLeft = topLeft.frozen();

		this.bottomLeft = new Point(topLeft.x(), topLeft.y() + height);
		this.topRight = new Point(topLeft.x() + width, topLeft.y());
		this.bottomRight = new Point(topLeft.x() + width, topLeft.y() + height);
	}

	public Rectangle(Point topLeft, Point bottomRight) {
		// Both given corners are frozen in place, and the other two are built from their
		// coordinates.
		this.topLeft = topLeft.frozen();
		this.bottomRight = bottomRight.frozen();

		this.bottomLeft = new Point(topLeft.x(), bottomRight.y());
		this.topRight = new Point(bottomRight.x(), topLeft.y());
	}

	public Rectangle(java.awt.geom.Rectangle2D dimensions) {
		// Coordinates are rounded to the nearest int, so a min x of 2.4 and a max x of 7.6 become
		// 2 and 8.
		this.topLeft = new Point((int) java.lang.Math.round(dimensions.getMinX()), (int) java.lang.Math.round(dimensions.getMinY()));
		this.bottomLeft = new Point((int) java.lang.Math.round(dimensions.getMinX()), (int) java.lang.Math.round(dimensions.getMaxY()));
		this.bottomRight = new Point((int) java.lang.Math.round(dimensions.getMaxX()), (int) java.lang.Math.round(dimensions.getMaxY()));
		this.topRight = new Point((int) java.lang.Math.round(dimensions.getMaxX()), (int) java.lang.Math.round(dimensions.getMinY()));
	}

	public Rectangle(Rectangle subRectangle, double ratio) {
		// A ratio of 0 gives an empty rectangle, and a ratio of 1 or more throws.
		if (ratio < 0 || ratio >= 1)
			throw new java.lang.UnsupportedOperationException("Can only create smaller rectangles with this method, the ratio must be between 0 and 1");

		// The free area is the original size minus the target size. With 100 by 50 and ratio 0.2
		// it is 80 by 40, and the top-left corner is picked inside that area, so the 20 by 10
		// result fits inside the original.
		int smallWidth = (int) java.lang.Math.round((double) subRectangle.width() * (1 - ratio));
		int smallHeight = (int) java.lang.Math.round((double) subRectangle.height() * (1 - ratio));

		Rectangle smallRectangle = new Rectangle(subRectangle.topLeft(), smallWidth, smallHeight);

		// The point spans the free area from its top-left to its bottom-right corner and is frozen
		// before the corners below read it.
		this.topLeft = new Point(smallRectangle).frozen();

		int width = (int) java.lang.Math.round((double) subRectangle.width() * (ratio));
		int height = (int) java.lang.Math.round((double) subRectangle.height() * (ratio));

		this.bottomLeft = new Point(topLeft.x(), topLeft.y() + height);
		this.topRight = new Point(topLeft.x() + width, topLeft.y());
		this.bottomRight = new Point(topLeft.x() + width, topLeft.y() + height);
	}

	public Point topLeft() {
		return topLeft;
	}

	public Point topRight() {
		return topRight;
	}

	public Point bottomLeft() {
		return bottomLeft;
	}

	public Point bottomRight() {
		return bottomRight;
	}

	public int width() {
		// Width and height are read through the corner points, so they stay stable only when those
		// points are frozen.
		return this.bottomRight.x() - this.topLeft.x();
	}

	public int height() {
		return this.bottomRight.y() - this.topLeft.y();
	}

	public Point center() {
		// Integer division truncates, so x from 0 to 5 gives a centre x of 2.
		return new Point((this.topLeft.x() + this.bottomRight.x()) / 2, (this.topLeft.y() + this.bottomRight.y()) / 2);
	}

	public int surface() {
		int width = this.width();
		int height = this.height();
		int bodySurface = width * height;
		// The body area is added to the perimeter times the thickness, so 10 by 20 with thickness
		// 2 gives 200 + 120 = 320.
		int strokeSurface = 2 * (width + height) * this.outline().thickness();

		return bodySurface + strokeSurface;
	}

	public Shape awtPath() {
		if (this.awtPath == null) {
			this.awtPath = applyTransform(awtRectangle(), this.transform());
		}

		return this.awtPath;
	}

	public java.awt.geom.Rectangle2D.Float awtRectangle() {
		// This is built anew on every call and takes no transform; awtPath() caches only the
		// transformed result.
		java.awt.geom.Rectangle2D.Float rectangle = new java.awt.geom.Rectangle2D.Float(this.topLeft.x(), this.topLeft.y(), this.width(), this.height());

		return rectangle;
	}

	public void drawOutline() {
		Shape path = new GeneralPath(this.awtPath());

		LineLayer strokeLayer;

		for (int i = 0; i < this.outline().layerCount(); i++) {
			strokeLayer = this.outline().getLineLayer(i);

			if (strokeLayer == null)
				break;

			awtGraphics().setColor(strokeLayer.getLineElement(0).getColor().awtColor());
			awtGraphics().setStroke(new BasicStroke(strokeLayer.thickness()));
			awtGraphics().draw(path);

			java.awt.geom.AffineTransform transform;
			// Integer bounds are used, so the scale ratios below are computed from whole-pixel
			// sizes.
			Rectangle original = new Rectangle(path.getBounds());

			// Move to origin
			transform = new java.awt.geom.AffineTransform();
			transform.translate(-original.topLeft.x(), -original.topLeft.y());
			path = transform.createTransformedShape(path);

			// Resize
			java.awt.geom.Rectangle2D.Float resizedRectangle = new java.awt.geom.Rectangle2D.Float((float) (path.getBounds2D().getMinX() - strokeLayer.thickness()), (float) (path.getBounds2D().getMinY()
					- strokeLayer.thickness()), (float) (path.getBounds2D().getWidth() + 2 * strokeLayer.thickness()), (float) (path.getBounds2D().getHeight() + 2 * strokeLayer.thickness()));

			transform = new java.awt.geom.AffineTransform();

			// The resized width is the old width plus the thickness on each side. The ratios divide
			// by the original width and height, so both must be non-zero. Width 100 with thickness
			// 4 scales by 1.08 to 108 and is placed at x − 4, spanning x − 4 to x + 104.
			float xRatio = resizedRectangle.width / ((float) original.width());
			float yRatio = resizedRectangle.height / ((float) original.height());

			transform.scale(xRatio, yRatio);
			path = transform.createTransformedShape(path);

			// Move back
			transform = new java.awt.geom.AffineTransform();
			// Shifting by the thickness up and to the left centres the enlarged rectangle on the
			// previous one, so the next layer is drawn around it.
			transform.translate((float) (original.topLeft.x() - strokeLayer.thickness()), (float) (original.topLeft.y() -strokeLayer.thickness()));

			path = transform.createTransformedShape(path);
		}
	}
}
