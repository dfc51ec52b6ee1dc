package elritix.infrastructure.audio.wav;

/**
 * The constants describe 16-bit, 8 kHz, mono PCM.
 */
public class Defaults {
  /**
   * The private constructor prevents instances, since the class only holds constants.
   */
  private Defaults() {}

  /** Indicates the use of a WAVE Pulse Code Modulation (PCM) standard. */
  public static final int FORMAT_TAG = 1;

  /** The value of 1 indicates a single-channel (such as mono) sound. */
  public static final int CHANNEL_COUNT = 1;

  /** Represents the number of audio samples per second. */
  public static final int SAMPLING_RATE = 8000;

  /** Number of bits per audio sample. */
  public static final int BITS_PER_SAMPLE = 16;

  /// <summary>
  /// Number of audio samples disposed into a single millisecond.
  /// </summary>
  public static final int SAMPLES_PER_MILISECOND = SAMPLING_RATE / 1000;

  /// <summary>
  /// Number of bytes to present a single millisecond of audio sound.
  /// </summary>
  public static final int BYTES_PER_MILISECOND = SAMPLING_RATE * 2 / 1000;
}
