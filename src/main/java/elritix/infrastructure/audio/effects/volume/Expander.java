/*
 * Pushes quiet stretches further down. Samples are scanned in blocks of averagedSamples, and each
 * block's RMS is measured. Blocks whose RMS falls below a floor set as a percentage of peak are
 * scaled by the attenuation percentage, and the whole array is then normalized, so quiet parts end
 * up lower relative to loud ones.
 */
package elritix.infrastructure.audio.effects.volume;

import elritix.infrastructure.audio.effects.Effect;
import elritix.infrastructure.audio.effects.IEffect;
import elritix.infrastructure.math.RandomRange;

public class Expander extends Effect implements IEffect {
	public static final int DEFAULT_MIN_AMPLITUDE_PERCENTAGE = 20;
	public static final int DEFAULT_ATTENUATION_PERCENTAGE = 10;

	private int minAmplitudePercentage = DEFAULT_MIN_AMPLITUDE_PERCENTAGE;
	private int peak = Short.MAX_VALUE - 1;
	private int averagedSamples = 5;
	/**
	 * Null means the default of 10 percent; otherwise each read draws a new value through next().
	 */
	private RandomRange attenuationPercentageRange;

	public int getMinAmplitudePercentage() {
		return minAmplitudePercentage;
	}

	public void setMinAmplitudePercentage(int minAmplitudePercentage) {
		this.minAmplitudePercentage = minAmplitudePercentage;
	}

	public int getPeak() {
		return peak;
	}

	public void setPeak(int peak) {
		this.peak = peak;
	}

	public int getAveragedSamples() {
		return averagedSamples;
	}

	public void setAveragedSamples(int averagedSamples) {
		this.averagedSamples = averagedSamples;
	}

	public RandomRange getAttenuationPercentageRange() {
		return attenuationPercentageRange;
	}

	public void setAttenuationPercentageRange(RandomRange attenuationPercentageRange) {
		this.attenuationPercentageRange = attenuationPercentageRange;
	}

	public int getAttenuationPercentage() {
		if (attenuationPercentageRange == null)
			return DEFAULT_ATTENUATION_PERCENTAGE;
		else
			return attenuationPercentageRange.next();
	}

	public void setAttenuationPercentage(int value) {
		this.attenuationPercentageRange = new RandomRange(value);
	}

	@Override
	public void apply(Short[] samples) {
		// With the defaults, 32766 * 20 / 100 = 6553.2, which truncates to 6553.
		Short minAmplitude = (short)(peak * minAmplitudePercentage / 100.0);
		int averagedSamples = this.averagedSamples;
		// Drawn once per call, so every quiet block gets the same factor.
		double attenuationFactor = getAttenuationPercentage() / 100.0;

		// Blocks end at multiples of averagedSamples and reach back over that many samples. Index
		// 0 and any tail after the last block boundary are left untouched. averagedSamples must be
		// positive for i to advance.
		for(int i = averagedSamples; i < samples.length; i += averagedSamples) {
			Short rmsAmplitude;
			double squareSum = 0;
			int squareIterations = 0;

			for(int j = 0; j < averagedSamples; j++) {
				int sampleIndex = i - j;

				if (sampleIndex < samples.length) {
					Short sample = (short)samples[sampleIndex];

					squareSum += Math.pow(sample, 2);

					squareIterations++;
				}
			}

			// For example, a block of five samples at 3000 has an RMS of 3000, which is below
			// 6553, so each sample drops to 300 at 10 percent.
			rmsAmplitude = (short)Math.round(Math.sqrt(squareSum / squareIterations));
			if (rmsAmplitude < minAmplitude) {
				for(int k = 0; k < averagedSamples; k++) {
					int sampleIndex = i - k;
					if (sampleIndex < samples.length)
						samples[sampleIndex] = (short)(samples[sampleIndex] * attenuationFactor);
				}
			}
		}

		Normalize normalize = new Normalize();
		normalize.apply(samples);
	}
}
