package elritix.infrastructure.audio.pronunciation;

import elritix.infrastructure.audio.AudioTrack;
import elritix.infrastructure.audio.PcmSound;
import elritix.infrastructure.audio.packaging.SoundPackageFacade;
import elritix.infrastructure.math.RandomRange;
import elritix.support.i18n.Localization;

/**
 * Builds audio tracks (16bit, 8kHz, mono) pronouncing strings character by character.
 *
 * <p>The sounds for this pronunciation are read from a sound package file.
 */
public class Pronunciation implements IPronunciation {
  /**
   * Despite the name, this holds the full path of the sound package file, not a folder.
   */
  private String soundPackageDirectory;

  /**
   * Set by every silence setter. While false, pronounce() takes the default path, which then sets
   * it.
   */
  private boolean customSilenceSet;
  private RandomRange startingSilenceRange;
  private RandomRange separatingSilenceRange;
  private RandomRange endingSilenceRange;

  /**
   * Getting a path to a sound package used for generating an audio track
   *
   * @return path of the sound package file
   */
  @Override
  public String getSoundPackageFilePath() {
    return soundPackageDirectory;
  }

  /**
   * Gets or sets a range for calculating an initial empty space of an audio track (ms) To set empty
   * space, create a new object used as pattern for randomizing time spans
   */
  @Override
  public RandomRange getStartingSilenceRange() {
    return this.startingSilenceRange;
  }

  @Override
  public void setStartingSilenceRange(RandomRange value) {
    this.startingSilenceRange = value;
    this.customSilenceSet = true;
  }

  /**
   * Returns 0 when no range is set. Otherwise each call returns the range's next(), so repeated
   * calls may differ.
   */
  @Override
  public int getStartingSilence() {
    if (this.startingSilenceRange == null) {
      return 0;
    } else {
      return this.startingSilenceRange.next();
    }
  }

  @Override
  public void setStartingSilence(int duration) {
    startingSilenceRange = new RandomRange(duration);
    customSilenceSet = true;
  }

  /**
   * Gets or sets a range for calculating an empty space between two sounds (ms) To set empty space,
   * create a new object used as pattern for randomizing time spans
   */
  @Override
  public RandomRange getSeparatingSilenceRange() {
    return this.separatingSilenceRange;
  }

  @Override
  public void setSeparatingSilenceRange(RandomRange value) {
    this.separatingSilenceRange = value;
    this.customSilenceSet = true;
  }

  /**
   * Calculate separating silence
   *
   * @return int value with separating silence
   */
  @Override
  public int getSeparatingSilence() {
    if (this.separatingSilenceRange == null) {
      return 0;
    } else {
      return this.separatingSilenceRange.next();
    }
  }

  @Override
  public void setSeparatingSilence(int duration) {
    separatingSilenceRange = new RandomRange(duration);
    customSilenceSet = true;
  }

  /**
   * Gets or sets a range for calculating an ending empty space after the last sound (ms) To set
   * empty space, create a new object used as pattern for randomizing time spans
   */
  @Override
  public RandomRange getEndingSilenceRange() {
    return this.endingSilenceRange;
  }

  @Override
  public void setEndingSilenceRange(RandomRange value) {
    this.endingSilenceRange = value;
    this.customSilenceSet = true;
  }

  @Override
  public int getEndingSilence() {
    if (endingSilenceRange == null) {
      return 0;
    } else {
      return endingSilenceRange.next();
    }
  }

  @Override
  public void setEndingSilence(int duration) {
    endingSilenceRange = new RandomRange(duration);
    customSilenceSet = true;
  }

  /**
   * Returns a signed integer array (16bit, 8kHz, mono) representing the sound of a single
   * character
   *
   * @return samples of the pronounced character
   */
  @Override
  public Short[] pronounce(char value) {
    // The key is lowercased, so 'A' and 'a' share one sound.
    byte[] soundData =
        SoundPackageFacade.getRawSoundData(
            this.soundPackageDirectory, String.valueOf(value).toLowerCase());
    return PcmSound.getSamples(soundData);
  }

