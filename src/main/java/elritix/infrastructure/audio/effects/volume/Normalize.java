/*
 * Rescales the samples linearly so the peak from MathHelper.peakAmplitude lands at peakPercentage
 * of 32766, clamping anything that lands outside -32767..32766.
 */
package elritix.infrastructure.audio.effects.volume;

import elritix.infrastructure.audio.effects.Effect;
import elritix.infrastructure.audio.effects.IEffect;
import elritix.infrastructure.math.MathHelper;

public class Normalize extends Effect implements IEffect {
	public static final int DEFAULT_NORMALIZATION_PEAK = 75;

	private int peakPercentage = DEFAULT_NORMALIZATION_PEAK;

	public int getPeakPercentage() {
		return peakPercentage;
	}

	public void setPeakPercentage(int peakPercentage) {
		this.peakPercentage = peakPercentage;
	}

	@Override
	public void apply(Short[] samples) {
		Short max = MathHelper.peakAmplitude(samples);

		// A zero peak leaves the array unchanged and avoids dividing by zero.
		if (max == 0)
			return;

		double maxAmplitude = (double)(Short.MAX_VALUE - 1) * peakPercentage / 100;
		// At 75 percent the target is 24574.5, so a peak of 8000 gives a factor of about 3.07; the
		// cast below truncates toward zero.
		double amplitudeFactor = maxAmplitude / max;

		for(int i = 0; i < samples.length; i++) {
			double result = samples[i] * amplitudeFactor;

			if (result > Short.MAX_VALUE - 1)
				samples[i] = Short.MAX_VALUE - 1;

			else if (result < -Short.MAX_VALUE)
				samples[i] = -Short.MAX_VALUE;

			else
				samples[i] = (short)result;
		}
	}
}
