package elritix.core.captchasound.styles;

import elritix.core.captchasound.ISoundGenerator;
import elritix.core.captchasound.SoundGenerator;
import elritix.infrastructure.audio.AudioTrack;
import elritix.infrastructure.audio.Mixer;
import elritix.infrastructure.audio.effects.volume.Gain;
import elritix.infrastructure.audio.noise.generators.ToneNoise;
import elritix.infrastructure.audio.noise.generators.WhiteNoise;
import elritix.infrastructure.audio.pronunciation.IPronunciation;
import elritix.infrastructure.audio.pronunciation.PronunciationFactory;
import elritix.infrastructure.math.RandomRange;

/**
 * Generates sound for Robot Voice captcha style.
 */
@SuppressWarnings("Duplicates")
public class RobotSoundGenerator extends SoundGenerator implements ISoundGenerator {

    /**
     * Pronunciation algorithm specific for <i>Robot Voice</i> captcha style.
     */
    @Override
    protected void generatePronunciation() {
        IPronunciation pronunciation = PronunciationFactory.get(localization);
        // The starting silence here is longer than in HiveMind, which uses 300 to 500.
        pronunciation.setStartingSilenceRange(new RandomRange(500, 700));
        // A negative lower bound is passed on unchanged, as in HiveMind.
        pronunciation.setSeparatingSilenceRange(new RandomRange(-100, 800));
        pronunciation.setEndingSilenceRange(new RandomRange(-20, 200));
        track = pronunciation.pronounce(code);
    }

    /**
     * Noise and audio effect processing algorithm specific for <i>Robot Voice</i> captcha style.
     * Audio effects applied:
     * - White Noise,
     * - Ring Modulation.
     */
    @Override
    protected void generateNoiseAndEffects() {
        // This copy is taken before any noise, so it holds only the pronounced speech; it must
        // stay before the first merge.
        AudioTrack attenuatedTrack = new AudioTrack(track);

        // White Noise
        WhiteNoise whiteNoise = new WhiteNoise();
        whiteNoise.setVolume(4);
        whiteNoise.setDuration(track.getDuration());
        AudioTrack whiteNoiseTrack = whiteNoise.generate(track.getDuration());
        // From here on, track holds both the speech and the white noise.
        track = Mixer.merge(track, whiteNoiseTrack);

        // Ring Modulation
        ToneNoise toneNoise = new ToneNoise();
        toneNoise.setFrequency(330);
        toneNoise.setVolume(1);
        toneNoise.setDuration(track.getDuration());
        AudioTrack toneNoiseTrack = toneNoise.generate(track.getDuration());

        // The ring-modulated signal is added to the noisy track rather than replacing it, so the
        // unmodulated sound is still heard.
        AudioTrack ringModulateTrack = Mixer.ringModulate(track, toneNoiseTrack);
        track = Mixer.merge(track, ringModulateTrack);

        // Gain
        Gain gain = new Gain();
        gain.setGainPercentage(33);
        // Gain is applied only to the copy of the clean speech, leaving track unchanged.
        gain.apply(attenuatedTrack);

        // Merge attenuated track
        track = Mixer.merge(track, attenuatedTrack);

        // volume normalization of the base generator
        super.generateNoiseAndEffects();
    }
}
