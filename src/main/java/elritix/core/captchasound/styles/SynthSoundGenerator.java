package elritix.core.captchasound.styles;

import elritix.core.captchasound.ISoundGenerator;
import elritix.core.captchasound.SoundGenerator;
import elritix.infrastructure.audio.AudioTrack;
import elritix.infrastructure.audio.Mixer;
import elritix.infrastructure.audio.effects.volume.Expander;
import elritix.infrastructure.audio.noise.generators.ToneNoise;
import elritix.infrastructure.math.RandomRange;

/**
 * Generates sound for Synth captcha style.
 */
@SuppressWarnings("Duplicates")
public class SynthSoundGenerator extends SoundGenerator implements ISoundGenerator {

    /**
     * Noise and audio effect processing algorithm specific for <i>Synth</i> captcha style.
     * Audio effects applied:
     * - Two Tones in variable separated / start at same time,
     * - Expander.
     */
    @Override
    protected void generateNoiseAndEffects() {
        // Tone in variable separated at first
        ToneNoise noise = new ToneNoise();
        noise.setFrequency(660);
        noise.setVolume(5);
        noise.setStartingSilence(0);
        // The separating silence starts at 1, so tone bursts are spaced apart. With starting
        // silence at 0, both tones begin together.
        noise.setSeparatingSilenceRange(new RandomRange(1, 400));
        noise.setDurationRange(new RandomRange(20, 200));
        AudioTrack noiseTrack = noise.generate(track.getDuration());
        track = Mixer.merge(track, noiseTrack);

        // Tone in variable starting at the same time
        ToneNoise noise2 = new ToneNoise();
        noise2.setFrequency(440);
        noise2.setVolume(5);
        noise2.setStartingSilence(0);
        noise2.setSeparatingSilenceRange(new RandomRange(1, 400));
        noise2.setDurationRange(new RandomRange(20, 200));
        // The length is read after the first tone is merged, so this uses the duration of the
        // combined track.
        AudioTrack noise2Track = noise2.generate(track.getDuration());
        track = Mixer.merge(track, noise2Track);

        // Expander
        Expander expand = new Expander();
        // The peak includes both tones, because it is read after both merges; reading it earlier
        // would set a different threshold.
        expand.setPeak(track.getPeakAmplitude());
        // The expander threshold is 5 percent of the combined peak.
        expand.setMinAmplitudePercentage(5);
        expand.apply(track);

        // volume normalization of the base generator
        super.generateNoiseAndEffects();
    }
}
