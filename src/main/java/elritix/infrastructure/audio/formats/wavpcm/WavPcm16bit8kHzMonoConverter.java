/*
 * An identity converter for the pivot format: both directions return the very array they were
 * given, unchanged.
 */
package elritix.infrastructure.audio.formats.wavpcm;

import elritix.infrastructure.audio.formats.FormatConverter;
import elritix.infrastructure.audio.formats.IFormatConverter;

public class WavPcm16bit8kHzMonoConverter extends FormatConverter implements IFormatConverter {

  public byte[] convertToWavPcm16bit8kHzMono(byte[] sample) {
    return sample;
  }
  
  public byte[] convertFromWavPcm16bit8kHzMono(byte[] sample) {
    return sample;
  }

}
