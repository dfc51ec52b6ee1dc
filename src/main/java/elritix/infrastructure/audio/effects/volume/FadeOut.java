/*
 * Fades the end of the sound down to silence. It walks backwards from the last sample and
 * multiplies the sample i places from the end by i divided by count, where count is the drawn
 * duration in samples.
 */
package elritix.infrastructure.audio.effects.volume;

import elritix.infrastructure.audio.PcmSound;
import elritix.infrastructure.audio.effects.Effect;
import elritix.infrastructure.audio.effects.IEffect;
import elritix.infrastructure.math.RandomRange;

public class FadeOut extends Effect implements IEffect {
	public static final int DEFAULT_FADEOUT_DURATION = 1000;

	private RandomRange fadeOutDurationRange;

	public RandomRange getFadeOutDurationRange() {
		return fadeOutDurationRange;
	}
	public void setFadeOutDurationRange(RandomRange value) {
		this.fadeOutDurationRange = value;
	}
	public int getFadeOutDuration() {
		if (fadeOutDurationRange == null)
			return DEFAULT_FADEOUT_DURATION;
		else
			return fadeOutDurationRange.next();
	}
	public void setFadeOutDuration(int value) {
		this.fadeOutDurationRange = new RandomRange(value);
	}

	@Override
	public void apply(Short[] samples) {
		int counter = 0;

		// The duration is drawn once per call. count must not exceed the array length, or the
		// index goes below zero.
		int count = PcmSound.millisecondToSampleCount(getFadeOutDuration());

		for (int i = 0; i < count; i++) {
			counter = i;
			// With count 4, the last four samples are scaled by 0.75, 0.5, 0.25 and 0, so the
			// final sample is always 0.
			samples[samples.length - i - 1] =
				(short)Math.round((double)samples[samples.length - i - 1] * counter / count);
		}
	}
}
