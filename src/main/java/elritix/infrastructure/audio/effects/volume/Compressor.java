/*
 * Lowers loud stretches. Samples are scanned in blocks of averagedSamples, and each block's RMS is
 * compared with a threshold set as a percentage of peak. Blocks above the threshold are scaled by
 * the attenuation percentage, and the whole array is then normalized, so Normalize sets the final
 * level.
 */
package elritix.infrastructure.audio.effects.volume;

import elritix.infrastructure.audio.effects.Effect;
import elritix.infrastructure.audio.effects.IEffect;
import elritix.infrastructure.math.RandomRange;

public class Compressor extends Effect implements IEffect {
	public static final int DEFAULT_MAX_AMPLITUDE_PERCENTAGE = 30;
	public static final int DEFAULT_ATTENUATION_PERCENTAGE = 10;

	private int maxAmplitudePercentage = DEFAULT_MAX_AMPLITUDE_PERCENTAGE;
	private int peak = Short.MAX_VALUE - 1;
	private int averagedSamples = 5;
	/**
	 * Null means the default of 10 percent; otherwise each read draws a new value through next().
	 */
	private RandomRange attenuationPercentageRange;

	public int getMaxAmplitudePercentage() {
		return maxAmplitudePercentage;
	}

	public void setMaxAmplitudePercentage(int maxAmplitudePercentage) {
		this.maxAmplitudePercentage = maxAmplitudePercentage;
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
		// With the defaults, 32766 * 30 / 100 = 9829.8, which truncates to 9829.
		short maxAmplitude = (short)(peak * maxAmplitudePercentage / 100.0);
		int averagedSamples = this.averagedSamples;
		// Drawn once per call, so every loud block gets the same factor.
		double attenuationFactor = getAttenuationPercentage() / 100.0;

		// The block ending at i covers indices i - averagedSamples + 1 to i. With 5 samples per
		// block and a length of 12, the blocks are 1..5 and 6..10, and indices 0 and 11 are not
		// examined. averagedSamples must be positive or i never advances.
		for(int i = averagedSamples; i < samples.length; i += averagedSamples) {
			short rmsAmplitude;
			double squareSum = 0;
			int squareIterations = 0;

			for(int j = 0; j < averagedSamples; j++) {
				int sampleIndex = i - j;

				if (sampleIndex < samples.length) {
					short sample = (short)samples[sampleIndex];

					squareSum += Math.pow(sample, 2);

					squareIterations++;
				}
			}

			// For example, five samples of 12000 give an RMS of 12000, which is above 9829, so
			// each sample becomes 1200 at the default 10 percent.
			rmsAmplitude = (short)Math.round(Math.sqrt(squareSum / squareIterations));
			if (rmsAmplitude > maxAmplitude) {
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
