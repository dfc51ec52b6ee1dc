/*
 * Shifts a block of samples later in time, in place: each sample takes the value found a delay's
 * worth of samples before it, and the first samples keep their own values. The delay is one fixed
 * value unless the range is randomized, in which case it is drawn anew for each sample.
 */
package elritix.infrastructure.audio.effects.delay;

import elritix.infrastructure.audio.PcmSound;
import elritix.infrastructure.audio.effects.Effect;
import elritix.infrastructure.audio.effects.IEffect;
import elritix.infrastructure.math.RandomRange;

public class Delay extends Effect implements IEffect {
    public static final int DEFAULT_DELAY = 250;
    
    private RandomRange delayRange;
    
    //<editor-fold defaultstate="collapsed" desc="Getters and Setters">
    public RandomRange getDelayRange() {
        return delayRange;
    }  
    
    public void setDelayRange(RandomRange delayRange) {
        this.delayRange = delayRange;
    }

    public int getDelayMilliseconds() {
        if (delayRange == null)
            return DEFAULT_DELAY;
        return delayRange.next();
    }
    
    public void setDelayMilliseconds(int ms) {
        delayRange = new RandomRange(ms);
    }    
    //</editor-fold>
        
    @Override
    public void apply(Short[] input) {
        // Walking from the end downward reads only lower indices that are not yet overwritten.
        // With del 3 and six samples, index 5 gets the old index 2 and index 3 gets index 0, while
        // indices 0 to 2 stay as they were.
        int i = input.length - 1;
        
        if (delayRange != null && delayRange.isRandomized()) {
            while (i > 0) {
                int del = PcmSound.millisecondToSampleCount(getDelayMilliseconds());
                if (i - del >= 0)
                    input[i] = input[i - del];
                i--;
            }
            return;
        }
        
        int del = PcmSound.millisecondToSampleCount(getDelayMilliseconds());
        while (i > 0) {
            if (i - del >= 0)
                input[i] = input[i - del];
            i--;
        }
    }    
}
