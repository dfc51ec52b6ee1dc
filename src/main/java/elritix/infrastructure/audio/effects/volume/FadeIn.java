/*
 * Ramps the start of the sound up from silence. Each of the first count samples is multiplied by
 * its index divided by count, where count is the drawn fade duration in milliseconds converted to
 * samples.
 */
package elritix.infrastructure.audio.effects.volume;

import elritix.infrastructure.audio.PcmSound;
import elritix.infrastructure.audio.effects.Effect;
import elritix.infrastructure.audio.effects.IEffect;
import elritix.infrastructure.math.RandomRange;

public class FadeIn extends Effect implements IEffect {
	public static final int DEFAULT_FADEIN_DURATION = 1000;
	
	private RandomRange fadeInDurationRange;
	
	public RandomRange getFadeInDurationRange() {
		return fadeInDurationRange;
	}
	public void setFadeInDurationRange(RandomRange value) {
		this.fadeInDurationRange = value;
	}
	public int getFadeInDuration() {
		if (fadeInDurationRange == null)
			return DEFAULT_FADEIN_DURATION;
		else
			return fadeInDurationRange.next();
	}
	public void setFadeInDuration(int value) {
		this.fadeInDurationRange = new RandomRange(value);
	}

	@Override
	public void apply(Short[] samples) {
		int counter = 0;
		
		// The duration is drawn once per call. count must not exceed the array length, or the loop
		// indexes past the end.
		int count = PcmSound.millisecondToSampleCount(getFadeInDuration());
		
		for (int i = 0; i < count; i++) {
			counter = i;
			
			// With count 4 the factors are 0, 0.25, 0.5 and 0.75, so the first sample always
			// becomes 0.
			samples[i] = (short)Math.round((double)samples[i] * counter / count);
		}
	}
}
