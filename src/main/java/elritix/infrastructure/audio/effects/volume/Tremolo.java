/*
 * Periodically attenuates short fragments. Starting at sample 0, it copies tremoloDuration
 * samples, runs them through Gain at the tremolo gain percentage and writes them back. It then
 * jumps ahead by the spacing. Duration, spacing and gain are redrawn for every fragment, so when
 * ranges are set the pulses vary in length, gap and depth.
 */
package elritix.infrastructure.audio.effects.volume;

import elritix.infrastructure.audio.PcmSound;
import elritix.infrastructure.audio.effects.Effect;
import elritix.infrastructure.audio.effects.IEffect;
import elritix.infrastructure.math.RandomRange;

public class Tremolo extends Effect implements IEffect {
	public static final int DEFAULT_TREMOLO_SPACING = 80;
	public static final int DEFAULT_TREMOLO_DURATION = 40;
	public static final int DEFAULT_TREMOLO_GAIN_PERCENTAGE = 20;
	
	/**
	 * Each range, when null, falls back to its default constant, and each getter otherwise draws a
	 * new value.
	 */
	private RandomRange tremoloSpacingRange;
	private RandomRange tremoloDurationRange;
	private RandomRange tremoloGainPercentageRange;
	
	public RandomRange getTremoloSpacingRange() {
		return tremoloSpacingRange;
	}
	
	public void setTremoloSpacingRange(RandomRange value) {
		this.tremoloSpacingRange = value;
	}
	
	public int getTremoloSpacing() {
		if (tremoloSpacingRange == null)
			return DEFAULT_TREMOLO_SPACING;
		else
			return tremoloSpacingRange.next();
	}
	
	public void setTremoloSpacing(int value) {
		this.tremoloSpacingRange = new RandomRange(value);
	}
	
	public RandomRange getTremoloDurationRange() {
		return tremoloDurationRange;
	}
	
	public void setTremoloDurationRange(RandomRange value) {
		this.tremoloDurationRange = value;
	}
	
	public int getTremoloDuration() {
		if (tremoloDurationRange == null)
			return DEFAULT_TREMOLO_DURATION;
		else
			return tremoloDurationRange.next();
	}
	
	public RandomRange getTremoloGainPercentageRange() {
		return tremoloGainPercentageRange;
	}
	
	public void setTremoloGainPercentageRange(RandomRange value) {
		this.tremoloGainPercentageRange = value;
	}
	
	public int getTremoloGainPercentage() {
		if (tremoloGainPercentageRange == null)
			return DEFAULT_TREMOLO_GAIN_PERCENTAGE;
		else
			return tremoloGainPercentageRange.next();
	}
	
	public void setTremoloGainPercentage(int value) {
		this.tremoloGainPercentageRange = new RandomRange(value);
	}

	@Override
	public void apply(Short[] samples) {
		int tremoloDuration = PcmSound.millisecondToSampleCount(getTremoloDuration());
		// Spacing counts from one fragment's start to the next, in samples. If the spacing is
		// shorter than the duration, fragments overlap and the shared samples are scaled twice. A
		// spacing of zero samples keeps the counter from advancing.
		int totalSamples = PcmSound.millisecondToSampleCount(getTremoloSpacing());
		int counter = 0;
		
		// The check uses the duration already drawn for this fragment, so counter +
		// tremoloDuration stays below the length and the copy stays in bounds. A tail shorter than
		// one fragment is left unchanged.
		while (counter < samples.length - tremoloDuration) {			
			Short[] audiofragment;				
			Gain gain;
			
			audiofragment = new Short[tremoloDuration];
			
			for (int i = 0; i < tremoloDuration; i++)
				audiofragment[i] = samples[counter + i];
			
			gain = new Gain();
			gain.setGainPercentage(getTremoloGainPercentage());
			gain.apply(audiofragment);
	
			for (int i = 0; i < tremoloDuration; i++)
				samples[counter + i] = audiofragment[i];
	
			tremoloDuration = PcmSound.millisecondToSampleCount(getTremoloDuration());
			totalSamples = PcmSound.millisecondToSampleCount(getTremoloSpacing());
			counter += totalSamples;
		}
	}
}
