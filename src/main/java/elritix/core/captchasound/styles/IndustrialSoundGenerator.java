package elritix.core.captchasound.styles;

import elritix.core.captchasound.ISoundGenerator;
import elritix.core.captchasound.SoundGenerator;
import elritix.infrastructure.audio.AudioTrack;
import elritix.infrastructure.audio.Mixer;
import elritix.infrastructure.audio.effects.volume.Overdrive;
import elritix.infrastructure.audio.noise.generators.ToneNoise;
import elritix.infrastructure.math.RandomRange;

/**
 * Generates sound for Industrial captcha style.
 */
@SuppressWarnings("Duplicates")
public class IndustrialSoundGenerator extends SoundGenerator implements ISoundGenerator {

    /**
     * Noise and audio effect processing algorithm specific for <i>Industrial</i> captcha style.
     * Audio effects applied:
     * - Harsh / Shuddering Tone,
     * - Overdrive.
     */
    @Override
    protected void generateNoiseAndEffects() {
        // Harsh / Shuddering Tone
        ToneNoise noise = new ToneNoise();
        noise.setFrequency(110);
        noise.setVolumeRange(new RandomRange(40, 50));
        // The duration is drawn from a range, so the tone length varies on each run.
        noise.setDurationRange(new RandomRange(100, 120));
        AudioTrack noiseTrack = noise.generate(track.getDuration());
        track = Mixer.merge(track, noiseTrack);

        // Variable Overdrive
        Overdrive overdrive = new Overdrive();
        // Overdrive comes after the merge, so it distorts the tone as well as the speech.
        overdrive.setLevel(6);
        overdrive.setAdjustedVolume(25);
        // Both values are read after the merge and truncated by integer division: a duration of
        // 3000 gives 500 and 600.
        overdrive.setSeparatingDelay(track.getDuration() / 6);
        overdrive.setDuration(track.getDuration() / 5);
        overdrive.apply(track);

        // volume normalization of the base generator
        super.generateNoiseAndEffects();
    }
}
