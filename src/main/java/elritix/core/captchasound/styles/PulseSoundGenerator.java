package elritix.core.captchasound.styles;

import elritix.core.captchasound.ISoundGenerator;
import elritix.core.captchasound.SoundGenerator;
import elritix.infrastructure.audio.AudioTrack;
import elritix.infrastructure.audio.Mixer;
import elritix.infrastructure.audio.effects.delay.Echo;
import elritix.infrastructure.audio.effects.volume.Tremolo;
import elritix.infrastructure.audio.noise.generators.ToneNoise;
import elritix.infrastructure.math.RandomRange;

/**
 * Generates sound for Pulse captcha style.
 */
@SuppressWarnings("Duplicates")
public class PulseSoundGenerator extends SoundGenerator implements ISoundGenerator {

    /**
     * Noise and audio effect processing algorithm specific for <i>Pulse</i> captcha style.
     * Audio effects applied:
     * - Variable Tremolo,
     * - Heartbeat in constant duration,
     * - Echo.
     */
    @Override
    protected void generateNoiseAndEffects() {
        // Variable Tremolo
        Tremolo tremolo = new Tremolo();
        // Tremolo runs before the heartbeat is merged, so only the speech is modulated.
        tremolo.setTremoloSpacingRange(new RandomRange(80, 100));
        tremolo.setTremoloDurationRange(new RandomRange(40, 50));
        tremolo.setTremoloGainPercentageRange(new RandomRange(33, 66));
        tremolo.apply(track);

        // Heartbeat in constant duration
        ToneNoise noise = new ToneNoise();
        noise.setFrequency(100);
        noise.setVolume(50);
        // The fixed silence and duration give a regular heartbeat; they do not scale with track
        // length.
        noise.setStartingSilence(330);
        noise.setDuration(330);
        AudioTrack noiseTrack = noise.generate(track.getDuration());
        // The merge result replaces track, so the echo below applies to both speech and heartbeat.
        track = Mixer.merge(track, noiseTrack);

        // Echo
        Echo echo = new Echo();
        echo.setEchoDelay(200);
        echo.setEchoGain(50);
        echo.apply(track);

        // volume normalization of the base generator
        super.generateNoiseAndEffects();
    }
}
