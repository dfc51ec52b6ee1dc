package elritix.core.captchasound;

import elritix.infrastructure.audio.AudioTrack;
import elritix.infrastructure.audio.IAudio;
import elritix.infrastructure.audio.PcmSound;
import elritix.infrastructure.audio.effects.volume.Normalize;
import elritix.infrastructure.audio.pronunciation.PronunciationFactory;
import elritix.support.i18n.Localization;

/**
 * Base sound generator, defines the generation steps that concrete generators may override and also
 * properties with setter methods common for all generators.
 */
public class SoundGenerator implements ISoundGenerator {

    /**
     * Phonetic pronunciation of the code characters.
     */
    protected AudioTrack track;

    /**
     * CAPTCHA code text, user needs to enter the text to verify.
     */
    protected String code;

    /**
     * Localization of the sound generator.
     */
    protected Localization localization;

    /**
     * Starts at the shared default of 75. setVolume keeps it within 1 to 100.
     */
    private int volume = elritix.core.captchasound.Defaults.VOLUME;

    /**
     * Volume of CAPTCHA sound as percentage from the maximum volume, in interval [1, 100].
     * Default: 75
     * @return Volume of CAPTCHA sound in %.
     */
    @Override
    public int getVolume(){
        return this.volume;
    }

    /**
     * Set volume of sound captcha as percentage from maximum volume, in interval [1, 100].
     * @param value New volume of sound captcha in interval [1, 100].
     */
    @Override
    public void setVolume(int value) {
        // 1 to 100 inclusive is accepted. 0, negative values and values above 100 throw and leave
        // the current volume unchanged.
        if (value > 0 && 100 >= value) {
            this.volume = value;
        } else {
            throw new IllegalArgumentException("Sound volume must be between 1 and 100");
        }
    }

    /**
     * Generates pronunciation for the CAPTCHA code and caches it locally to be used when the
     * noise and effects are applied.
     */
    protected void generatePronunciation() {
        // This overwrites the track on each call. generateNoiseAndEffects reads this field, so it
        // must run afterwards.
        track = PronunciationFactory.get(localization).pronounce(code);
    }

    /**
     * Generates CAPTCHA sound from the provided CAPTCHA code text.
     * @param code CAPTCHA code to be pronounced inside the audio.
     * @param localization Language and region localization.
     * @return Audio that contains the rendered CAPTCHA.
     */
    @Override
    public IAudio generateSound(String code, Localization localization) {
        // The step methods take no arguments and read these fields. Each call overwrites them, so
        // calls on one instance are not independent.
        this.code = code;
        this.localization = localization;

        // The order is required: effects and normalization work on the track that pronunciation
        // creates.
        generatePronunciation();
        generateNoiseAndEffects();

        return new PcmSound(track);
    }

    /**
     * Adds all the noise effects.
     * Override in concrete implementations but keep volume normalization.
     */
    protected void generateNoiseAndEffects() {
        Normalize normalize = new Normalize();
        // The volume sets the peak level, e.g. 75 gives peaks at 75% of maximum.
        normalize.setPeakPercentage(volume);

        normalize.apply(track);
    }

}
