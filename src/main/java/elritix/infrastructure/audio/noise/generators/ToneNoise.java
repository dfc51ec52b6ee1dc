package elritix.infrastructure.audio.noise.generators;

import elritix.infrastructure.audio.PcmSound;
import elritix.infrastructure.audio.noise.INoise;
import elritix.infrastructure.audio.noise.Noise;
import elritix.infrastructure.math.RandomRange;

/**
 * A pure tone or a sine wave (a function of time whose graph is a sine curve).
 */
public class ToneNoise extends Noise implements INoise {
  /**
   * Unlike the Noise setters, setting a frequency does not turn on the settings path.
   */
  private RandomRange frequencyRange;

  public RandomRange getFrequencyRange() {
    return frequencyRange;
  }

  public void setFrequencyRange(RandomRange frequencyRange) {
    this.frequencyRange = frequencyRange;
  }

  /**
   * 0 when unset. generate divides 1.0 by this value, so 0 gives an infinite period.
   */
  public int getFrequency() {
    if (frequencyRange == null) {
      return 0;
    } else {
      return frequencyRange.next();
    }
  }

  public void setFrequency(int frequencyHz) {
    this.frequencyRange = new RandomRange(frequencyHz);

  }

  /**
   * 100% gives a peak of 32766 and 0% gives silence.
   */
  public Short[] generate(int durationInMs, int volumePercentage) {
    int sampleCount = PcmSound.millisecondToSampleCount(durationInMs);
    Short[] tone = new Short[sampleCount];

    // Generate silence, so we can leave out some bytes in the middle
    for (int i = 0; i < sampleCount; i++) {
      // Needed because Short[] elements start as null. Samples the copy loop does not reach must
      // still hold 0.
      tone[i] = 0;
    }

    // Peak amplitude, kept just below the 16 bit maximum.
    double scaler = 32766.0;

    // Make sure that 100% = no change, 50% = half the signal, 0% = silence.
    double volume = (double) volumePercentage / 100.0;

    // If the user has specified a range of values for the frequency, then
    // pick a new frequency for each sample (this will produce something
    // similar to static). Otherwise, produce a constant frequency/pitch.
    if (frequencyRange != null && frequencyRange.isRandomized()) {
      // A new frequency is drawn, and the period recomputed, for every sample.
      for (int i = 0; i < sampleCount; i++) {
        tone[i] = (short) (
            Math.sin(
                (double) i * (Math.PI /
                    (PcmSound.millisecondToSampleCount(1.0 / getFrequency() * 1000.0))))
            * scaler * volume);
      }
    } else {
      // One period time in ms
      double oscillationInMs = 1.0 / getFrequency() * 1000.0;
      // Number of samples in one period
      int oscillationSamples = PcmSound.millisecondToSampleCount(oscillationInMs);
      // Calculate the time step
      double scale = Math.PI / (double) oscillationSamples;

      // Generate sin wave
      for (int i = 0; i < oscillationSamples * 2; i++)
      {
        // Get the signal strength for the current position in the sin wave
        Short current = (short) (Math.sin((double) i * scale) * scaler * volume);

        // Copy the value to the same position in every repetition of the wave
        for (int j = 0; i + j < sampleCount; j += oscillationSamples * 2) {
          // The pattern is oscillationSamples * 2 long. Example: oscillationSamples 20 and 100
          // samples give copies at offsets 0, 40 and 80, the last one cut short. i + j stays
          // below sampleCount.
          tone[i + j] = current;
        }
      }

    }

    return tone;
  }

}
