/*
 * Pairs a color with an optional length range for one segment of a line pattern, and a LineLayer
 * holds these elements in order. Each getLength call draws a value through the range's next(), so
 * repeated calls can give different lengths, and a missing range yields 0.
 */
package elritix.infrastructure.drawing.linestyle;

import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.math.RandomRange;

import java.io.Serializable;

public class LineElement implements Serializable {

  /**
   * This for serialization/deserialization
   */
  private static final long serialVersionUID = 1L;

  private Color color;

  private RandomRange lengthRange;

  public LineElement(Color lineColor, RandomRange lineLength) {
    initialize(lineColor, lineLength);
  }

  public LineElement(Color lineColor, int lineLength) {
    RandomRange lineLengthRandomRange = new RandomRange(lineLength);
    
    initialize(lineColor, lineLengthRandomRange);
  }

  public LineElement(Color lineColor) {
    initialize(lineColor, null);
  }

  public Color getColor() {
    return color;
  }

  public void setColor(Color color) {
    this.color = color;
  }

  public RandomRange getLengthRange() {
    return lengthRange;
  }

  public void setLengthRange(RandomRange lengthRange) {
    this.lengthRange = lengthRange;
  }
  
  /**
   * Returns 0 when no range is set, as after the color-only constructor that LineLayer.solid uses.
   */
  public int getLength() {
    if (lengthRange == null) {
      return 0;
    }
    
    return lengthRange.next();
  }

  /**
   * Only this setter enforces the minimum of 1; the constructors and setLengthRange accept any
   * value.
   */
  public void setLength(int length) {
    if (length < 1) {
      throw new UnsupportedOperationException("The length of a line segment has to be a positive integer >= 1 (" + length + ")");
    }
    
    lengthRange = new RandomRange(length);
  }

  private void initialize(Color color, RandomRange lengthRange) {
    this.color = color;
    this.lengthRange = lengthRange;
  }
}
