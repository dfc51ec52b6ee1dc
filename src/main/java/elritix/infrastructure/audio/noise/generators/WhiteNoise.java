package elritix.infrastructure.audio.noise.generators;

import elritix.infrastructure.audio.PcmSound;
import elritix.infrastructure.audio.effects.volume.Gain;
import elritix.infrastructure.audio.noise.INoise;
import elritix.infrastructure.audio.noise.Noise;
import elritix.infrastructure.math.RandomGenerator;

/**
 * Technically, white noise is a random signal with a flat frequency spectrum<br/>
 * <b>Note:</b> has wide (upper and lower) audible frequency spectrum so it makes
 * distortion over spoken machine difficult
 */
public class WhiteNoise extends Noise implements INoise {

  /**
   * Samples are drawn at random and then passed to Gain. The result of apply is not used: the same
   * array that was passed to it is returned.
   */
  public Short[] generate(int durationInMs, int volumePercentage) {
    Short[] noise = RandomGenerator.nextShort(PcmSound.millisecondToSampleCount(durationInMs));

    Gain wave = new Gain();
    wave.setGainPercentage(volumePercentage);
    wave.apply(noise);

    return noise;
  }

}
