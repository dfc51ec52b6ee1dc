/*
 * Draws into an in-memory RGB BufferedImage through its Graphics2D, which the constructor sets up
 * with antialiasing, quality, dithering and bicubic interpolation hints. Fills and shape drawing
 * go through that Graphics2D and are limited by the current clip. lockPixels, setPixel, swapPixels
 * and unlockPixels form a pixel transaction on an int array copy of the image, which is written
 * back only on unlock. getStream encodes the finished image with ImageIO.
 */
package elritix.infrastructure.drawing;

import elritix.ImageFormat;
import elritix.infrastructure.drawing._2d.ShapeCollection;
import elritix.infrastructure.drawing._2d.atomic.Point;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;
import elritix.infrastructure.drawing.color.Color;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

public class AwtGraphics implements IGraphics {
    
    private BufferedImage bufferedImage;
    private Graphics2D graphics;
    
    private Rectangle bounds;
    private Rectangle visibleBounds;
    /**
     * Last collection passed to clip(ShapeCollection); null while clipping is off.
     */
    private ShapeCollection clip;
    
    /**
     * Row stride of the locked arrays. The index of (x, y) is y * pixelWidth + x, so on a
     * 200-pixel-wide image (3, 2) maps to 403. It is zero outside a transaction.
     */
    private int pixelWidth;
    private int[] pixels;
    /**
     * Snapshot taken at lockPixels. swapPixels reads from it, so writes made earlier in the same
     * transaction never feed later copies.
     */
    private int[] savedPixels;
    private boolean pixelsLocked;
    
