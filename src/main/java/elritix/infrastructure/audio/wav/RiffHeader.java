package elritix.infrastructure.audio.wav;

import elritix.infrastructure.io.BitConverter;

/**
 * The RIFF header chunk descriptor section.
 *
 * <p>RIFF header descriptor section:
 *
 * <pre>
 * |  Field   | Size | Content
 * |   "RIFF" |    4 | RIFF chunk descriptor
 * | fileSize |    4 | Size of the overall file (not the real size - 8 bytes)
 * |  "WAVE"  |    4 | WAVE file tag
 * </pre>
 */
final class RiffHeader {

  /**
   * Initializes a new instance with the given raw header data, parsing it to the chunk values.
   */
  public RiffHeader(byte[] data) {
    // RIFF chunkID - 4 bytes + fileSize - 4 bytes + WAV - 4 bytes
    chunkId = BitConverter.getString(data, 0, 4);

    // fileSize
    chunkSize = (int) BitConverter.getLE(data, 4, 4);

    // WAVE text format
    format = BitConverter.getString(data, 8, 4);
  }

  /**
   * The chunkID value for RIFF WAVE files (FourCC code).
   */
  public String chunkId;

  /**
   * The chunk size (filesize) is the number of bytes of the audio data plus 36 bytes of "metadata".
   */
  public int chunkSize;

  /**
   * The format value ('WAVE' for RIFF WAVE files).
   */
  public String format;
}
