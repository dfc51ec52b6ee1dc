package elritix.infrastructure.drawing;

import elritix.ImageFormat;
import elritix.infrastructure.drawing._2d.ShapeCollection;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;
import elritix.infrastructure.drawing.color.Color;

import java.io.ByteArrayOutputStream;

/**
 * Data for a graphics class that draws on the final product we'll 
 * ultimately return as our object.
 */
public interface IGraphics {
    
    /**
     * Width times height in pixels; AwtGraphics returns it as an int.
     */
    int surface();
    
    ByteArrayOutputStream getStream(ImageFormat format);
    
    int width();
    
    int height(); 
    
    /**
     * AwtGraphics returns the base-2 logarithm of surface().
     */
    double scalingFactor();
    
    /**
     * In AwtGraphics this is one pixel larger than the image on each side.
     */
    Rectangle bounds();
    
    // should return the outer bounds, without padding
    Rectangle visibleBounds();
    
    // should return the current clip zone
    ShapeCollection clip();
    
    // pass null to disable clipping
    void clip(ShapeCollection shapeCollection);
        
    // begin a "pixel transaction", so that the user can apply
    // a series of pixel transformations on a buffer of cached
    // pixels, and only activate those pixels when unlockPixels is called  
    void lockPixels();
        
    // set a pixel to a temporary buffered value that must be "commited" 
    // at some later time
    void setPixel(int x, int y, Color value);
    
    // copy a pixel from the locked snapshot to another position
    void swapPixels(int x1, int y1, int x2, int y2);
      
    // commit the "pixel transaction"
    void unlockPixels();
    
    // fill entire work area with this color 
    void fill(Color color);
    
    // fill section in clip list
    void fill(Color color, ShapeCollection clip);
    
    /**
     * AwtGraphics throws UnsupportedOperationException here.
     */
    IGraphics clone();  
}
