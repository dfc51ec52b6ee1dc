/*
 * Holds one shared Latin character set whose alpha, numeric and alphanumeric code point arrays
 * become CharacterSet's candidate lists; callers reach it only through instance().
 */
package elritix.core.captchacode;

public final class LatinCharacterSet extends CharacterSet {
  private static final long serialVersionUID = 1L;
  protected static Integer[] alphaCodePoints ={65, 66, 67, 68, 69, 72, 74, 75, 77, 78, 79, 80, 82, 83, 84, 85, 86, 87, 88, 89, 90 };
  protected static Integer[] numericCodePoints = { 48, 49, 50, 51, 52, 53, 54, 56, 57 };
  protected static Integer[] alphanumericCodePoints = { 65, 66, 67, 68, 69, 72, 74, 75, 77, 78, 80, 82, 83, 84, 85, 86, 87, 88, 89, 51, 52, 53, 54, 56, 57 };

  /**
   * Must stay below the arrays: static initializers run in order, so moving it up would pass null
   * arrays to the constructor.
   */
  private static LatinCharacterSet singleton = new LatinCharacterSet();

  private LatinCharacterSet()
  {
    super(alphaCodePoints, numericCodePoints, alphanumericCodePoints, "LBD_LatinCharacterSet");
  }

  public static LatinCharacterSet instance() {
    return singleton;
  }
}
