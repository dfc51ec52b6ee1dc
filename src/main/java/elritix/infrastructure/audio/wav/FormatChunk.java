package elritix.infrastructure.audio.wav;

import elritix.infrastructure.io.BitConverter;

import java.util.Arrays;

/**
 * The "fmt " subchunk of a WAV file header.
 */
public final class FormatChunk {
  /// <summary>
  /// The length of the header data section.
  /// </summary>
  public static final int LENGTH = 24;

  /**
   * The waveFormat field must exist before parsing or serialization writes into it.
   */
  public FormatChunk() {
    this.waveFormat = new WaveFormat();
  }

  /**
   * Contains the letters "fmt " (Big-Endian: 00666d74)
   */
  public String formatId;

  /**
   * The size of the format data following this field.
   */
  public Integer formatSize;

  public WaveFormat waveFormat;

  /**
   * Parses the fmt subchunk from the given raw header data.
   */
  public final void parseRawHeader(byte[] bytes) {
    int index;
    int searchPoint;

    // look for 'fmt ' chunk id
    formatId = "fmt ";
    index = -1;

    // Uses the first position whose 4 bytes equal "fmt ".
    for (searchPoint = 0; searchPoint < (bytes.length - formatId.length()); searchPoint += 1) {
      byte buffer[];

      buffer = Arrays.copyOfRange(bytes, searchPoint, searchPoint + formatId.length());

      if (Arrays.equals(buffer, formatId.getBytes())) {
        // subchunk begins here
        index = searchPoint;
        break;
      }
    }

    if (index == -1) {
      throw new IllegalArgumentException("'fmt ' subchunk not found");
    }

    // got subchunk starting point, parse fmt chunk data
    // formatID - 4 bytes
    formatSize = (int) BitConverter.getLE(bytes, index + 4, 4);
    // These offsets from the chunk id match WaveFormat.getBytes() shifted by 8 bytes: tag at 8,
    // channels at 10, rate at 12, average rate at 16, alignment at 20 and bits at 22.
    waveFormat.formatTag = (int) BitConverter.getLE(bytes, index + 8, 2);
    waveFormat.channels = (int) BitConverter.getLE(bytes, index + 10, 2);
    waveFormat.samplesPerSec = (int) BitConverter.getLE(bytes, index + 12, 4);
    waveFormat.avgBytesPerSec = (int) BitConverter.getLE(bytes, index + 16, 4);
    waveFormat.blockAlign = (int) BitConverter.getLE(bytes, index + 20, 2);
    waveFormat.bitsPerSample = (int) BitConverter.getLE(bytes, index + 22, 2);
  }

  /**
   * Gets the raw fmt_ chunk data.
   *
   * @return an array of bytes.
   */
  public final byte[] getBytes() {
    // The 24 bytes are a 4-byte id, a 4-byte size and the 16-byte WaveFormat. Both formatId and
    // formatSize must be set, or this throws NullPointerException.
    byte[] result;
    byte[] temp;

    // formatID - 4 bytes
    result = new byte[LENGTH];

    temp = formatId.getBytes();
    System.arraycopy(temp, 0, result, 0, 4);

    BitConverter.putLE(formatSize.intValue(), result, 4, 4);

    temp = waveFormat.getBytes();
    System.arraycopy(temp, 0, result, 8, temp.length);

    temp = waveFormat.getBytes();

    return result;
  }
}
