package elritix.core.captchasound.styles;

import elritix.core.captchasound.ISoundGenerator;
import elritix.core.captchasound.SoundGenerator;
import elritix.infrastructure.audio.AudioTrack;
import elritix.infrastructure.audio.Mixer;
import elritix.infrastructure.audio.effects.delay.Reverb;
import elritix.infrastructure.audio.effects.volume.FadeIn;
import elritix.infrastructure.audio.effects.volume.FadeOut;
import elritix.infrastructure.audio.noise.generators.ToneNoise;
import elritix.infrastructure.math.RandomRange;

/**
 * Generates sound for Red Alert captcha style.
 */
@SuppressWarnings("Duplicates")
public class RedAlertSoundGenerator extends SoundGenerator implements ISoundGenerator {

    /**
     * Noise and audio effect processing algorithm specific for <i>Red Alert</i> captcha style.
     * Audio effects applied:
     * - Tone in variable frequency,
     * - Reverb,
     * - Multiple Fade Out,
     * - Multiple Fade In.
     */
    @Override
    protected void generateNoiseAndEffects() {
        // Tone in variable frequency
        ToneNoise noise = new ToneNoise();
        noise.setFrequencyRange(new RandomRange(740, 780));
        noise.setVolumeRange(new RandomRange(3, 8));
        // Every timing value is drawn from a range, so the placement of the tones varies between
        // runs.
        noise.setStartingSilenceRange(new RandomRange(20, 200));
        noise.setSeparatingSilenceRange(new RandomRange(300, 350));
        noise.setDurationRange(new RandomRange(300, 350));
        // The tone is generated to the speech track's length, so it covers the whole clip.
        AudioTrack noiseTrack = noise.generate(track.getDuration());
        track = Mixer.merge(track, noiseTrack);

        // Reverb
        Reverb reverb = new Reverb();
        // Reverb follows the merge, so reflections of the tone are mixed in too.
        reverb.setEchoDelay(60);
        reverb.setReflectionPercentage(30);
        reverb.apply(track);

        // Variable Fade Out
        FadeOut fadeOut = new FadeOut();
        // Fade out comes before fade in here, as in the other styles; both act on the reverbed
        // track.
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
