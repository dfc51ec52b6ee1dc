package elritix.core.captchasound.styles;

import elritix.core.captchasound.ISoundGenerator;
import elritix.core.captchasound.SoundGenerator;
import elritix.infrastructure.audio.AudioTrack;
import elritix.infrastructure.audio.Mixer;
import elritix.infrastructure.audio.effects.delay.Phaser;
import elritix.infrastructure.audio.noise.generators.WhiteNoise;
import elritix.infrastructure.math.RandomRange;

/**
 * Generates sound for Workshop captcha style.
 */
@SuppressWarnings("Duplicates")
public class WorkshopSoundGenerator extends SoundGenerator implements ISoundGenerator {

    /**
     * Noise and audio effect processing algorithm specific for <i>Workshop</i> captcha style.
     * Audio effects applied:
     * - White Noise in variable duration,
     * - Phaser.
     */
    @Override
    protected void generateNoiseAndEffects() {
        // White Noise in variable duration
        WhiteNoise noise = new WhiteNoise();
        noise.setVolumeRange(new RandomRange(4, 6));
        // These values are truncated by integer division: a duration of 3000 gives 600 and 500,
        // with a starting silence from 10 to 600.
        noise.setDuration(track.getDuration() / 5);
        // The upper bound is below 10 when the duration is under 50, e.g. 40 gives a range of 10
        // to 8.
        noise.setStartingSilenceRange(new RandomRange(10, track.getDuration() / 5));
        noise.setSeparatingSilence(track.getDuration() / 6);
        AudioTrack noiseTrack = noise.generate(track.getDuration());
        track = Mixer.merge(track, noiseTrack);

        // Phaser
        Phaser phaser = new Phaser();
        // The phaser follows the merge, so it acts on the noise bursts too.
        phaser.setAttenuationPercentage(40);
        phaser.apply(track);

        // volume normalization of the base generator
        super.generateNoiseAndEffects();
    }
}
