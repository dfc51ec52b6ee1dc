/*
 * Holds optional X and Y offsets, each as a RandomRange drawn through next() on every read; an
 * absent range means an offset of 0. The relative getters treat the drawn offset as a percentage
 * of a text width or height.
 */
package elritix.infrastructure.drawing.transform;

import elritix.infrastructure.math.RandomRange;

import java.io.Serializable;

public class Translation implements Serializable {

  /**
   * This for serialization/deserialization
   */
  private static final long serialVersionUID = 1L;

  public final int DEFAULT_TRANSLATION_OFFSET = 0;
  
  private RandomRange xOffsetRange;

  private RandomRange yOffsetRange;

  public RandomRange xOffsetRange() {
    return xOffsetRange;
  }

  public void xOffsetRange(RandomRange xOffsetRange) {
    this.xOffsetRange = xOffsetRange;
  }

  public int xOffset() {
    if (xOffsetRange == null) {
      return 0;
    }

    int offset = xOffsetRange.next();

    return offset;
  }

  /**
   * Zero clears the range rather than storing it, so hasValue can turn false; any other value,
   * negative included, is stored.
   */
  public void xOffset(int offsetValue) {
    if (offsetValue == 0) {
      xOffsetRange = null;

      return;
    }

    xOffsetRange = new RandomRange(offsetValue);
  }
  
  /**
   * Integer division truncates toward zero: width 7 with offset 25 gives 175 / 100 = 1, while the
   * double overload below gives round(1.75) = 2.
   */
  public int getXOffsetRelative(int txtWidth) {
    int newWidth = txtWidth * this.xOffset() / 100;

    return newWidth;
  }

  public int getXOffsetRelative(double txtWidth) {
    int newWidth = (int) Math.round(txtWidth * this.xOffset() / 100.0);

    return newWidth;
  }
  
  public RandomRange yOffsetRange() {
    return yOffsetRange;
  }

  public void yOffsetRange(RandomRange yOffsetRange) {
    this.yOffsetRange = yOffsetRange;
  }

  public int yOffset() {
    if (yOffsetRange == null) {
      return 0;
    }

    int offset = yOffsetRange.next();

    return offset;
  }

  public void yOffset(int offsetValue) {
    if (offsetValue == 0) {
      yOffsetRange = null;

      return;
    }

    yOffsetRange = new RandomRange(offsetValue);
  }
  
  /**
   * Truncates the same way as the X variant, and each call draws a new offset, so two calls may
   * return different results.
   */
  public int getYOffsetRelative(int txtHeight) {
    int newHeight = txtHeight * this.yOffset() / 100;

    return newHeight;
  }

  public int getYOffsetRelative(double txtHeight) {
    int newHeight = (int) Math.round(txtHeight * this.yOffset() / 100.0);

    return newHeight;
  }  

  public boolean hasValue() {
    if (xOffsetRange == null && yOffsetRange == null) {
      return false;
    }

    return true;
  }
}
