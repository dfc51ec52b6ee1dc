/*
 * Holds an optional rotation angle as a RandomRange, and each angle() call draws a new value
 * through next(). An absent range means no rotation, and angle() then returns 0.
 */
package elritix.infrastructure.drawing.transform;

import elritix.infrastructure.math.RandomRange;

import java.io.Serializable;

public class Rotation implements Serializable {

  /**
   * This for serialization/deserialization
   */
  private static final long serialVersionUID = 1L;

  public final int DEFAULT_ROTATION_ANGLE = 0;

  private RandomRange angleRange;

  public RandomRange angleRange() {
    return angleRange;
  }

  public void angleRange(RandomRange angleRange) {
    this.angleRange = angleRange;
  }

  /**
   * True whenever a range is set, including one passed through angleRange(...) that could yield 0.
   */
  public boolean hasValue() {
    if (angleRange != null) {
      return true;
    }

    return false;
  }

  public int angle() {
    if (angleRange == null) {
      return 0;
    }

    int result = angleRange.next();

    return result; 
  }

  /**
   * Sets rotation angle. 
   * Angle has to be in range -359 to 359.
   * @param rotationAngle
   */
  public void angle(int rotationAngle) {
    if (rotationAngle <= -360 || rotationAngle >= 360) {
      throw new UnsupportedOperationException("Glyph rotation angle must be between -359 and 359");
    }

    // A zero angle clears the range instead of storing it, so hasValue then reports false and
    // angle() returns 0.
    if (rotationAngle == 0) {
      angleRange = null;

      return;
    }

    angleRange = new RandomRange(rotationAngle);
  }
}
