package elritix.core.captchasound.styles;

import elritix.core.captchasound.ISoundGenerator;
import elritix.core.captchasound.SoundGenerator;
import elritix.infrastructure.audio.AudioTrack;
import elritix.infrastructure.audio.Mixer;
import elritix.infrastructure.audio.effects.volume.Compressor;
import elritix.infrastructure.audio.noise.generators.WhiteNoise;
import elritix.infrastructure.math.RandomRange;

/**
 * Generates sound for Scratched captcha style.
 */
@SuppressWarnings("Duplicates")
public class ScratchedSoundGenerator extends SoundGenerator implements ISoundGenerator {

    /**
     * Noise and audio effect processing algorithm specific for <i>Scratched</i> captcha style.
     * Audio effects applied:
     * - Multiple Compressors,
     * - White Noise in variable duration.
     */
    @Override
    protected void generateNoiseAndEffects() {
        // Multiple Compressors
        Compressor compressor = new Compressor();
        // The peak is read before compression and before any noise, so it reflects the speech
        // alone.
        compressor.setPeak(track.getPeakAmplitude());
        compressor.setMaxAmplitudePercentage(65);
        // Compression is applied in bursts with random gaps between them, not over the whole
        // track.
        compressor.setSeparatingDelayRange(new RandomRange(25, 250));
        compressor.setDurationRange(new RandomRange(25, 50));
        compressor.apply(track);

        // White Noise in variable duration
        WhiteNoise noise = new WhiteNoise();
        noise.setVolume(1);
        // The noise is added after compression, so the compressor never acts on it; it runs for
        // the full track length.
        noise.setDuration(track.getDuration());
        AudioTrack noiseTrack = noise.generate(track.getDuration());
        track = Mixer.merge(track, noiseTrack);

        // volume normalization of the base generator
        super.generateNoiseAndEffects();
    }
}
