package elritix.infrastructure.drawing._2d.formulaic;

import elritix.infrastructure.drawing.IGraphics;
import elritix.infrastructure.drawing._2d.ShapeCollection;
import elritix.infrastructure.drawing._2d.atomic.Line;
import elritix.infrastructure.drawing._2d.atomic.Point;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;
import elritix.infrastructure.math.RandomGenerator;
import elritix.infrastructure.math.RandomRange;

/**
 * Draws a number of horizontal nonintersecting horizontal lines equally spaced inside
 * a given rectangular boundary. */
public class HorizontalLines extends ShapeCollection{

   /// The spacing default value.
   public static final int DEFAULT_SPACING = 5;

   /// The spacing range between Lines.
   private RandomRange spacingRange;

   /**
    * Creates an empty horizontal Lines array.
    */
   public HorizontalLines(){
   }

   /** 
    * Gets the horizontal Line prototype.
    * @return The Line.
    */
   public Line prototype() {
      if (prototype == null){
         prototype = new Line();
      }
      return (Line)prototype;
   }
   
   /** 
    * Sets the horizontal Line prototype.
    * @param Value The Line.
    */
   public void prototype(Line Value) {
      prototype = Value;
   }

   /**
    *  Gets the spacing between horizontal Lines.
    * @return The spacing after which the next
    * horizontal Line starts.
    */
   public int spacing(){
      if (spacingRange == null){
         return DEFAULT_SPACING;
      }
      return spacingRange.next();
   }

   /**
    *  Sets a fixed spacing between horizontal Lines.
    * @param value The spacing after which the next
    * horizontal Line starts.
    */
   public void spacing(int value) {
      // A non-positive step would keep the draw loop below from ever reaching the bounds height.
      if (value <= 0){
         throw new UnsupportedOperationException("Shape spacing must be a "
            + "positive number");
      }
      spacingRange = new RandomRange(value); 
   }

   // Gets or sets the spacing range
   public RandomRange spacingRange() {
      return spacingRange;
   }

   /**
    * With a range, each gap is drawn anew per line. A null range restores DEFAULT_SPACING.
    */
   public void spacingRange(RandomRange Value) {
      spacingRange = Value;
   }

   /**
    * Draws this collection of horizontal Lines.
    * @param graphics The graphics to draw on.
    * @param bounds The area to fill with lines.
    */
   @Override
   public void draw(IGraphics graphics, Rectangle bounds){
      // starting position
      int start = RandomGenerator.next(0, spacingRange() == null ? DEFAULT_SPACING : spacingRange().min());
      // each next Line moves by some spacing
      for (int ypos = bounds.topLeft().y() + start; ypos < bounds.bottomRight().y(); ypos += spacing()){
         // create a Line exactly as prototyped
         Point a = new Point(bounds.topLeft().x(), ypos);
         // The start offset lies below the minimum of the spacing range, or DEFAULT_SPACING
         // without a range.
         Point b = new Point(bounds.bottomRight().x(), ypos);
         // Every line takes the prototype's outline and transform, so lines from one call differ
         // only in position.
         Line line = new Line(a, b, this.prototype().outline());
         line.transform(this.prototype().transform());
         line.draw(graphics);
         // Lines are drawn first and then kept in the collection.
         this.add(line);
      }
   }
}
