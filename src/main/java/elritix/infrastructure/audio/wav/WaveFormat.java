package elritix.infrastructure.audio.wav;

import elritix.infrastructure.io.BitConverter;

/**
 * The "fmt " subchunk describes the sound data's format
 */
public final class WaveFormat {
  /**
   * The total length of the data section in bytes.
   */
  public static final int LENGTH = 16;

  /**
   * The PCM format tag.
   */
  public int formatTag;

  /**
   * The number of channels.
   */
  public int channels;

  /**
   * The samples per second value.
   */
  public int samplesPerSec;

  /**
   * The average bytes per second value.
   */
  public int avgBytesPerSec;

  /**
   * The block alignment value.
   */
  public int blockAlign;

  /**
   * The number of bits per sample.
   */
  public int bitsPerSample;

  /**
   * Get an array of bytes containing the WAVEFORMAT values.
   * @return an array of bytes.
   */
  public final byte[] getBytes() {
    byte[] result;

    // Offsets: tag at 0, channels at 2, rate at 4, average rate at 8, alignment at 12 and bits at
    // 14. All values are little-endian and total 16 bytes.
    result = new byte[LENGTH];

    // 16 bit number, 0x0001 (1) for PCM format
    BitConverter.putLE(formatTag, result, 0, 2);

    // Mono = 1, Stereo = 2...
    BitConverter.putLE(channels, result, 2, 2);

    BitConverter.putLE(samplesPerSec, result, 4, 4);
    BitConverter.putLE(avgBytesPerSec, result, 8, 4);

    // blockAlign is the number of bytes per sample frame, which is channels times bitsPerSample /
    // 8.
    BitConverter.putLE(blockAlign, result, 12, 2);
    BitConverter.putLE(bitsPerSample, result, 14, 2);

    return result;
  }
}
