/*
 * Keeps positive samples and sets every other sample to zero, flips the sign of all kept samples
 * when a random draw says so, then rescales the array with Normalize at its default peak.
 */
package elritix.infrastructure.audio.effects.misc;

import elritix.infrastructure.audio.effects.Effect;
import elritix.infrastructure.audio.effects.IEffect;
import elritix.infrastructure.audio.effects.volume.Normalize;
import elritix.infrastructure.math.RandomGenerator;

public class Drain extends Effect implements IEffect {
	@Override
	public void apply(Short[] samples) {		
		int positiveOrNegative = 0;
		
		// One draw per call picks the sign for the whole array: a negative result gives -1,
		// anything else 1.
		if (RandomGenerator.next(-1, 0) < 0)
			positiveOrNegative = -1;
		else
			positiveOrNegative = 1;
		
		for(int i = 0; i < samples.length; i++) {
			if (samples[i] > 0)
				samples[i] = (short)(positiveOrNegative * samples[i]);
			else
				samples[i] = (short)(0);
		}
		
		Normalize normalize = new Normalize();
		normalize.apply(samples);
	}

}
