package elritix.infrastructure.audio.noise;

import elritix.infrastructure.audio.AudioTrack;
import elritix.infrastructure.math.RandomRange;

/**
 * Every setter turns on the settings path in generate(int). Nothing here turns it off again.
 */
public abstract class Noise implements INoise {
  public static final int DEFAULT_VOLUME = 50;

  private boolean useSettings;
  private RandomRange volumeRange;
  private RandomRange durationRange;
  private RandomRange startingSilenceRange;
  private RandomRange separatingSilenceRange;
  private RandomRange endingSilenceRange;

  public abstract Short[] generate(int durationInMs, int volumePercentage);

  public AudioTrack generate(int durationInMs) {
    AudioTrack track;
    if (useSettings) {
      track = generateWithSettings(durationInMs);
    } else {
      track = generateDefault(durationInMs);
    }

    return track;
  }

  /**
   * Generates Noise with settings provided by calls to each noise properties,
   * note that the length of the returned AudioTrack depends on the generated
   * pieces and silences (starting and separating ones) and may differ from
   * the given duration.
   * 
   * @param durationInMs
   */
  protected AudioTrack generateWithSettings(int durationInMs) {
    AudioTrack audio = new AudioTrack();
    // The starting silence counts toward the length the loop compares against.
    audio.spin(getStartingSilence());

    // The ending silence is drawn again on every check and is never appended. Example: 1000 ms
    // with 200 ms ending silence adds pieces while the track is under 800 ms. The last piece and
    // silence can overshoot. Without a piece duration, one piece fills the rest of the duration.
    while (audio.getDuration() < durationInMs - getEndingSilence()) {
      int duration = getDuration();
      audio.addData(generate(duration > 0 ? duration : durationInMs - audio.getDuration(), getVolume()));
      audio.spin(getSeparatingSilence());
    }

    return audio;
  }

  /**
   * Generates Noise with fixed internal settings, note that the returned
   * AudioTrack will have the given duration in ms.
   * 
   * @param durationInMs
   */
  protected AudioTrack generateDefault(int durationInMs) {
    AudioTrack audio = new AudioTrack();
    // A single piece of the full duration at DEFAULT_VOLUME, so the length matches the request.
    audio.addData(generate(durationInMs, DEFAULT_VOLUME));
    return audio;
  }

  /**
   * With a range set, each call draws anew, so every piece in generateWithSettings can get its own
   * volume.
   */
  public int getVolume() {
    if (volumeRange == null) {
      // Default volume 50%
      return DEFAULT_VOLUME;
    } else {
      return volumeRange.next();
    }
  }

  /**
   * A single value is stored as a RandomRange, like the other plain setters.
   */
  public void setVolume(int volume) {
    this.volumeRange = new RandomRange(volume);
    this.useSettings = true;
  }

  public RandomRange getVolumeRange() {
    return volumeRange;
  }

  public void setVolumeRange(RandomRange volumeRange) {
    this.volumeRange = volumeRange;
    this.useSettings = true;
  }

  /**
   * With no range set, pieces are zero length.
   */
  public int getDuration() {
    if (durationRange == null) {
      return 0;
    } else {
      return durationRange.next();
    }
  }

  public void setDuration(int durationInMs) {
    this.durationRange = new RandomRange(durationInMs);
    this.useSettings = true;
  }

  public RandomRange getDurationRange() {
    return durationRange;
  }

  public void setDurationRange(RandomRange durationRange) {
    this.durationRange = durationRange;
    this.useSettings = true;
  }

  /**
   * With no range set, the starting, separating and ending silences are all 0.
   */
  public int getStartingSilence() {
    if (startingSilenceRange == null) {
      return 0;
    } else {
      return startingSilenceRange.next();
    }
  }

  public void setStartingSilence(int startingSilence) {
    this.startingSilenceRange = new RandomRange(startingSilence);
    this.useSettings = true;
  }

  public RandomRange getStartingSilenceRange() {
    return startingSilenceRange;
  }

  public void setStartingSilenceRange(RandomRange startingSilenceRange) {
    this.startingSilenceRange = startingSilenceRange;
    this.useSettings = true;
  }

  public int getSeparatingSilence() {
    if (separatingSilenceRange == null) {
      return 0;
    } else {
      return separatingSilenceRange.next();
    }
  }

  public void setSeparatingSilence(int separatingSilence) {
    this.separatingSilenceRange = new RandomRange(separatingSilence);
    this.useSettings = true;
  }

  public RandomRange getSeparatingSilenceRange() {
    return separatingSilenceRange;
  }

  public void setSeparatingSilenceRange(RandomRange separatingSilenceRange) {
    this.separatingSilenceRange = separatingSilenceRange;
    this.useSettings = true;
  }

  public int getEndingSilence() {
    if (endingSilenceRange == null) {
      return 0;
    } else {
      return endingSilenceRange.next();
    }
  }

  public void setEndingSilence(int endingSilence) {
    this.endingSilenceRange = new RandomRange(endingSilence);
    this.useSettings = true;
  }

  public RandomRange getEndingSilenceRange() {
    return endingSilenceRange;
  }

  public void setEndingSilenceRange(RandomRange endingSilenceRange) {
    this.endingSilenceRange = endingSilenceRange;
    this.useSettings = true;
  }
}