    public AwtGraphics(ImageSize imageSize) {
        
        bufferedImage = new BufferedImage(imageSize.getWidth(), imageSize.getHeight(), BufferedImage.TYPE_INT_RGB);        
        graphics = bufferedImage.createGraphics();
        
        RenderingHints renderingHints = new RenderingHints(
            RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        
        renderingHints.put(RenderingHints.KEY_RENDERING, 
            RenderingHints.VALUE_RENDER_QUALITY);
        
        renderingHints.put(RenderingHints.KEY_COLOR_RENDERING,
            RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        
        renderingHints.put(RenderingHints.KEY_DITHERING,
            RenderingHints.VALUE_DITHER_ENABLE);
        
        renderingHints.put(RenderingHints.KEY_FRACTIONALMETRICS,
            RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        
        renderingHints.put(RenderingHints.KEY_INTERPOLATION,
            RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        
        graphics.addRenderingHints(renderingHints);
        
        // Reaches one pixel past every edge, so a 200x80 image gets bounds at (-1, -1) sized
        // 202x82. fill paints this larger rectangle, while visibleBounds matches the image
        // exactly.
        bounds = new Rectangle(new Point(-1, -1), bufferedImage.getWidth() + 2,
            bufferedImage.getHeight() + 2);
        
        visibleBounds = new Rectangle(new Point(0, 0), bufferedImage.getWidth(),
            bufferedImage.getHeight());
        
    }
    
    public Graphics2D graphics() {
        
        return graphics;
        
    }
      
    /**  
     * Returns buffered image.
     * 
     * @return Buffered image 
     */
    public BufferedImage image() {
        
        return bufferedImage;
    }
    
    /**  
     * Gets the width of the buffer.
     * 
     * @return The buffer's width in pixels
     */
    @Override
    public int width() {
        
        return bufferedImage.getWidth();
    }
    
    /**  
     * Gets the height of the buffer.
     * 
     * @return The buffer's height in pixels
     */
    @Override
    public int height() {
        
        return bufferedImage.getHeight();
    }
      
    /**  
     * The scaling factor is the base-2 logarithm of the image surface.
     * 
     * @return Scaling Factor
     */
    @Override
    public double scalingFactor() {
        
        // Base-2 logarithm of the pixel count by change of base; a 256x128 image has 32768 pixels,
        // giving 15.0.
        return (Math.log(surface())/ Math.log(2));
    }
    
    /**  
     * The surface of the buffered image.
     * 
     * @return The buffer's surface in pixels
     */
    @Override
    public int surface() {
        
        return bufferedImage.getWidth() * bufferedImage.getHeight();
    }
    
    @Override
    public Rectangle bounds() {
        return bounds;
    }
    
    @Override
    public Rectangle visibleBounds() {
        return visibleBounds;
    }
    
    /**
     * Gets a byte array output stream from buffered image.
     * 
     * @param format Image format
     * @return ByteArrayOutputStream
     */
    @Override
    public ByteArrayOutputStream getStream(ImageFormat format) {
        
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        
        try {                     
            // format.toString() is used as the ImageIO format name. If no writer matches,
            // ImageIO.write returns false and the stream stays empty. An I/O error is only
            // printed, so a stream is always returned.
            ImageIO.write(bufferedImage, format.toString(), arrayOutputStream);            
        } catch(Exception e) {            
            System.err.println("AwtGraphics: " + e);
        }
        
        return arrayOutputStream;
        
    }
    
    @Override
    public void lockPixels() { 
        
        pixelWidth = bufferedImage.getWidth();
        // Reads the whole image as packed ints in row-major order. Calling lockPixels again before
        // unlock replaces both arrays and drops uncommitted edits.
        pixels = bufferedImage.getRGB(0, 0, bufferedImage.getWidth(),
                            bufferedImage.getHeight(), null, 0, pixelWidth);
        savedPixels = pixels.clone();
        
        pixelsLocked = true;  
        
    }
    
    @Override
    public void unlockPixels() {
        
        // With no open transaction the arrays are null, so nothing is written back.
        if (!pixelsLocked)
            return;
        
        // Commits every edit in one call, then clears the arrays and the flag; a new lockPixels is
        // needed before further pixel edits.
        bufferedImage.setRGB(0, 0, bufferedImage.getWidth(),
                        bufferedImage.getHeight(), pixels, 0, pixelWidth);
        
        pixels = null;
        savedPixels = null;
        pixelWidth = 0;
        pixelsLocked = false;
        
    }
    
    @Override
    public void setPixel(int x, int y, Color color) {
       
        // Valid only between lockPixels and unlockPixels. x is not checked against the width, so
        // an x past the row end lands in the next row.
        int index = (y * pixelWidth) + x;
        pixels[index] = color.rgb();
    }

    @Override
    public void swapPixels(int x1, int y1, int x2, int y2) {
        
         int index1 = (y1 * pixelWidth) + x1;
         int index2 = (y2 * pixelWidth) + x2;
         
         // Copies the snapshot's pixel at (x2, y2) into (x1, y1) of the working buffer; the pixel
         // at (x2, y2) is left unchanged.
         pixels[index1] = savedPixels[index2];
         
    }   
    
    @Override
    public void fill(Color color) {
        
        if (color == null)
            return;
       
        graphics.setColor(color.awtColor());  
        
        graphics.fillRect(bounds.topLeft().x(),
            bounds.topLeft().y(),
            bounds.width(),
            bounds.height());
    }    
    
    @Override
    public void fill(Color color, ShapeCollection drawingArea) {
        
        // Clips to drawingArea, fills, then turns clipping off; a clip set before this call is not
        // restored.
        clip(drawingArea);
        fill(color);
        clip(null);
        
    }
    
    @Override
    public IGraphics clone() {
        
        throw new UnsupportedOperationException("Not supported yet.");
        
    }
    
    @Override
    public ShapeCollection clip() {
        return this.clip;
    }
    
    @Override
    public void clip(ShapeCollection shapeCollection) {
        
        this.clip = shapeCollection;
        
         if (this.clip == null)
            graphics.setClip(null);
         else {
             // Resets the clip, then installs the union of all the shapes' areas from
             // ShapeCollection.awtClip.
             graphics.setClip(null);
             graphics.setClip(clip.awtClip());
         }
         
    }   
}
