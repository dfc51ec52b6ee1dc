/*
 * Maps a SoundFormat to a new converter instance, one per call. Any other format throws
 * IllegalArgumentException.
 */
package elritix.infrastructure.audio.formats;

import elritix.SoundFormat;
import elritix.infrastructure.audio.formats.wavpcm.WavPcm16bit8kHzMonoConverter;
import elritix.infrastructure.audio.formats.wavpcm.WavPcm8bit8kHzMonoConverter;

public abstract class FormatConverterFactory {

  public static IFormatConverter createConverter(SoundFormat format) {
    FormatConverter converter;

    switch (format) {
    case WavPcm8bit8kHzMono:
      converter = new WavPcm8bit8kHzMonoConverter();
      break;

    // The pivot format gets an identity converter, so callers need no special case.
    case WavPcm16bit8kHzMono:
      converter = new WavPcm16bit8kHzMonoConverter();
      break;

    default:
      throw new IllegalArgumentException("SoundFormatConverter not implemented!");
    }

    return converter;
  }

}
