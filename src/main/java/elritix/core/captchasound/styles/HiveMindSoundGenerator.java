package elritix.core.captchasound.styles;

import elritix.core.captchasound.ISoundGenerator;
import elritix.core.captchasound.SoundGenerator;
import elritix.infrastructure.audio.AudioTrack;
import elritix.infrastructure.audio.Mixer;
import elritix.infrastructure.audio.effects.delay.Chorus;
import elritix.infrastructure.audio.effects.volume.FadeIn;
import elritix.infrastructure.audio.effects.volume.FadeOut;
import elritix.infrastructure.audio.noise.generators.ToneNoise;
import elritix.infrastructure.audio.pronunciation.IPronunciation;
import elritix.infrastructure.audio.pronunciation.PronunciationFactory;
import elritix.infrastructure.math.RandomRange;

/**
 * Generates sound for HiveMind captcha style.
 */
@SuppressWarnings("Duplicates")
public class HiveMindSoundGenerator extends SoundGenerator implements ISoundGenerator {

    /**
     * Pronunciation algorithm specific for <i>HiveMind</i> captcha style.
     */
    @Override
    protected void generatePronunciation() {
        // Only the silences are set here; the pronunciation itself comes from the localization.
        IPronunciation pronunciation = PronunciationFactory.get(localization);
        pronunciation.setStartingSilenceRange(new RandomRange(300, 500));
        // The lower bounds here are negative; clamping them to zero would change the word spacing
        // this style produces.
        pronunciation.setSeparatingSilenceRange(new RandomRange(-200, 800));
        pronunciation.setEndingSilenceRange(new RandomRange(-20, 200));
        track = pronunciation.pronounce(code);
    }

    /**
     * Noise and audio effect processing algorithm specific for <i>HiveMind</i> captcha style.
     * Audio effects applied:
     * - Insect-Like Tone,
     * - Chorus,
     * - Multiple Fade Out,
     * - Multiple Fade In.
     */
    @Override
    protected void generateNoiseAndEffects() {
        // Insect-Like Tone
        ToneNoise noise = new ToneNoise();
        noise.setFrequency(330);
        noise.setVolume(10);
        // The tone spans the whole speech track, giving a constant background rather than bursts.
        noise.setDuration(track.getDuration());
        AudioTrack noiseTrack = noise.generate(track.getDuration());
        // Merging before the chorus and fades means those effects also act on the tone.
        track = Mixer.merge(track, noiseTrack);

        // Chorus
        Chorus chorus = new Chorus();
        chorus.setChorusDelay(50);
        chorus.setChorusSweep(100);
        chorus.apply(track);

        // Variable Fade Out
        FadeOut fadeOut = new FadeOut();
        // This range is much shorter than the 100 to 300 used by Dispatch, so fades here are
        // brief.
        fadeOut.setFadeOutDurationRange(new RandomRange(10, 50));
        fadeOut.apply(track);

        // Variable Fade In
        FadeIn fadeIn = new FadeIn();
        fadeIn.setFadeInDurationRange(new RandomRange(10, 50));
        fadeIn.apply(track);

        // volume normalization of the base generator
        super.generateNoiseAndEffects();
    }
}
