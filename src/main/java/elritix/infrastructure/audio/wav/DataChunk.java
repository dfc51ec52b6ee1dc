package elritix.infrastructure.audio.wav;

import elritix.infrastructure.io.BitConverter;

import java.util.Arrays;

/**
 * The dataChunk section describes the sound data, and is itself made up of two other sections:
 * header and samples
 */
final class DataChunk {

  /// <summary>
  /// The dataChunkID value begin descriptor ("data").
  /// </summary>
  public String chunkId;

  /**
   * The dataSize is the number of bytes in the data.
   */
  public long dataSize;

  public DataChunk() {}

  /**
   * Parses the data subchunk size from the given raw header data.
   */
  public final void parseRawHeader(byte[] bytes) {
    int index;
    int searchPoint;
    chunkId = "data";
    // look for 'data' chunk id
    index = -1;

    // Uses the first position whose 4 bytes equal "data".
    for (searchPoint = 0; searchPoint < (bytes.length - chunkId.length()); searchPoint += 1) {
      byte[] buffer;

      buffer = Arrays.copyOfRange(bytes, searchPoint, searchPoint + chunkId.length());

      if (Arrays.equals(buffer, chunkId.getBytes())) {
        // subchunk begins here
        index = searchPoint;
        break;
      }
    }

    if (index == -1) {
      throw new IllegalArgumentException("'data' subchunk not found");
    }

    // got subchunk starting point, parse data chunk data
    // chunkID - 4 bytes
    dataSize = BitConverter.getLE(bytes, index + 4, 4);
  }
}
