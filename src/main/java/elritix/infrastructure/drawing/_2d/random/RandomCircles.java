package elritix.infrastructure.drawing._2d.random;

import elritix.infrastructure.drawing.AwtGraphics;
import elritix.infrastructure.drawing.IGraphics;
import elritix.infrastructure.drawing._2d.RandomNoise;
import elritix.infrastructure.drawing._2d.atomic.Circle;
import elritix.infrastructure.drawing._2d.atomic.Point;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;
import elritix.infrastructure.math.RandomGenerator;

import java.awt.Graphics2D;

/**
 * Draws a number of random circles in the given bounds.
 */
public class RandomCircles extends RandomNoise{

   /// Default circle radius
   public final int DEFAULT_RADIUS = 5;


   /**
    * Creates an empty random circle array.
    */
   public RandomCircles(){
   }

   /**
    * Gets the random circle prototype.
    * @return The circle prototype.
    */
   public Circle prototype() {
      if (prototype == null){
         prototype = new Circle();
      }
      return (Circle)prototype;
   }

   /**
    * Draws random circles multiple times.
    */
   @Override
   public void drawFast(IGraphics graphics, Rectangle bounds){
      // Requires an AwtGraphics; this fast path paints directly and adds no circles to the
      // collection.
      Graphics2D g = ((AwtGraphics)graphics).graphics();
      // total shape area covered
      int surface = 0;
      // The loop stops once the summed circle areas reach this budget.
      int maxSurface = (int)Math.round(this.surfaceFactor() * bounds.surface());
      int xMin = bounds.topLeft().x(); 
      int xMax = xMin + bounds.width(); 
      int yMin = bounds.topLeft().y(); 
      int yMax = yMin + bounds.height(); 
      // multiple faster calls
      int x, y, rad;
      int sizeOfCircle;
      // A randomized fill needs the color set per circle. A fixed fill is set once before the
      // loop.
      if (prototype().fillColor().isRandomized()){
         while( surface < maxSurface){
            x = RandomGenerator.next(xMin, xMax);
            y = RandomGenerator.next(yMin, yMax);
            // The radius is read on every pass, so a radius that varies between calls is honored.
            rad = prototype().radius();
            g.setColor(prototype().fillColor().awtColor());
            // fillOval takes the top-left corner and the diameter, so the center is offset by rad.
            g.fillOval( x - rad, y - rad, 2 * rad, 2 * rad);
            // Area is pi r squared rounded; for example, radius 5 gives 79. The radius must be at
            // least 1 for the loop to end.
            sizeOfCircle = (int)Math.round(Math.PI * Math.pow(rad, 2));
            surface += sizeOfCircle;
         }
      }
      else{
         // prototyper's color
         g.setColor(prototype().fillColor().awtColor());
         while ( surface < maxSurface ){
            // random circle location within the given bounds
            x = RandomGenerator.next(xMin, xMax);
            y = RandomGenerator.next(yMin, yMax);
            // given circle radius
            rad = prototype().radius();
            g.fillOval(x - rad, y - rad, 2 * rad, 2 * rad);
            // figure out the surface we've covered this time
            sizeOfCircle = (int)Math.round(Math.PI * Math.pow(rad, 2));
            surface += sizeOfCircle;
         }
      }
   }

   /**
    * Draws a single random circle.
    */
   @Override
   public int drawSingleRandomShape(IGraphics graphics, Rectangle bounds) {
      Point center = new Point(bounds);
      Circle circle = new Circle(center, prototype().radius());
      // Unlike drawFast, this path copies the outline and transform as well as the fill.
      circle.fillColor(prototype().fillColor());
      circle.outline(prototype().outline());
      circle.transform(this.prototype().transform());
      circle.draw(graphics);
      this.add(circle);
      // The returned surface is what this circle reports covering.
      return circle.surface();
   }

}
