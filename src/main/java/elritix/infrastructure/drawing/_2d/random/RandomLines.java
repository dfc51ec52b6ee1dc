package elritix.infrastructure.drawing._2d.random;

import elritix.infrastructure.drawing.IGraphics;
import elritix.infrastructure.drawing._2d.RandomNoise;
import elritix.infrastructure.drawing._2d.atomic.Line;
import elritix.infrastructure.drawing._2d.atomic.Point;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;

/**
 * Draws a number of random lines in the given bounds.
 */
public class RandomLines extends RandomNoise{

   /**
    * Creates an empty random line array.
    */
   public RandomLines(){
   }

   /**
    * Gets the random line prototype.
    * @return The line prototype.
    */
   public Line prototype() {
      if (prototype == null){
         prototype = new Line();
      }
      return (Line)prototype;
   }

   /** 
    * Draws random lines multiple times. Not used for this implementation.
    */
   @Override
   public void drawFast(IGraphics graphics, Rectangle bounds){
      // This always throws, so callers must draw lines through drawSingleRandomShape.
      throw new UnsupportedOperationException("Not used in any algorithms yet");
   }

   /**
    * Draws a single random line.
    */
   @Override
   public int drawSingleRandomShape(IGraphics graphics, Rectangle bounds){
      // random start position given bounds
      Point start = new Point(bounds).frozen();
      // random end position given bounds
      Point end = new Point(bounds).frozen();
      // create random line with random start/end within given bounds
      Line line = new Line(start, end, this.prototype().outline());
      // Both endpoints are built independently from bounds, so length and direction vary per line.
      line.transform(this.prototype().transform());
      line.draw(graphics);
      this.add(line);
      // The returned surface is what this line reports covering.
      return line.surface();
   }
}
