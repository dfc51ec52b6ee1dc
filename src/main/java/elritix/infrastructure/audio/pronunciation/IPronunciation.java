package elritix.infrastructure.audio.pronunciation;

import elritix.infrastructure.audio.AudioTrack;
import elritix.infrastructure.math.RandomRange;

public interface IPronunciation {
  /**
   * Returns the raw 16-bit samples for one character, not a finished track.
   */
  Short[] pronounce(char input);

  AudioTrack pronounce(String input);

  /**
   * The implementation ignores the input and always pronounces "TEST".
   */
  AudioTrack testPronounce(String input);

  /**
   * Gets or sets a constant for calculating an initial empty space of an audio track (optional ms)
   */
  int getStartingSilence();

  void setStartingSilence(int value);

  /**
   * Gets or sets a range for calculating an initial empty space of an audio track (optional ms)
   */
  RandomRange getStartingSilenceRange();

  void setStartingSilenceRange(RandomRange value);

  /**
   * The implementation returns 0 when no separating range is set. Otherwise it returns the range's
   * next() value on each call.
   */
  int getSeparatingSilence();

  void setSeparatingSilence(int value);

  /**
   * Gets or sets a range for calculating an empty space between two sounds (optional ms)
   */
  RandomRange getSeparatingSilenceRange();

  void setSeparatingSilenceRange(RandomRange value);

  int getEndingSilence();

  void setEndingSilence(int value);

  /**
   * Gets or sets a range for calculating an ending empty space after the last sound (optional ms)
   */
  RandomRange getEndingSilenceRange();

  void setEndingSilenceRange(RandomRange value);

  /// <summary>
  /// Gets a path to a sound package used for generating an audio track
  /// </summary>
  String getSoundPackageFilePath();

  /// <summary>
  /// Returns "true" if the pronunciation source is available, or "false"
  /// </summary>
  boolean isPronunciationAvailable();

}
