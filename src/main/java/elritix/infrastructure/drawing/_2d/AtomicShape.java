/*
 * Base for drawable shapes. It holds per-draw settings (transform, outline, fill color) and an AWT
 * path in awtPath, and paints that path on an AwtGraphics. draw caches the target's Graphics2D,
 * fills the path when a fill color is set, then runs drawOutline when the outline has a value. Two
 * static applyTransform helpers produce a shape's placed form. One applies translation, scaling,
 * rotation and a random shear directly to the path. The other adjusts a drawing area in place for
 * translation and scaling, fits the path into it, then rotates and shears.
 */
package elritix.infrastructure.drawing._2d;

import elritix.infrastructure.drawing.AwtGraphics;
import elritix.infrastructure.drawing.IGraphics;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.drawing.transform.Transform;
import elritix.infrastructure.math.RandomGenerator;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

public abstract class AtomicShape {

    public static final LineStyle DEFAULT_OUTLINE = LineStyle.single(LineLayer.solid(1, null));      
    /**
     * A null fill color means draw skips the body.
     */
    public static final Color DEFAULT_FILL_COLOR = null;
    
    // these are drawing-time properties (they can only be used in closed-process,
    // so they're not internal buffer properties)
    private Transform transform = Transform.none();
    private LineStyle outline;
    private Color fillColor;
    
    /**
     * Set on each draw call from the target AwtGraphics and kept afterwards; drawBody reads it, so
     * calling drawBody before any draw finds it null.
     */
    protected Graphics2D awtGraphics;
    
    protected Shape awtPath;
    
    abstract public int surface();
    
    public Transform transform() {
        return this.transform;
    }
    
    public void transform(Transform transform) {
        this.transform = transform;
    }
    
    /**
     * Falls back to DEFAULT_OUTLINE, so this never returns null and draw's hasValue check judges
     * that default when none is set.
     */
    public LineStyle outline() {
        
        if (this.outline == null)
            return AtomicShape.DEFAULT_OUTLINE;
        
        return this.outline;
        
    }
    
    public void outline(LineStyle lineStyle) {
        this.outline = lineStyle;
    }
    
    public Color fillColor() {
        return this.fillColor;
    }
    
    public void fillColor(Color color) {
        this.fillColor = color;
    }
    
    public Graphics2D awtGraphics() {
        return this.awtGraphics;
    }
    
    public Shape awtPath() {
        
        // Created lazily as an empty path, so awtClip on a shape without a path gives an empty
        // Area.
        if (awtPath == null)
             awtPath = new GeneralPath();
        
        return awtPath;
    }
    
    public Area awtClip() {
        // Each call builds a new Area, so callers such as ShapeCollection.awtClip can add to it
        // without changing this shape's path.
        return new Area(awtPath());
    }
    
    public void draw(IGraphics graphics) {
        
        // Because of this cast, draw accepts only an AwtGraphics; any other IGraphics throws
        // ClassCastException.
        this.awtGraphics = ((AwtGraphics)graphics).graphics();
        
        // Nothing is drawn when there is neither an outline with a value nor a fill color.
        if (!LineStyle.hasValue(this.outline()) &&  (this.fillColor == null))
            return;
        
        // The body is filled first, so an outline drawn afterwards is painted over its edges.
        if (this.fillColor() != null)
            this.drawBody(); 
        
        if (LineStyle.hasValue(outline()))
            this.drawOutline();     
        
    }   
    
    public void drawBody() {
        // Requires a non-null fill color and a prior draw call that cached awtGraphics.
        this.awtGraphics().setColor(this.fillColor().awtColor());
        this.awtGraphics().fill(this.awtPath());
    }
    
    /**
     * Empty here, so draw's outline step paints nothing unless a subclass overrides this method.
     */
    public void drawOutline() {
    }
    
    /**
     * Apply the transfomration to the shape
     * 
     * @param sourceShape Shape
     * @param transform Transform
     * 
     * @return Transformed shape
     */
    protected static Shape applyTransform(Shape sourceShape, Transform transform) {
        
        Shape shape = sourceShape;
        // Bounds are taken once from the untransformed shape. Translation offsets are relative to
        // its width and height, and rotation pivots on this original center even after translation
        // and scaling have moved the shape.
        Rectangle2D bounds = shape.getBounds2D();
        
        if (transform != null)
        {
            if (transform.translation().hasValue())
            {
                AffineTransform translateTransform = new AffineTransform();
                translateTransform.translate(transform.translation().getXOffsetRelative(bounds.getWidth()),
                        transform.translation().getYOffsetRelative(bounds.getHeight()));
                shape = translateTransform.createTransformedShape(shape);
            }
            
            if (transform.scaling().hasValue())
            {
                AffineTransform scalingTransform = new AffineTransform();
                // Scaling is about the origin (0, 0), not the shape's center, so it also moves a
                // shape that lies away from the origin.
                scalingTransform.scale(transform.scaling().xScalingFactor(), transform.scaling().yScalingFactor());
                shape = scalingTransform.createTransformedShape(shape);
            }
            
            if (transform.rotation().hasValue())
            {
                AffineTransform rotateTransform = new AffineTransform();
                rotateTransform.rotate(Math.toRadians(transform.rotation().angle()), bounds.getCenterX(), bounds.getCenterY());
                shape = rotateTransform.createTransformedShape(shape);
            }
            
            if (transform.warp().hasValue())
            {
                AffineTransform warpTransform = new AffineTransform();
                // Shear factors are drawn at random with bounds -warpFactor and warpFactor on
                // every call, so the same shape warps differently each time.
                double warpX = RandomGenerator.next(-transform.warp().warpFactor(), transform.warp().warpFactor());
                double warpY = RandomGenerator.next(-transform.warp().warpFactor(), transform.warp().warpFactor());
                
                double xOffset = shape.getBounds().getMinX();
                double yOffset = shape.getBounds().getMinY();

                warpTransform.shear(warpX, warpY);
                shape = warpTransform.createTransformedShape(shape);
            }
        }  
        
        return shape;
        
    }
    
