/*
 * Holds an optional warp percentage as a RandomRange, drawn anew through next() on every read.
 * With no range the percentage is 0 and warpFactor is 0.0.
 */
package elritix.infrastructure.drawing.transform;

import elritix.infrastructure.math.RandomRange;

import java.io.Serializable;

public class Warp implements Serializable {

  /**
   * This for serialization/deserialization
   */
  private static final long serialVersionUID = 1L;

  public final int DEFAULT_WARP_PERCENTAGE = 0;
  
  private RandomRange warpPercentageRange;

  public RandomRange warpPercentageRange() {
    return warpPercentageRange;
  }

  public void warpPercentageRange(RandomRange warpPercentageRange) {
    this.warpPercentageRange = warpPercentageRange;
  }

  /**
   * Reports only whether a range is set, not whether a drawn value would be nonzero.
   */
  public boolean hasValue() {
    if (warpPercentageRange != null) {
      return true;
    }
    
    return  false;
  }

  public int warpPercentage() {
    if (warpPercentageRange == null) {
      return 0;
    }

    int result = warpPercentageRange.next();

    return result; 
  }

  /**
   * Sets warp percentage.
   * @param warpPercentage
   */
  public void warpPercentage(int warpPercentage) {
    // Only 1 through 99 is accepted, so both 0 and 100 throw.
    if (warpPercentage <= 0 || warpPercentage >= 100) {
      throw new UnsupportedOperationException("Glyph warp percentage must be between 1 and 99");
    }

    if (warpPercentage == 0) {
      warpPercentageRange = null; 

      return;
    }

    warpPercentageRange = new RandomRange(warpPercentage);
  }

  /**
   * Gets warp factor.
   * Warp factor is 0..1
   * @return
   */
  public double warpFactor() {
    // Divides by 100.0 to give a fraction, so a drawn 25 becomes 0.25.
    return this.warpPercentage() / 100.0;
  }
}
