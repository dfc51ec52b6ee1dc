package elritix.infrastructure.drawing._2d.random;

import elritix.infrastructure.drawing.AwtGraphics;
import elritix.infrastructure.drawing.IGraphics;
import elritix.infrastructure.drawing._2d.RandomNoise;
import elritix.infrastructure.drawing._2d.atomic.Bezier;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.math.RandomGenerator;
import elritix.infrastructure.math.RandomRange;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.CubicCurve2D;

/**
 * Draws a number of bezier curves randomly within the given rectangle.
 */
public class RandomBeziers extends RandomNoise{
   
   /// Default value for "scaling percentage"
   public final static int DEFAULT_SCALING_PERCENTAGE = 50;
   
   /// The scaling percentage the bezier curve has to lie within the given area.
   private RandomRange scalingPercentageRange;

   /**
    * Creates an empty random bezier array.
    */
   public RandomBeziers(){
   }

   /**
    * Gets the random bezier prototype.
    * @return The bezier prototype.
    */
   public Bezier prototype() {
      if (prototype == null){
         prototype = new Bezier();
      }
      return (Bezier)prototype;
   }

   public RandomRange scalingPercentageRange() {
      return scalingPercentageRange;
   }

   /**
    * A null range restores DEFAULT_SCALING_PERCENTAGE.
    */
   public void scalingPercentageRange(RandomRange scalingRange) {
      this.scalingPercentageRange = scalingRange;
   }


   /**
    *  Gets the bezier scaling percentage as integer value.
    * @return The scaling percentage.
    */
   public int scalingPercentage(){
      if (scalingPercentageRange == null){
         return DEFAULT_SCALING_PERCENTAGE;
      }
      return scalingPercentageRange.next();
   }
   
   /**
    *  Sets the bezier scaling percentage as integer value.
    * @param value The scaling percentage factor.
    */
   public void scalingPercentage(int value) {
      // No upper limit is enforced, so values above 100 scale curves beyond the area.
      if (value <= 0){
         throw new UnsupportedOperationException("Shape scaling percentage must be "
            + "a positive number");
      }
      
      scalingPercentageRange = new RandomRange(value); 
   }
   
   /**
    *  Gets the bezier scaling factor calculated from possibly random percentage integer.
    * @return The scaling factor.
    */
   public double scalingFactor(){
      // For example, 50 gives 0.5. With a range, each call may return a different factor.
      return scalingPercentage() / 100.0;
   }

   /**
    * Draws random bezier curves multiple times.
    */
   @Override
   public void drawFast(IGraphics graphics, Rectangle bounds){
      // Requires an AwtGraphics; this fast path paints directly and adds no curves to the
      // collection.
      Graphics2D g = ((AwtGraphics)graphics).graphics();
      // total shape area covered
      int surface = 0;
      // The loop stops once the estimated coverage reaches this budget. For example, 0.1 of a
      // 200x100 area gives 2000.
      int maxSurface = (int)Math.round(this.surfaceFactor() * bounds.surface());
      int xMin = bounds.topLeft().x();
      int xMax = xMin + bounds.width();
      int yMin = bounds.topLeft().y();
      int yMax = yMin + bounds.height();
      // just reduce size of curvature to force the curve to lie within a certain area
      int sizeX = (int)Math.round(scalingFactor() * bounds.width());
      int sizeY = (int)Math.round(scalingFactor() * bounds.height());
      // These zeros are overwritten on every loop pass.
      float randomTopLeftX, randomTopLeftY = 0;
      float randomBottomRightX, randomBottomRightY = 0;
      LineStyle outline = prototype().outline();
      // Per-curve estimate: the box diagonal times the outline thickness. For example, 30 and 40
      // with thickness 2 give 50 * 2 = 100. It must be positive for the loop below to end.
      int shapeSize = (int)Math.round( 
         Math.sqrt( sizeX * sizeX + sizeY * sizeY) * outline.thickness());
      // Only the first outline layer supplies the color and stroke width.
      Color color = outline.getLineLayer(0).getLineElement(0).getColor();
      g.setColor(color.awtColor());

      int thickness = outline.getLineLayer(0).thickness();
      g.setStroke(new BasicStroke(thickness));

      while( surface < maxSurface){
         // draw a cubic bezier curve
         randomTopLeftX = RandomGenerator.next(xMin, xMax);         
         // The box starts at a random point inside bounds and extends sizeX by sizeY, so curves
         // may reach past the right and bottom edges.
         randomTopLeftY = RandomGenerator.next(yMin, yMax);
         randomBottomRightX = randomTopLeftX + sizeX;
         randomBottomRightY = randomTopLeftY + sizeY;

         // Endpoints and both control points all come from the same box.
         float x1 = RandomGenerator.next((int)randomTopLeftX, (int)randomBottomRightX);
         float y1 = RandomGenerator.next((int)randomTopLeftY, (int)randomBottomRightY);
         float x2 = RandomGenerator.next((int)randomTopLeftX, (int)randomBottomRightX);
         float y2 = RandomGenerator.next((int)randomTopLeftY, (int)randomBottomRightY);
         float x3 = RandomGenerator.next((int)randomTopLeftX, (int)randomBottomRightX);
         float y3 = RandomGenerator.next((int)randomTopLeftY, (int)randomBottomRightY);
         float x4 = RandomGenerator.next((int)randomTopLeftX, (int)randomBottomRightX);
         float y4 = RandomGenerator.next((int)randomTopLeftY, (int)randomBottomRightY);
         g.draw(new CubicCurve2D.Float(x1, y1, x2, y2, x3, y3, x4, y4) );
         // The budget counts the estimate, not the pixels actually painted.
         surface += shapeSize;
      }
   }

   /**
    * Draws a single random bezier curve.
    */
   @Override
   public int drawSingleRandomShape(IGraphics graphics, Rectangle bounds){
      // just reduce size of curvature to force the curve to lie within a certain area
      Rectangle scaled = new Rectangle(bounds, scalingFactor());
      // The returned surface is what this bezier reports covering.
      Bezier bezier = new Bezier(scaled, this.prototype().outline());
      bezier.transform(this.prototype().transform());
      bezier.draw(graphics);
      this.add(bezier);
      return bezier.surface();
   }
}
