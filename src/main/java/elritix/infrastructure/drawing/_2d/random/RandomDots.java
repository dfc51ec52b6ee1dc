package elritix.infrastructure.drawing._2d.random;

import elritix.infrastructure.drawing.AwtGraphics;
import elritix.infrastructure.drawing.IGraphics;
import elritix.infrastructure.drawing._2d.RandomNoise;
import elritix.infrastructure.drawing._2d.atomic.Point;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;
import elritix.infrastructure.math.RandomGenerator;

import java.awt.Graphics2D;

/**
 * Draws a number of random dots in the given bounds.
 */
public class RandomDots extends RandomNoise{

   /**
    * Creates an empty random dots array. Paint prototype is a point.
    */
   public RandomDots(){
   }

   /**
    * Gets the random point prototype.
    * @return The point prototype.
    */
   public Point prototype() {
      if (prototype == null){
         prototype = new Point();
      }
      return (Point)prototype;
   }

   /**
    * Draws random points multiple times.
    */
   @Override
   public void drawFast(IGraphics graphics, Rectangle bounds){
      // Requires an AwtGraphics; dots are painted directly and are not kept in the collection.
      Graphics2D g = ((AwtGraphics)graphics).graphics();

      // total shape area covered
      int index = 0;
      // One dot is drawn per unit of budget. For example, 0.05 of a 200x50 area gives 500 dots.
      int noiseSurfaceSize = (int)Math.round(this.surfaceFactor() * bounds.surface());
      int xMin = bounds.topLeft().x(); 
      int xMax = xMin + bounds.width(); 
      int yMin = bounds.topLeft().y(); 
      int yMax = yMin + bounds.height(); 
      // 1 x 1 area reserved for a single point

      g.setColor(prototype().fillColor().awtColor());
      // draw random single-pixel dots
      while ( index < noiseSurfaceSize ){
         // Dots may land on the same pixel, so fewer pixels than the count can end up painted.
         g.fillRect(
            RandomGenerator.next(xMin, xMax),
            RandomGenerator.next(yMin, yMax),
            1, 1);
         ++index;
      }
   }
}
