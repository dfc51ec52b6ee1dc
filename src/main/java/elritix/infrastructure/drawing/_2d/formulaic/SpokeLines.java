package elritix.infrastructure.drawing._2d.formulaic;

import elritix.infrastructure.drawing.IGraphics;
import elritix.infrastructure.drawing._2d.ShapeCollection;
import elritix.infrastructure.drawing._2d.atomic.Circle;
import elritix.infrastructure.drawing._2d.atomic.Line;
import elritix.infrastructure.drawing._2d.atomic.Point;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;
import elritix.infrastructure.math.RandomRange;

/**
 * Draws a number of spoke-like Lines in the given bounds.
 * 
 */
public class SpokeLines extends ShapeCollection{

   /**
    * Degrees between spokes when no range is set. With 10, angles 0..360 inclusive give 37 spokes,
    * and the last spoke overlaps the first.
    */
   public static final int DEFAULT_ANGLE_DELTA = 10;

   /// The angle delta range between two successive spoke lines.
   private RandomRange angleDeltaRange;

   private Point center;

   /**
    * Creates an empty spoke Lines collection.
    */
   public SpokeLines(){
   }

   /** 
    * Gets the spoke Line prototype.
    * @return Returns the Line.
    */
   public Line prototype() {
      if (prototype == null){
         prototype = new Line();
      }
      return (Line)prototype;
   }

   // Gets or sets the random range for the angle delta of consequitive spoke lines.
   public RandomRange angleDeltaRange() {
      return angleDeltaRange;
   }

   public void angleDeltaRange(RandomRange value) {
      angleDeltaRange = value;
   }

   // Gets or sets the center point from which the spoke lines are drawn.
   public Point center() {
      return center;
   }

   public void center(Point value) {
      center = value;
   }


   //Gets the angle difference between consequitive spoke lines
   public int angleDelta(){
      if (angleDeltaRange == null){
         return DEFAULT_ANGLE_DELTA;
      }
      return angleDeltaRange.next();
   }

   //Sets the angle difference between consequitive spoke lines
   public void angleDelta(int Value){
      // A non-positive delta would keep the angle loop from ever passing 360.
      if (Value <= 0){
         throw new UnsupportedOperationException("Angle delta must be a "
            + "positive number");
      }
      angleDeltaRange = new RandomRange(Value);
   }

   /**
    * Draws this array of spoke Lines.
    * @param graphics The graphics to draw on.
    */
   @Override
   public void draw(IGraphics graphics, Rectangle bounds){
      if (center == null){
         // The center is fixed on the first draw and reused by later calls.
         center = new Point(bounds).frozen();
      }
      // Every spoke has this same length, so each one reaches the circle of maximum radius around
      // the center.
      double radius = Circle.maxRadius(center, bounds);
      // each next Line increases angle by the angle delta
      for( int angle = 0; angle <= 360; angle += angleDelta() ){
         // Calling angleDelta() each step lets a range vary the gap between consecutive spokes.
         double cos = Math.cos( Math.toRadians(angle));
         double sin = Math.sin( Math.toRadians(angle));
         // x = cos(angle) * R
         int x = (int)Math.round(center().x() + cos * radius);
         // y = sin(angle) * R
         int y = (int)Math.round(center().y() + sin * radius);
         // The endpoint is rounded to the nearest pixel. For example, center (50,40), radius 30
         // and angle 60 give (65,66).
         Point destination = new Point(x, y);
         // All spokes start at the shared center and take the prototype's outline and transform.
         Line line = new Line(center, destination, this.prototype().outline());
         line.transform(this.prototype().transform());
         line.draw(graphics);
         this.add(line);
      }
   }
}
