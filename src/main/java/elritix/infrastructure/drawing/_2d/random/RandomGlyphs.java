package elritix.infrastructure.drawing._2d.random;

import elritix.infrastructure.drawing.IGraphics;
import elritix.infrastructure.drawing._2d.RandomNoise;
import elritix.infrastructure.drawing._2d.atomic.Glyph;
import elritix.infrastructure.drawing._2d.atomic.Point;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;
import elritix.infrastructure.drawing.font.FontCollection;
import elritix.infrastructure.i18n.BaseCharset;
import elritix.infrastructure.math.RandomGenerator;

/**
 * Draws a number of random glyphs in the given bounds.
 */
public class RandomGlyphs extends RandomNoise{
   
   protected String text;
   
   protected FontCollection fonts;

   protected BaseCharset charset;

   /**
    * Gets the text used to generate random glyphs.
    * @return Text from which random glyphs are extracted.
    */
   public String getText() {
      return text;
   }

   /**
    * Sets the text used to generate random glyphs.
    * @param text The text with random glyhps.
    */
   public void setText(String text) {
      this.text = text;
   }

   /**
    * Gets the font collection for glyphs.
    * @return Current font collection.
    */
   public FontCollection getFonts() {
      return fonts;
   }

   public void setFonts(FontCollection fonts) {
      this.fonts = fonts;
   }

   /**
    * Gets random character set for glyphs.
    * @return The random glyph charset.
    */
   public BaseCharset getCharset() {
      return charset;
   }

   /**
    * Sets current random character set for glyphs.
    * @param charset Current charset.
    */
   public void setCharset(BaseCharset charset) {
      // Setting a charset replaces the fonts with a new collection built from it. Call setFonts
      // afterwards to keep custom fonts.
      this.charset = charset;
      this.fonts = new FontCollection(charset);
   }
   

   /**
    * Gets the random glyph prototype.
    * @return The glyph prototype.
    */
   public Glyph getPrototype() {
      if (prototype == null){
         prototype = new Glyph();
      }
      return (Glyph)prototype;
   }

   /**
    * Draws a single random glyph.
    */
   @Override
   public int drawSingleRandomShape(IGraphics graphics, Rectangle bounds){
      // A fresh glyph is built; only the fill, outline and transform are taken from the prototype.
      Glyph glyph = new Glyph();
      // glyph text position is top-left corner
      Point coords = new Point(bounds);
      // The box is shifted left by a tenth and up by a quarter of the height, and is half the
      // height wide by a third tall. For example, height 40 gives a shift of 4 and 10 and a 20x13
      // box.
      coords.x(coords.x() - (bounds.height() / 10));
      coords.y(coords.y() - (bounds.height() / 4));
      glyph.bounds(new Rectangle(coords, bounds.height() / 2, bounds.height() / 3));
      glyph.fillColor(this.getPrototype().fillColor());
      glyph.outline(this.getPrototype().outline());
      glyph.transform(this.getPrototype().transform());
      // Requires fonts, through setFonts or setCharset, and the text to be set beforehand.
      glyph.font(getFonts().next());
      glyph.character(RandomGenerator.next(text));
      glyph.draw(graphics);
      this.add(glyph);
      return glyph.surface();
   }
}
