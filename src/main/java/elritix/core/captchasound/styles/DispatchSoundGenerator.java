package elritix.core.captchasound.styles;

import elritix.core.captchasound.ISoundGenerator;
import elritix.core.captchasound.SoundGenerator;
import elritix.infrastructure.audio.AudioTrack;
import elritix.infrastructure.audio.Mixer;
import elritix.infrastructure.audio.effects.delay.Flanger;
import elritix.infrastructure.audio.effects.volume.FadeIn;
import elritix.infrastructure.audio.effects.volume.FadeOut;
import elritix.infrastructure.audio.noise.generators.WhiteNoise;
import elritix.infrastructure.math.RandomRange;

/**
 * Generates sound for Dispatch captcha style.
 */
@SuppressWarnings("Duplicates")
public class DispatchSoundGenerator extends SoundGenerator implements ISoundGenerator {

    /**
     * Noise and audio effect processing algorithm specific for <i>Dispatch</i> captcha style.
     * Audio effects applied:
     * - White Noise in variable duration,
     * - Flanger,
     * - Fade Out,
     * - Fade In.
     */
    @Override
    protected void generateNoiseAndEffects() {
        // White Noise in variable duration
        WhiteNoise noise = new WhiteNoise();
        // Noise is merged before the flanger and fades, so those effects shape the noise as well
        // as the speech.
        noise.setVolumeRange(new RandomRange(3, 6));
        // Integer division truncates: a duration of 3000 gives 300, and a duration under 10 gives
        // 0.
        noise.setDuration(track.getDuration() / 10);
        AudioTrack noiseTrack = noise.generate(track.getDuration());
        // Mixer.merge returns a new track, so it must be reassigned to track; later effects then
        // work on the merged result.
        track = Mixer.merge(track, noiseTrack);

        // Flanger
        Flanger flanger = new Flanger();
        flanger.setAttenuationPercentage(45);
        flanger.apply(track);

        // Variable Fade Out
        FadeOut fadeOut = new FadeOut();
        fadeOut.setFadeOutDurationRange(new RandomRange(100, 300));
        fadeOut.apply(track);

        // Variable Fade In
        FadeIn fadeIn = new FadeIn();
        fadeIn.setFadeInDurationRange(new RandomRange(100, 300));
        fadeIn.apply(track);

        // volume normalization of the base generator
        super.generateNoiseAndEffects();
    }
}
