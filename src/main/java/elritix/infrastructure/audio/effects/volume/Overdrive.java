/*
 * Distorts by normalizing twice: first to level squared times ten percent, which drives most
 * samples into the clamp, then down to adjustedVolume percent.
 */
package elritix.infrastructure.audio.effects.volume;

import elritix.infrastructure.audio.effects.Effect;
import elritix.infrastructure.audio.effects.IEffect;

public class Overdrive extends Effect implements IEffect {
	public static final int DEFAULT_LEVEL = 10;
	public static final int DEFAULT_ADJUSTED_VOLUME = 25;
	
	private int level = DEFAULT_LEVEL;
	private int adjustedVolume = DEFAULT_ADJUSTED_VOLUME;
	
	public int getLevel() {
		return level;
	}
	public void setLevel(int value) {
		this.level = value;
	}
	public int getAdjustedVolume() {
		return adjustedVolume;
	}
	public void setAdjustedVolume(int value) {
		this.adjustedVolume = value;
	}

	@Override
	public void apply(Short[] samples) {
		// The default level of 10 gives 1000 percent, a target of 327660, so any sample beyond a
		// tenth of the peak is clipped to the limit.
		int percentage = (int)Math.pow(level, 2) * 10;
		
		Normalize gain = new Normalize();
		gain.setPeakPercentage(percentage);
		gain.apply(samples);
		
		gain.setPeakPercentage(adjustedVolume);
		gain.apply(samples);
	}
}
