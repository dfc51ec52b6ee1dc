/*
 * Builds a cubic Bézier curve whose four control points are drawn at random inside a bounding
 * rectangle, then caches it as an AWT shape in the inherited awtPath field. surface() estimates
 * the covered area from the bounds' diagonal, and drawOutline() strokes the cached path once per
 * line layer, shifting each later copy beside the previous one.
 */
package elritix.infrastructure.drawing._2d.atomic;

import elritix.infrastructure.drawing._2d.AtomicShape;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

public class Bezier extends AtomicShape {
	private Rectangle curveBounds; // The four control points of the curve are picked at random inside this rectangle

	public Bezier(Rectangle curveBounds, LineStyle outline) {
		this.curveBounds = curveBounds;
		this.outline(outline);
	}

	public Bezier(Rectangle curveBounds) {
		this.curveBounds = curveBounds;
	}

	public Bezier() {
	}

	public Rectangle curveBounds() {
		return curveBounds;
	}

	public void curveBounds(Rectangle curveBounds) {
		this.curveBounds = curveBounds;
	}

	public int surface() {
		// The diagonal stands in for the curve length: bounds of 30 by 40 give 50, and a thickness
		// of 2 gives a surface of 100.
		int length = this.curveBounds().topLeft().distanceTo(this.curveBounds().bottomRight());
		int strokeSurface = length * this.outline().thickness();
		return strokeSurface;
	}

	public Shape awtPath() {
		if (this.awtPath == null) {
			// Each new Point spans the bounds from top-left to bottom-right, and awtPoint() draws
			// a fresh value per axis, so the four control points usually differ; later calls reuse
			// the cached curve.
			Point2D p1 = new Point(this.curveBounds()).awtPoint();
			Point2D p2 = new Point(this.curveBounds()).awtPoint();
			Point2D p3 = new Point(this.curveBounds()).awtPoint();
			Point2D p4 = new Point(this.curveBounds()).awtPoint();

			java.awt.geom.CubicCurve2D.Double curve = new java.awt.geom.CubicCurve2D.Double(p1.getX(), p1.getY(), p2.getX(), p2.getY(), p3.getX(), p3.getY(), p4.getX(), p4.getY());

			this.awtPath = applyTransform(curve, this.transform());

		}

		return this.awtPath;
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

			int distance = strokeLayer.thickness();

			double dy = distance;
			double dx = distance;

			java.awt.geom.AffineTransform transform = new java.awt.geom.AffineTransform();
			double betweenDx = path.getBounds().getWidth();
			double betweenDy = path.getBounds().getHeight();

			// A zero-width path is shifted only along x by the thickness, and a zero-height path
			// only along y; otherwise the step is a unit vector at atan2(height, width), so bounds
			// of 30 by 40 give dx 0.6 and dy 0.8.
			if (betweenDx == 0)
				dy = 0;
			else if (betweenDy == 0)
				dx = 0;
			else {
				double alpha = java.lang.Math.atan2(betweenDy, betweenDx);
				dx = java.lang.Math.cos(alpha);
				dy = java.lang.Math.sin(alpha);
			}

			transform.translate(dx, dy);
			path = transform.createTransformedShape(path);

		}

	}
}
