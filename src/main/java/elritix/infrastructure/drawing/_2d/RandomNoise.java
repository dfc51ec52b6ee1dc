package elritix.infrastructure.drawing._2d;

import elritix.infrastructure.drawing.IGraphics;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;
import elritix.infrastructure.math.RandomRange;

/**   
 * Random noise represents a collection of randomly distributed noise 
 * atoms on a given surface.  You must specify a surface for it to work 
 * (it needs to know which area it's supposed to fill)
 */
public class RandomNoise extends ShapeCollection {

    // by default, noise occupies 50% of the desired surface (for instance, the surface of the captcha image)
    public final int DEFAULT_SURFACE_PERCENTAGE = 50;
    
    protected RandomRange surfacePercentageRange;

    public RandomRange surfacePercentageRange() {
        return this.surfacePercentageRange;
    }
    
    public void surfacePercentageRange(RandomRange randomRange) {
        this.surfacePercentageRange = randomRange;
    }

    /**
     * With a range set, each call draws a new value, so surfaceFactor and draw may see different
     * percentages.
     */
    public int surfacePercentage() {
        
        if (surfacePercentageRange == null)
            return DEFAULT_SURFACE_PERCENTAGE;
        
        return this.surfacePercentageRange().next();
        
    }
    
    public void surfacePercentage(int percentage) {
        
        // Allows up to 1000%, meaning noise totalling ten times the area. Setting the range
        // directly skips this check.
        if (percentage <= 0 || percentage > 1000)
            throw new UnsupportedOperationException("SurfacePercentage for noises must be between 1 and 1000");
            
        this.surfacePercentageRange =  new RandomRange(percentage);
    }

    public double surfaceFactor() {
        return surfacePercentage() / 100.0;
    }


    /** 
     * Draws a single random shape from within the collection into the
     * target graphics surface.
     * 
     * @param graphics The target image's graphics
     * @param drawingArea The available drawing area
     * 
     * @return int An integer value that represents the shape's surface (in pixels)
     */
    public int drawSingleRandomShape(IGraphics graphics, Rectangle drawingArea) {
        // Subclasses that rely on draw must override this.
        throw new NoSuchMethodError("Each shape class must implement the drawSingleRandomShape method.");     
    }

    
    /** 
     * Draws the all shapes from the collection onto the target surface. 
     * 
     * @param graphics The target image's graphics
     * @param drawingArea The available drawing area
     */
    @Override
    public void draw(IGraphics graphics, Rectangle drawingArea) {

        // calculate the target surface size
        int targetSurface = (int)Math.round(surfaceFactor() * drawingArea.surface());
        // keep generating size atom positions
        
        int drawnSurface = 0;
        
        // The target for a 200x50 area at 50% is 5000 pixels. Each shape must report a positive
        // surface for the loop to end, and the last shape may overshoot the target.
        while (true) {
            
            if (drawnSurface >= targetSurface)
                break;
            
            int shapeSurface = drawSingleRandomShape(graphics, drawingArea);
            drawnSurface += shapeSurface;
            
        }
    }
}
