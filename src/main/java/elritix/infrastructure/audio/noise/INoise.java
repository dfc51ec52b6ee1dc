package elritix.infrastructure.audio.noise;

import elritix.infrastructure.audio.AudioTrack;
import elritix.infrastructure.math.RandomRange;

/**
 * Volumes are percentages; durations and silences are in milliseconds. An int getter may draw a
 * fresh value from its RandomRange on each call, so two calls can differ.
 */
public interface INoise {
  int getVolume();

  void setVolume(int volume);

  RandomRange getVolumeRange();

  void setVolumeRange(RandomRange volumeRange);
  
  /**
   * Length of one noise piece, not of the whole track.
   */
  int getDuration();

  void setDuration(int duration);

  RandomRange getDurationRange();

  void setDurationRange(RandomRange durationInMsRange);

  int getStartingSilence();

  void setStartingSilence(int startingSilence);

  RandomRange getStartingSilenceRange();

  void setStartingSilenceRange(RandomRange startingSilenceRange);

  int getSeparatingSilence();

  void setSeparatingSilence(int separatingSilence);

  RandomRange getSeparatingSilenceRange();

  void setSeparatingSilenceRange(RandomRange separatingSilenceRange);

  int getEndingSilence();

  void setEndingSilence(int endingSilence);

  RandomRange getEndingSilenceRange();

  void setEndingSilenceRange(RandomRange endingSilenceRange);

  /**
   * Generates a Noise from the given parameters
   * 
   * @param durationInMs
   * @param volumePercentage
   */
  Short[] generate(int durationInMs, int volumePercentage);

  /**
   * Generates a AudioTrack of noise, using the configured settings if any were
   * set, otherwise the default parameters
   * 
   * @param durationInMs
   *          duration of the returned audio in ms
   */
  AudioTrack generate(int durationInMs);


}