  @Override
  public AudioTrack pronounce(String input) {
    AudioTrack outputAudio;

    // The default branch sets the ranges and then calls back into this method. That second call,
    // and every later one, takes the custom branch.
    if (customSilenceSet) {
      outputAudio = pronounceWithSettings(input);
    } else {
      outputAudio = defaultPronounce(input);
    }

    return outputAudio;
  }

  /**
   * Pronounces the fixed string "TEST" with constant 100 ms starting, separating and ending
   * silence, for sound package test purposes. The given input is ignored.
   *
   * @param input ignored
   * @return the pronounced test track
   */
  @Override
  public AudioTrack testPronounce(String input) {
    // override the default initial, separating and ending silence
    setStartingSilence(100);
    setSeparatingSilence(100);
    setEndingSilence(100);

    // The three 100 ms settings stay on this instance, so later pronounce() calls keep using them.
    AudioTrack result = pronounce("TEST");
    return result;
  }

  /**
   * Sounds are joined with input.length() - 1 gaps between them. Empty input gives only the
   * starting and ending silence, and null input throws NullPointerException.
   */
  protected AudioTrack pronounceWithSettings(String input) {
    int[] gaps;

    // first space
    AudioTrack outputAudio = new AudioTrack();
    outputAudio.spin(getStartingSilence());

    // gaps between two sounds
    gaps = calculateSilences(input.length());

    // The last gap slot is drawn but never used, because no gap follows the final character.
    for (int i = 0; i < input.length(); i += 1) {
      // add an AudioTrack with a sound
      outputAudio.addData(pronounce(input.charAt(i)));

      // create a space
      if (i < (input.length() - 1)) {
        outputAudio.spin(gaps[i]);
      }
    }

    // last space
    outputAudio.spin(getEndingSilence());

    return outputAudio;
  }

  /**
   * Draws one separating silence per slot and raises the gap at every even index. Example with
   * draws 300, 400, 200: the result is 800, 400, 400. Slot 0 stands alone and is raised to 800,
   * and slots 1 and 2 sum to 600, so slot 2 is raised by 800 - 600 = 200.
   */
  public int[] calculateSilences(int totalGapsCount) {
    int[] result = new int[totalGapsCount];
    int lastValue;

    lastValue = 0;

    for (int i = 0; i < totalGapsCount; i += 1) {
      result[i] = getSeparatingSilence();
      lastValue += result[i];

      // when the accumulated silence is below 800 ms, raise this gap by the shortfall
      if (i % 2 == 0) {
        if (lastValue < 800) {
          result[i] += 800 - lastValue;
        }
        // set to zero after counting pair of gaps
        lastValue = 0;
      }
    }
    return result;
  }

  /**
   * Each setter sets customSilenceSet, so the nested pronounce() cannot recurse here again. The
   * defaults remain set for later calls.
   */
  protected AudioTrack defaultPronounce(String value) {
    setStartingSilenceRange(PronunciationDefaults.startingSilenceDefault);
    setSeparatingSilenceRange(PronunciationDefaults.separatingSilenceDefault);
    setEndingSilenceRange(PronunciationDefaults.endingSilenceDefault);

    AudioTrack result = pronounce(value);
    return result;
  }

  /**
   * The sound package path is the fixed resource folder followed by the localization's file name.
   */
  public Pronunciation(Localization localization) {
    String soundsFolderPath;

    soundsFolderPath = "/elritix/resources/sounds/";

    soundPackageDirectory = soundsFolderPath + localization.getPronunciationFilename();
  }

  /**
   * Probes the package for the '0' sound. Availability means that one entry has non-empty data.
   */
  @Override
  public boolean isPronunciationAvailable() {
    byte[] pronunData =
        SoundPackageFacade.getRawSoundData(this.soundPackageDirectory, String.valueOf('0'));

    if (pronunData != null && pronunData.length > 0) {
      return true;
    } else {
      return false;
    }
  }
}
