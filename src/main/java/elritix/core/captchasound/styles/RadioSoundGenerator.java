package elritix.core.captchasound.styles;

import elritix.core.captchasound.ISoundGenerator;
import elritix.core.captchasound.SoundGenerator;
import elritix.infrastructure.audio.AudioTrack;
import elritix.infrastructure.audio.Mixer;
import elritix.infrastructure.audio.effects.misc.Drain;
import elritix.infrastructure.audio.noise.generators.WhiteNoise;
import elritix.infrastructure.math.RandomRange;

/**
 * Generates sound for Radio captcha style.
 */
@SuppressWarnings("Duplicates")
public class RadioSoundGenerator extends SoundGenerator implements ISoundGenerator {

    /**
     * Noise and audio effect processing algorithm specific for <i>Radio</i> captcha style.
     * Audio effects applied:
     * - Multiple Drains (in variable duration),
     * - White Noise in variable duration.
     */
    @Override
    protected void generateNoiseAndEffects() {
        // Multiple Drains (in variable duration)
        Drain drain = new Drain();
        // Drain runs before the noise is merged, so the noise is left undrained. With a duration
        // of 3000, these values are 500 and 600.
        drain.setSeparatingDelay(track.getDuration() / 6);
        drain.setDuration(track.getDuration() / 5);
        drain.apply(track);

        // White Noise in variable duration
        WhiteNoise noise = new WhiteNoise();
        noise.setVolumeRange(new RandomRange(1, 6));
        // Set after the drain, so this reads the duration of the drained track; integer division
        // truncates it, so 3000 gives 300.
        noise.setDuration(track.getDuration() / 10);
        AudioTrack noiseTrack = noise.generate(track.getDuration());
        track = Mixer.merge(track, noiseTrack);

        // volume normalization of the base generator
        super.generateNoiseAndEffects();
    }
}
