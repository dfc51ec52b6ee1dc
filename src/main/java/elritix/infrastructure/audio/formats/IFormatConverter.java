/*
 * The contract for converters: decode into 16-bit 8 kHz mono PCM, encode from it, and convert
 * whole audio.
 */
package elritix.infrastructure.audio.formats;

import elritix.SoundFormat;
import elritix.infrastructure.audio.IAudio;

public interface IFormatConverter {
  byte[] convertToWavPcm16bit8kHzMono(byte[] sample);

  byte[] convertFromWavPcm16bit8kHzMono(byte[] sample);

  IAudio convert(IAudio audio, SoundFormat convertTo);
}
