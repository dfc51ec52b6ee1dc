package elritix.infrastructure.audio.pronunciation;

import elritix.infrastructure.math.RandomRange;

/**
 * Defines default random values used in randomization of pronunciation parameters.
 */
final class PronunciationDefaults {

  /// <summary>
  /// Default range of the starting silence (ms)
  /// </summary>
  static final RandomRange startingSilenceDefault = new RandomRange(-20, 200);

  /// <summary>
  /// Default range of the silence between characters (ms)
  /// </summary>
  static final RandomRange separatingSilenceDefault = new RandomRange(-100, 700);

  /// <summary>
  /// Default range of the ending silence after the last character (ms)
  /// </summary>
  static final RandomRange endingSilenceDefault = new RandomRange(-20, 200);
}
