/*
 * Converts audio between formats by way of 16-bit 8 kHz mono PCM. The source is first decoded into
 * that format by the converter for its format, then encoded into the target format by the
 * converter for the target. Either step is skipped when that side is already 16-bit 8 kHz mono
 * PCM.
 */
package elritix.infrastructure.audio.formats;

import elritix.SoundFormat;
import elritix.infrastructure.audio.Audio;
import elritix.infrastructure.audio.IAudio;

public abstract class FormatConverter implements IFormatConverter {

  public abstract byte[] convertToWavPcm16bit8kHzMono(byte[] sample);

  public abstract byte[] convertFromWavPcm16bit8kHzMono(byte[] sample);

  public IAudio convert(IAudio audio, SoundFormat convertTo) {
    // The clone means that, when no step runs, the new audio gets a copy rather than the source's
    // own array.
    byte[] buffer = audio.headerlessData().clone();

    if (SoundFormat.WavPcm16bit8kHzMono != audio.getFormat()) {
      IFormatConverter converter = FormatConverterFactory
          .createConverter(audio.getFormat());
      buffer = converter.convertToWavPcm16bit8kHzMono(audio.headerlessData());
    }

    if (SoundFormat.WavPcm16bit8kHzMono != convertTo) {
      IFormatConverter converter = FormatConverterFactory
          .createConverter(convertTo);
      buffer = converter.convertFromWavPcm16bit8kHzMono(buffer);
    }

    // The result is built with the target format.
    IAudio converted = Audio.getAudio(buffer, convertTo);

    return converted;
  }

}
