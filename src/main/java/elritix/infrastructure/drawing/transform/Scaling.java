package elritix.infrastructure.drawing.transform;

import elritix.infrastructure.math.RandomRange;

import java.io.Serializable;

/**
 * Each axis is scaled independently. A null range on an axis means 100 percent, which is unscaled.
 */
public class Scaling implements Serializable {

  /**
   * This for serialization/deserialization
   */
  private static final long serialVersionUID = 1L;

  public final int DEFAULT_SCALING_PERCENTAGE = 100;

  private RandomRange xScalingPercentageRange;

  private RandomRange yScalingPercentageRange;

  /**
   * Gets X-scaling percentage range
   * @return
   */
  public RandomRange xScalingPercentageRange() {
    return xScalingPercentageRange;
  }

  /**
   * Sets X-scaling percentage range
   * @param xScalingPercentageRange
   */
  public void xScalingPercentageRange(RandomRange xScalingPercentageRange) {
    this.xScalingPercentageRange = xScalingPercentageRange;
  }

  /**
   * Gets X-scaling percentage. 
   * @return
   */
  public int xScalingPercentage() {
    if (xScalingPercentageRange == null) {
      return 100;
    }

    int result = xScalingPercentageRange.next();

    return result; 
  }

  /**
   * Sets x-scaling percentage
   * @param scalingPercentage
   */
  public void xScalingPercentage(int scalingPercentage) {
    // Only 1 to 199 is accepted, so the derived factor stays above 0 and below 2.
    if (scalingPercentage <= 0 || scalingPercentage >= 200) {
      throw new UnsupportedOperationException("Glyph scaling percentage must be between 1 and 199");
    }

    // 100 is stored as no range, so an axis set to 100 does not make hasValue true.
    if (scalingPercentage == 100) {
      xScalingPercentageRange = null;

      return;
    }

    xScalingPercentageRange = new RandomRange(scalingPercentage);
  }
  
  /**
   * Gets X-scaling factor.
   * Scaling factor is 0..2
   * @return
   */
  public double xScalingFactor() {
    // Dividing by 100.0 keeps the fraction: 150 gives 1.5, where integer division would give 1.
    return this.xScalingPercentage() / 100.0;
  }

  /**
   * Gets Y-scaling percentage range
   * @return
   */
  public RandomRange yScalingPercentageRange() {
    return yScalingPercentageRange;
  }

  /**
   * Sets Y-scaling percentage range
   * @param yScalingPercentageRange
   */
  public void yScalingPercentageRange(RandomRange yScalingPercentageRange) {
    this.yScalingPercentageRange = yScalingPercentageRange;
  }
  
  /**
   * Gets Y-scaling percentage. 
   * @return
   */
  public int yScalingPercentage() {
    if (yScalingPercentageRange == null) {
      return 100;
    }

    int result = yScalingPercentageRange.next();

    return result; 
  }

  /**
   * Sets y-scaling percentage
   * @param scalingPercentage
   */
  public void yScalingPercentage(int scalingPercentage) {
    // Same 1 to 199 bound and 100-clears rule as the x axis.
    if (scalingPercentage <= 0 || scalingPercentage >= 200) {
      throw new UnsupportedOperationException("Glyph scaling percentage must be between 1 and 199");
    }

    if (scalingPercentage == 100) {
      yScalingPercentageRange = null;

      return;
    }

    yScalingPercentageRange = new RandomRange(scalingPercentage);
  }
  
  /**
   * Gets Y-scaling factor.
   * Scaling factor is 0..2
   * @return
   */
  public double yScalingFactor() {
    // For example, 50 gives 0.5.
    return this.yScalingPercentage() / 100.0;
  }

  /**
   * True when at least one axis has a range set.
   */
  public boolean hasValue() {
    if (xScalingPercentageRange == null && yScalingPercentageRange == null) {
      return false;
    }

    return true;
  }

}
