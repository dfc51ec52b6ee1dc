/*
 * Represents a straight segment between two points and produces it as an AWT line shape after the
 * shape's transform is applied. surface() is the stroke area, drawBody() paints nothing, and
 * drawOutline() strokes the line once per line layer, shifting each later copy sideways by that
 * layer's thickness so the layers lie next to each other.
 */
package elritix.infrastructure.drawing._2d.atomic;

import elritix.infrastructure.drawing._2d.AtomicShape;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

public class Line extends AtomicShape {
	private Point point1;
	private Point point2;

	public Line(Point point1, Point point2, LineStyle outline) {
		this.point1 = point1;
		this.point2 = point2;
		this.outline(outline);
	}

	public Line(Point point1, Point point2) {
		this.point1 = point1;
		this.point2 = point2;
	}

	public Line() {
	}

	public Point point1() {
		return point1;
	}

	public void point1(Point point1) {
		this.point1 = point1;
	}

	public Point point2() {
		return point2;
	}

	public void point2(Point point2) {
		this.point2 = point2;
	}

	public int surface() {
		// The length is truncated to an int, so points 3 and 4 apart give 5, and thickness 2 makes
		// the surface 10.
		int length = this.point1.distanceTo(this.point2);
		int strokeSurface = length * this.outline().thickness();
		return strokeSurface;
	}

	public Shape awtPath() {
		Shape path;

		// Nothing here stores into awtPath, so with an empty cache the line is rebuilt on every
		// call.
		if (this.awtPath == null) {

			java.awt.geom.Line2D.Double line = new java.awt.geom.Line2D.Double(this.point1.awtPoint(), this.point2.awtPoint());

			path = applyTransform(line, this.transform());
		} else {
			path = this.awtPath;
		}

		return path;
	}

	/**
	 * A line has no interior, so the body step is left empty and only the outline is drawn.
	 */
	public void drawBody() {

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
			double betweenDx = path.getBounds2D().getWidth();
			double betweenDy = path.getBounds2D().getHeight();

			// A vertical line, with zero width, is shifted only along x; a horizontal line is
			// shifted only along y.
			if (betweenDx == 0)
				dy = 0;
			else if (betweenDy == 0)
				dx = 0;
			else {
				// The angle here is atan2(width, height), and the offsets are scaled by the
				// thickness. Bounds of 30 by 40 give cos 0.8 and sin 0.6, so a thickness of 5
				// moves the path by dx 4 and dy 3.
				double alpha = java.lang.Math.atan2(betweenDx, betweenDy);
				dx *= java.lang.Math.cos(alpha);
				dy *= java.lang.Math.sin(alpha);
			}

			transform.translate(dx, dy);
			path = transform.createTransformedShape(path);
		}
	}
}
