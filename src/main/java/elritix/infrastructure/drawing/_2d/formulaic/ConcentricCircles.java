/*
 * Draws concentric rings inside a rectangle, either as retained Circle shapes via draw or directly
 * on the AWT canvas via drawFast. Both paths grow the radius from 1 in steps taken from spacing()
 * until it passes Circle.maxRadius for the chosen center and bounds. The prototype Circle supplies
 * the center, outline and transform. draw stores a missing center back into the prototype, which
 * later calls then reuse.
 */
package elritix.infrastructure.drawing._2d.formulaic;

import elritix.infrastructure.drawing.AwtGraphics;
import elritix.infrastructure.drawing.IGraphics;
import elritix.infrastructure.drawing._2d.ShapeCollection;
import elritix.infrastructure.drawing._2d.atomic.Circle;
import elritix.infrastructure.drawing._2d.atomic.Point;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.math.RandomGenerator;
import elritix.infrastructure.math.RandomRange;

import java.awt.BasicStroke;
import java.awt.Graphics2D;

/**
 * Draws a number of concentric circles in the given rectangle. This class can be used to obtain
 * images that look very similar to radio-frequency, radiactive, or heat-generated backgrounds noise.
 * It can be combined fruitfully with various geometric transformations.
 */
public class ConcentricCircles extends  ShapeCollection{

   public final int DEFAULT_SPACING = 5;

   private RandomRange spacingRange;

   public RandomRange spacingRange() {
      return spacingRange;
   }

   public void spacingRange(RandomRange spacingRange) {
      this.spacingRange = spacingRange;
   }

   /// The spacing between concentric circles.
   public int spacing(){
      // Without a range the step is fixed at DEFAULT_SPACING; with one, each call draws a fresh
      // value, so successive rings may differ.
      if (spacingRange == null){
         return DEFAULT_SPACING;
      }
      return spacingRange.next();
   }

   public void spacing(int spacing) {
      // Zero or negative steps are rejected because the radius loops would then never advance past
      // maxCircleRadius.
      if (spacing <=0){
         throw new UnsupportedOperationException("Shape spacing must be a "
            + "positive number");
      }
      spacingRange = new RandomRange(spacing); 
   }
   
   
   public Circle prototype() {
      if (prototype == null){
         prototype = new Circle();
      }
      return (Circle)prototype;
   }

   
   
   @Override
   public void drawFast(IGraphics graphics, Rectangle bounds){
      // The cast requires an AwtGraphics; any other IGraphics fails here with a
      // ClassCastException.
      Graphics2D g = ((AwtGraphics)graphics).graphics();
      int width = bounds.width();
      int height = bounds.height();

      int centerX = 0;
      int centerY = 0;

      if (prototype().center() != null){
         centerX = prototype().center().x(); 
         centerY = prototype().center().y(); 
      }
      else{
         // This center is picked anew on each call between 0 and width or height, and unlike in
         // draw it is not stored on the prototype.
         centerX = RandomGenerator.next(0, width); 
         centerY = RandomGenerator.next(0, height); 
      }
      
      // Color and stroke come only from the first element of the first line layer of the
      // prototype's outline.
      Color color = prototype()
         .outline()
         .getLineLayer(0)
         .getLineElement(0).getColor();
      int thickness = prototype().outline().getLineLayer(0).thickness();
      int maxCircleRadius = Circle.maxRadius(new Point(centerX, centerY), bounds);
 
      // The spacing is sampled once, so all rings here are evenly spaced; for example, spacing 5
      // with a maximum radius of 12 gives radii 1, 6 and 11.
      int spacing = spacing();
      g.setColor(color.awtColor());
      g.setStroke(new BasicStroke(thickness));
      
      int size = 1;
      while( size <= maxCircleRadius ){
         g.drawOval(
            centerX - size, 
            centerY - size, 
            2 * size, 
            2 * size);
         size += spacing;
      }
   }

   /**
    * Draws this collection of concentric circles.
    */
   @Override
   public void draw(IGraphics graphics, Rectangle bounds){
      // The frozen center is written into the prototype, so every later draw or drawFast call uses
      // the same center.
      if (prototype().center() == null){
         prototype().center(new Point(bounds).frozen());
      }
      // each next circle increases radius by the spacing
      int maxCircleRadius = Circle.maxRadius(prototype().center(), bounds);

      // spacing() is called again on each step, so a range gives uneven gaps between rings.
      for( int size = 1; size <= maxCircleRadius; size += spacing()){
         Circle circle = new Circle(prototype().center(), size);
         circle.outline(prototype().outline());
         circle.transform(prototype().transform());
         circle.draw(graphics);
         // Each circle is both drawn and kept in the collection, so repeated draw calls keep
         // adding circles.
         this.add(circle);
      }
   }
}
