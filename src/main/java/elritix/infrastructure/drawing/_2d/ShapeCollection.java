package elritix.infrastructure.drawing._2d;

import elritix.infrastructure.drawing.IGraphics;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;

import java.awt.geom.Area;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ordered list of AtomicShape with optional bounds; the list is raw, so only the casts in getShape
 * and awtClip enforce the element type.
 */
public class ShapeCollection implements Iterable<AtomicShape> {
  
    private List shapes;
    
    protected AtomicShape prototype;
    
    protected Rectangle bounds;
    
    public ShapeCollection() {
        shapes = new ArrayList();
    }    

    public AtomicShape getShape(int i)
    {
        AtomicShape res = null;
        
        // An index at or past the end gives null; a negative index throws.
        if (i < this.shapes.size())
            res = (AtomicShape)(this.shapes.get(i));
        return res;
    }
    
    public void setShape(int i, AtomicShape shape) {
        
        // An index past the end appends instead: with 2 shapes, index 5 lands at index 2.
        if (i < this.shapes.size())
            this.shapes.set(i, shape);
        else
            this.shapes.add(shape);
        
    }

    public Rectangle bounds() {
        return this.bounds;
    }
    
    public void bounds(Rectangle rectangle) {
        this.bounds = rectangle;
    }

    public void add(AtomicShape shape) {
        shapes.add(shape);
    }
    
    @Override
    public Iterator<AtomicShape> iterator()
    {
        return(shapes.iterator());
    }

    public Area awtClip() {
        
        // Union of every shape's outline; an empty collection gives an empty Area.
        Area clip = new Area();
        for (AtomicShape shape : (List<AtomicShape>)shapes)
            clip.add(shape.awtClip());
        
        return clip;
        
    }
            
    /** 
     * Draws all of the shapes from the collection onto the target surface. 
     * 
     * @param graphics The target image's graphics
     */
    public void draw(IGraphics graphics)
    {
        //use object's defined bounds (or the global image bounds if none defined)
        Rectangle drawingArea = this.bounds();
        
        // No own bounds means the image's visible area, without the padding.
        if (drawingArea == null)
            drawingArea = graphics.visibleBounds();
        
        draw(graphics, drawingArea);  
    }
    
    /** 
     * Draws all of the shapes from the collection onto the target surface. 
     * 
     * @param graphics The target image's graphics
     * @param bounds The available drawing area
     */
    public void draw(IGraphics graphics, Rectangle bounds) {
        // Subclasses must override this; both other draw overloads end up here.
        throw new NoSuchMethodError("Each shape class must implement the Draw method.");     
    }
    
    /** 
     * Draws all of the shapes from the collection onto the target surface. 
     * 
     * @param graphics The target image's graphics
     * @param clip Clip region for all future fill operations
     */
    public void draw(IGraphics graphics, ShapeCollection clip) {
        
        Rectangle drawingArea = this.bounds;
        
        if (drawingArea == null)
            drawingArea = graphics.visibleBounds();
        
        // any current clip 
        graphics.clip(clip);    
        draw(graphics, drawingArea);
        // Clipping is left disabled afterwards, not restored to a previous clip.
        graphics.clip(null);
        
    }
    
     /**
     * Draws all of the shapes from the collection onto the target surface using fast mode 
     *
     * @param graphics The target image's graphics
     * @param drawingArea The available drawing area
     */
    public void drawFast(IGraphics graphics, Rectangle drawingArea)
    {
        // Only needed by subclasses whose callers use fast mode.
        throw new NoSuchMethodError("Each shape class must implement the DrawFast method, if it's to be used.");
    }
    
      /** 
     * Draws all of the shapes from the collection onto the target surface using fast mode 
     * 
     * @param graphics The target image's graphics
     */
    public void drawFast(IGraphics graphics)
    {
        //use object's defined bounds (or the global image bounds if none defined)
        Rectangle drawingArea = this.bounds();
        
        if (drawingArea == null)
            drawingArea = graphics.visibleBounds();
        
        drawFast(graphics, drawingArea);
    }
    
     /** 
     * Draws all of the shapes from the collection onto the target surface using fast mode 
     * 
     * @param graphics The target image's graphics
     * @param clip Clip region for all future fill operations
     */
    public void drawFast(IGraphics graphics, ShapeCollection clip)
    {
        Rectangle drawingArea = this.bounds();
        if (drawingArea == null)
            drawingArea = graphics.visibleBounds();
        
        graphics.clip(clip);    
        drawFast(graphics, drawingArea);
        graphics.clip(null);

    }
}
