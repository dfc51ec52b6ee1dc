/*
 * Tests the audio building blocks on short constant or ramp signals: the cursor of AudioTrack, the
 * sample arithmetic of Mixer, volume and delay effects, and noise generation. Exact sample values
 * are pinned where the arithmetic is fixed.
 */
package elritix.infrastructure.audio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import elritix.infrastructure.audio.effects.delay.Chorus;
import elritix.infrastructure.audio.effects.delay.Flanger;
import elritix.infrastructure.audio.effects.volume.FadeIn;
import elritix.infrastructure.audio.effects.volume.FadeOut;
import elritix.infrastructure.audio.effects.volume.Normalize;
import elritix.infrastructure.audio.noise.generators.WhiteNoise;
import elritix.infrastructure.math.RandomRange;

import java.time.Duration;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class AudioTest {

	/**
	 * Builds a clip of count samples, all set to value.
	 */
	private static Short[] samples(int count, int value) {
		Short[] samples = new Short[count];
		Arrays.fill(samples, (short)value);
		return samples;
	}

	@Test
	void rewindingDropsTheSamplesPastTheCursor() {
		AudioTrack track = new AudioTrack();
		track.addData(samples(16, 1));
		track.rewind(1);
		track.addData(samples(8, 2));
		// With the count staying at 16 and index 8 holding 2, the rewind left the cursor at index
		// 8 and the new samples start there.
		assertEquals(16, track.getCount());
		assertEquals((short)2, track.samples()[8]);
	}

	@Test
	void mixingNegativeSignalsKeepsTheirSign() {
		// Exact expected values guard the sign of negative input through merge and ring
		// modulation.
		assertArrayEquals(new Short[] { -24574, -12287 }, Mixer.merge(new Short[] { -100, -50 }, new Short[] { 0, 0 }));
		assertEquals((short)-32438, Mixer.ringModulate(new Short[] { -100, -50 }, new Short[] { 100, 100 })[0]);
	}

	@Test
	void effectWithOnlyAStartingDelayRunsToTheEnd() {
		AudioTrack track = new AudioTrack();
		track.addData(samples(80, 100));
		Normalize normalize = new Normalize();
		normalize.setStartingDelay(5);
		// The starting delay leaves the first sample at 100, while the effect still reaches the
		// last sample.
		normalize.apply(track);
		assertEquals((short)100, track.samples()[0]);
		assertEquals((short)24574, track.samples()[79]);
	}

	@Test
	void longFadesAndDefaultFlangerDelaysDoNotOverflowOrVanish() {
		Short[] loud = samples(72000, 30000);
		FadeIn fadeIn = new FadeIn();
		fadeIn.setFadeInDuration(9000);
		// The fade is set to 9000 over 72000 samples, and the last sample must keep its full
		// 30000, neither overflowing the short range nor staying attenuated.
		fadeIn.apply(loud);
		assertEquals((short)30000, loud[71999]);

		loud = samples(72000, 30000);
		FadeOut fadeOut = new FadeOut();
		fadeOut.setFadeOutDuration(9000);
		fadeOut.apply(loud);
		// A fade-out keeps the first sample at full level.
		assertEquals((short)30000, loud[0]);

		// 3 ms delay and more, for a clip shorter than one sweep cycle
		assertTrue(Arrays.stream(new Flanger().initConstantDelays(100)).allMatch(delay -> delay >= 24));
	}

	@Test
	void noiseWithOnlyAVolumeFillsTheDuration() {
		WhiteNoise noise = new WhiteNoise();
		noise.setVolume(10);
		// With only a volume set, generation must finish within ten seconds, and a duration of 100
		// gives 800 samples, eight per unit.
		AudioTrack track = assertTimeoutPreemptively(Duration.ofSeconds(10), () -> noise.generate(100));
		assertEquals(800, track.getCount());
	}

	@Test
	void chorusWithARandomizedFrequencySweepsSmoothly() {
		Short[] ramp = new Short[16000];
		for (int i = 0; i < ramp.length; i++) {
			// A ramp makes each sample equal its index, so a smooth delay sweep changes by small
			// steps.
			ramp[i] = (short)i;
		}
		Chorus chorus = new Chorus();
		chorus.setChorusSweepFrequencyRange(new RandomRange(1, 3));
		chorus.apply(ramp);
		// the delayed copy reads a little further on at each step, never a jump
		int largestStep = 0;
		// The last 1200 samples are left out of the step check.
		for (int i = 1; i < ramp.length - 1200; i++) {
			largestStep = Math.max(largestStep, Math.abs(ramp[i] - ramp[i - 1]));
		}
		assertTrue(largestStep < 10, "step " + largestStep);
	}
}
