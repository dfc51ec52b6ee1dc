package elritix.infrastructure.audio.formats.wavpcm;

import elritix.infrastructure.audio.PcmSound;
import elritix.infrastructure.audio.formats.FormatConverter;
import elritix.infrastructure.audio.formats.IFormatConverter;
import elritix.infrastructure.io.BitConverter;

/**
 * 16 bit samples are usually stored as 2's complement signed integers (with a
 * max amplitude of 65,536), with 8 bit samples being unsigned (with a max
 * amplitude of 256).
 * 
 * <p/>
 * A one bit difference in an 8 bit representation is therefore analogous to a
 * 256 bit difference in a 16 bit representation.
 * 
 * <p/>
 * Converting one waveform representation to another therefore requires
 * either multiplying 8 bit samples by 256 to create 16 bit samples, or dividing
 * 16 bit samples by 256 to create 8 bit samples; the sign bit is flipped with
 * 0x80 to switch between unsigned and signed.
 */

public class WavPcm8bit8kHzMonoConverter extends FormatConverter implements IFormatConverter {

  /**
   * Each 8 bit sample becomes the high byte of a 16 bit sample, with the sign bit flipped.
   * Examples: 0x80 (silence) gives 0, 0xFF gives 0x7F00 = 32512, 0x00 gives 0x8000 = -32768.
   */
  public byte[] convertToWavPcm16bit8kHzMono(byte[] sample) {
    Short[] sample16bit = new Short[sample.length];

    for (int i = 0; i < sample.length; i++) {
      byte[] le = new byte[2];
      le[1] = (byte) (sample[i] ^ 0x80); // high byte (reverse effect from below ^0x80
                                          // conversion)
      le[0] = 0x00; // low byte (filler)

      // convert to 16 bit audio
      sample16bit[i] = (short) BitConverter.getLE(le, 0, 2);
    }

    // create 16bit value byte array
    return PcmSound.toBytes(sample16bit);
  }

  public byte[] convertFromWavPcm16bit8kHzMono(byte[] sample) {
    Short[] sample16bit = PcmSound.getSamples(sample);
    byte[] sample8bit = new byte[sample16bit.length];

    // 16bit to 8bit conversion
    for (int i = 0; i < sample16bit.length; i++) {
      // The arithmetic shift keeps the signed high byte and drops the low byte, truncating rather
      // than rounding. Examples: 32767 >> 8 = 0x7F, xor 0x80 gives 0xFF; -32768 >> 8 = -128, which
      // gives 0x00.
      sample8bit[i] = (byte) ((sample16bit[i] >> 8) ^ 0x80);
    }

    return sample8bit;
  }


}
