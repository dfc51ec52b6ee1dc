/*
 * Scales every sample by a percentage, rounding the result and clamping it to the range
 * -32767..32766.
 */
package elritix.infrastructure.audio.effects.volume;

import elritix.infrastructure.audio.effects.Effect;
import elritix.infrastructure.audio.effects.IEffect;

public class Gain extends Effect implements IEffect {
	public static final int DEFAULT_GAIN_PERCENTAGE = 100;

	private int gainPercentage = DEFAULT_GAIN_PERCENTAGE;

	public int getGainPercentage() {
		return gainPercentage;
	}

	public void setGainPercentage(int gainPercentage) {
		this.gainPercentage = gainPercentage;
	}

	@Override
	public void apply(Short[] samples) {
		double amplitudeFactor = (double)gainPercentage / 100;

		for(int i = 0; i < samples.length; i++) {
			// For example, 150 percent on 30000 gives 45000, which is clamped to 32766; 50 percent
			// on -3 gives -1.5, which Math.round turns into -1.
			double result = Math.round(samples[i] * amplitudeFactor);

			if (result > Short.MAX_VALUE - 1)
				samples[i] = Short.MAX_VALUE - 1;

			else if (result < -Short.MAX_VALUE)
				samples[i] = -Short.MAX_VALUE;

			else
				samples[i] = (short)result;
		}
	}
}
