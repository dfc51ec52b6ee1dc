package elritix.infrastructure.drawing._2d.random;

import elritix.infrastructure.drawing.AwtGraphics;
import elritix.infrastructure.drawing.IGraphics;
import elritix.infrastructure.drawing._2d.RandomNoise;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;
import elritix.infrastructure.math.RandomGenerator;
import elritix.infrastructure.math.RandomRange;

import java.awt.Graphics2D;

/**
 * Draws random rectangles in a randomly chosen point within the given bounds.
 * */
public class RandomRectangles extends RandomNoise{

   /**
    * Percentage used while no scaling range is set.
    */
   public final int DEFAULT_SCALING_PERCENTAGE = 50;
   
   /// The scaling percentage the random rectangles have to lie within the given area.
   protected RandomRange scalingPercentageRange;

   public RandomRectangles(){
   }

   /**
    * Scaling percentage for this array of rectangles given by random range.
    */
   public RandomRange scalingPercentageRange() {
      return scalingPercentageRange;
   }

   /**
    * Sets the scaling percentage for this array of rectangles.
    */
   public void scalingPercentageRange(RandomRange value) {
      scalingPercentageRange = value;
   }

   /**
    * Gets the random rectangle prototype.
    * @return The rectangle prototype.
    */
   public Rectangle prototype() {
      if (prototype == null){
         prototype = new Rectangle();
      }
      return (Rectangle)prototype;
   }

   /**
    *  Gets the rectangle scaling percentage as integer value.
    * @return The scaling percentage.
    */
   public int scalingPercentage() {
      if (scalingPercentageRange == null){
         
         return DEFAULT_SCALING_PERCENTAGE;
      }
      return scalingPercentageRange.next();   
   }

   /**
    *  Sets the rectangle scaling percentage as integer value.
    * @param value The scaling percentage factor.
    */
   public void scalingPercentage(int value) {
      // No upper limit is enforced, so values above 100 exceed the bounds.
      if (value <= 0){
         throw new UnsupportedOperationException("Shape scaling percentage "
            + "must be a positive number");
      }
      
      this.scalingPercentageRange(new RandomRange(value)); 
   }
   
   /**
    *  Gets the scaling factor from the integer percentage value.
    * @return The scaling factor.
    */
   public double scalingFactor(){
      // For example, 50 gives 0.5.
      return scalingPercentage() / 100.0;
   }

   /**
    * Draw multiple requested randomly rotated and scaled rectangles.
    */
   @Override
   public void drawFast(IGraphics graphics, Rectangle bounds){
      // Requires an AwtGraphics; this fast path paints directly and adds no rectangles to the
      // collection.
      Graphics2D g = ((AwtGraphics)graphics).graphics();
      // total shape area covered
      int surface = 0;
      int maxSurface = (int)Math.round( this.surfaceFactor() * bounds.surface() );
      int xMin = bounds.topLeft().x();
      // The limits here come from the bottom-right corner rather than the top-left corner plus
      // size.
      int xMax = bounds.bottomRight().x();
      int yMin = bounds.topLeft().y();
      int yMax = bounds.bottomRight().y();
      // scaled rectangle sides, at least one pixel each
      int sizeX = (int)Math.round( scalingFactor() * bounds.width() );
      // Rounding can give 0 for small bounds; for example, width 1 at 40% gives 0. Forcing 1 keeps
      // the per-shape surface positive so the loop ends.
      if (sizeX==0){sizeX = 1;}
      int sizeY = (int)Math.round( scalingFactor() * bounds.height() );
      if (sizeY==0){sizeY = 1;}

      // if the fill color is fixed, set it once
      if (!prototype().fillColor().isRandomized()){
         g.setColor(prototype().fillColor().awtColor());

         int shapeSurfaceSize = sizeX * sizeY;
         while( surface < maxSurface){
            // Upper limits shrink by the side lengths, so unswapped rectangles stay inside bounds.
            // Swapped ones may cross an edge when the sides differ.
            int xx = RandomGenerator.next(xMin, xMax - sizeX);
            int yy = RandomGenerator.next(yMin, yMax - sizeY);
            // A coin flip swaps the sides, giving landscape or portrait rectangles.
            if( RandomGenerator.next(2) == 0){
               g.fillRect(xx, yy, sizeX, sizeY);
            }
            else{
               g.fillRect(xx, yy, sizeY, sizeX);
            }
            // The same area is counted for either orientation.
            surface += shapeSurfaceSize;
         }
      }
      else{
         while( surface < maxSurface){
            int xx = RandomGenerator.next(xMin, xMax - sizeX);
            int yy = RandomGenerator.next(yMin, yMax - sizeY);
            // Each rectangle draws its own randomized color.
            g.setColor(prototype().fillColor().awtColor());

            if( RandomGenerator.next(2) == 0){
               g.fillRect(xx, yy, sizeX, sizeY);
            }
            else{
               g.fillRect(xx, yy, sizeY, sizeX);
            }
            surface += sizeX * sizeY;
         }

      }
   }

   /**
    * Draws a single random rectangle.
    */
   @Override
   public int drawSingleRandomShape(IGraphics graphics, Rectangle bounds){
      // Scales a rectangle from bounds by the current factor. The returned surface is what it
      // reports covering.
      Rectangle rectangle = 
         new Rectangle(bounds, this.scalingFactor()); 
      rectangle.fillColor(this.prototype().fillColor());
      rectangle.outline(this.prototype().outline());
      rectangle.transform(this.prototype().transform());
      rectangle.draw(graphics);
      this.add(rectangle);
      return rectangle.surface();
   }
}
