package elritix.infrastructure.audio.wav;

import elritix.SoundFormat;
import elritix.infrastructure.io.BitConverter;

import java.util.Arrays;

/**
 * The header of a sound file contains format-specific information and information about optional
 * contain-specific information (e.g. metadata). It is the first part data in a file stream, at
 * least in some sound file formats
 */
public class Header {
  /**
   * The total length of the header section (44) in bytes.
   */
  public static final int LENGTH = 44;

  /**
   * Only the RIFF fields are read at fixed offsets 0 to 11. The "fmt " and "data" chunks are
   * located by searching the buffer.
   */
  public Header(byte[] rawData) {
    riffHeader = new RiffHeader(rawData);
    formatChunk = new FormatChunk();
    formatChunk.parseRawHeader(rawData);
    dataChunk = new DataChunk();
    dataChunk.parseRawHeader(rawData);
  }

  /**
   * Creates a single-channel (mono) WAV formatted header of a proper size to contain the audio data
   * from the specified source.
   */
  public Header(byte[] dataBytes, SoundFormat audioFormat) {
    int bits;
    switch (audioFormat) {
      case WavPcm8bit8kHzMono:
        bits = 8;
        break;
      case WavPcm16bit8kHzMono:
        bits = 16;
        break;
      default:
        throw new IllegalArgumentException("Unknown audio format");
    }

    int bitsPerSample = bits;
    int samplingRate = Defaults.SAMPLING_RATE;
    int channelCount = Defaults.CHANNEL_COUNT;

    int formatTag = Defaults.FORMAT_TAG;

    // The values parsed from the first 12 audio bytes are replaced by the fixed RIFF values below.
    riffHeader = new RiffHeader(Arrays.copyOf(dataBytes, 12));
    riffHeader.chunkId = "RIFF";
    riffHeader.format = "WAVE";
    // This is 44 - 8 plus the data length. Example: 16000 data bytes (1 s at 16 bit) give 16036.
    riffHeader.chunkSize = 36 + dataBytes.length;

    formatChunk = new FormatChunk();
    formatChunk.formatId = "fmt ";
    formatChunk.formatSize = 16;
    formatChunk.waveFormat.formatTag = formatTag;
    formatChunk.waveFormat.channels = channelCount;
    formatChunk.waveFormat.samplesPerSec = samplingRate;
    formatChunk.waveFormat.bitsPerSample = bitsPerSample;
    // For 16-bit audio, blockAlign is 2 and avgBytesPerSec is 16000. For 8-bit audio they are 1
    // and 8000.
    formatChunk.waveFormat.blockAlign = channelCount * (bitsPerSample / 8);
    formatChunk.waveFormat.avgBytesPerSec =
        samplingRate * formatChunk.waveFormat.blockAlign;

    dataChunk = new DataChunk();
    dataChunk.chunkId = "data";
    dataChunk.dataSize = dataBytes.length;
  }

  public RiffHeader riffHeader;
  public FormatChunk formatChunk;
  public DataChunk dataChunk;

  /**
   * Layout: 12 bytes of RIFF header, 24 bytes of fmt chunk at offset 12, and 8 bytes of data chunk
   * header at offset 36, for 44 bytes in all.
   */
  public byte[] getBytes() {
    byte[] result;

    result = new byte[LENGTH];

    // RIFF header - 12 bytes

    RiffHeader riffHeader;
    byte[] temp;

    riffHeader = this.riffHeader;

    temp = new byte[4 + 4 + 4];

    // chunkID
    System.arraycopy(riffHeader.chunkId.getBytes(), 0, temp, 0, 4);

    // chunkSize
    BitConverter.putLE(riffHeader.chunkSize, temp, 4, 4);

    // format
    System.arraycopy(riffHeader.format.getBytes(), 0, temp, 8, 4);

    // 12 bytes of RIFF header
    System.arraycopy(temp, 0, result, 0, temp.length);

    // fmt chunk - 24 bytes
    System.arraycopy(formatChunk.getBytes(), 0, result, 12, FormatChunk.LENGTH);

    DataChunk dataChunk;
    byte[] tempData;

    dataChunk = this.dataChunk;
    tempData = new byte[4 + 4];

    // chunkID
    System.arraycopy(dataChunk.chunkId.getBytes(), 0, tempData, 0, 4);

    // data chunk size
    BitConverter.putLE(dataChunk.dataSize, tempData, 4, 4);

    // data chunk header size is 8 bytes
    System.arraycopy(tempData, 0, result, 12 + FormatChunk.LENGTH, 4 + 4);

    return result;
  }
}