    /**
     * Apply the transformation to the shape
     * 
     * @param sourceShape Shape
     * @param transform Transform
     * @param drawingArea Drawing area
     *
     * @return Transformed shape
     */
    protected static Shape applyTransform(Shape sourceShape, Transform transform, Rectangle drawingArea) 
    {
        // Unlike the other overload, this one changes drawingArea in place: translation and
        // scaling move its corners before the shape is fitted to it.
        AffineTransform affineTransform = new AffineTransform();

        if (transform != null) {
            if (transform.translation().hasValue()) {
                
                // Offsets are relative to the area's size and shift both corners by the same
                // amount, so width and height are kept.
                int xOffset = transform.translation().getXOffsetRelative(drawingArea.width());
                drawingArea.topLeft().x(drawingArea.topLeft().x() + xOffset);
                drawingArea.bottomRight().x(drawingArea.bottomRight().x() + xOffset);
                int yOffset = transform.translation().getYOffsetRelative(drawingArea.height());
                drawingArea.topLeft().y(drawingArea.topLeft().y() + yOffset);
                drawingArea.bottomRight().y(drawingArea.bottomRight().y() + yOffset);
            }

            if (transform.scaling().hasValue()) {
                
                int width = drawingArea.width();
                int newWidth = (int) Math.round(width * transform.scaling().xScalingFactor());
                // Growth is split evenly between both sides so the area stays centered. Integer
                // division drops odd pixels: width 101 with factor 1.5 rounds to 152, giving an
                // offset of 25 and a new width of 151.
                int horizontalOffset = (newWidth - width) / 2;
                drawingArea.topLeft().x(drawingArea.topLeft().x() - horizontalOffset);
                drawingArea.bottomRight().x(drawingArea.bottomRight().x() + horizontalOffset);
                
                int height = drawingArea.height();
                int newHeight = (int) Math.round(height * transform.scaling().yScalingFactor());
                int verticalOffset = (newHeight - height) / 2;
                drawingArea.topLeft().y(drawingArea.topLeft().y() - verticalOffset);
                drawingArea.bottomRight().y(drawingArea.bottomRight().y() + verticalOffset);
            }
        }

        // must re-scale the shape, in order to fill the target width and height
        affineTransform.translate(drawingArea.bottomLeft().x(), drawingArea.bottomLeft().y());
        // getBounds2D must return a Rectangle2D.Float or this cast throws ClassCastException. The
        // scale stretches the shape's bounds to the area, so a shape 50 wide placed in an area 200
        // wide gets factor 4.
        Rectangle2D.Float f = (Rectangle2D.Float) sourceShape.getBounds2D();
        affineTransform.scale((float) (drawingArea.width() / f.getWidth()),
                (float) (drawingArea.height() / f.getHeight()));
        // translate was added before scale on the same transform, so each point is scaled first
        // and then moved by the area's bottom-left corner.
        Shape shape = affineTransform.createTransformedShape(sourceShape);
       
        if (transform != null) {
        
        
            if (transform.rotation().hasValue()) {
               	
                AffineTransform rotateTransform = new AffineTransform();
                // Here rotation pivots on the adjusted area's center, after the shape has been
                // fitted to it.
                rotateTransform.rotate(Math.toRadians(transform.rotation().angle()), drawingArea.center().x(), drawingArea.center().y());
                shape = rotateTransform.createTransformedShape(shape);
            }
            
            if (transform.warp().hasValue()) {
                
                AffineTransform warpTransform = new AffineTransform();

                double warpX = RandomGenerator.next(-transform.warp().warpFactor(), transform.warp().warpFactor());
                double warpY = RandomGenerator.next(-transform.warp().warpFactor(), transform.warp().warpFactor());

                double originalMinX = shape.getBounds().getMinX();
                double originalMinY = shape.getBounds().getMinY();

                // Shearing moves the bounds' minimum corner. The lines below measure that shift
                // and translate the shape back, so the warped shape keeps its fitted corner; a min
                // x that moves from 40 to 52 is shifted back by 12.
                warpTransform.shear(warpX, warpY);
                shape = warpTransform.createTransformedShape(shape);

                // after warping a shape, it also changes it's origin (minX, minY) -> must return it back
                double newMinX = shape.getBounds().getMinX();
                double newMinY = shape.getBounds().getMinY();
                double offsetX = newMinX - originalMinX;
                double offsetY = newMinY - originalMinY;

                AffineTransform resetMinOriginTransform = new AffineTransform();
                resetMinOriginTransform.translate(-offsetX, -offsetY);
                shape = resetMinOriginTransform.createTransformedShape(shape);
            }
        }

        return shape;
    }
}
