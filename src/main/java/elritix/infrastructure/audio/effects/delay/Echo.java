/*
 * Adds a single delayed copy of a sample block to the block itself. The copy is shifted by a Delay
 * set to one drawn echo delay, then joined with the original by Mixer.merge, and the result is
 * written back over the caller's array.
 */
package elritix.infrastructure.audio.effects.delay;

import elritix.infrastructure.audio.Mixer;
import elritix.infrastructure.audio.effects.Effect;
import elritix.infrastructure.audio.effects.IEffect;
import elritix.infrastructure.math.RandomRange;

public class Echo extends Effect implements IEffect {
    public static final int DEFAULT_ECHO_DELAY = 250;               //in ms
    public static final int DEFAULT_ECHO_VOLUME_GAIN = 50;          //in %
    
    private RandomRange echoDelayRange;
    private RandomRange echoGainRange;
    
    //<editor-fold defaultstate="collapsed" desc="Getters and Setters">
    public RandomRange getEchoDelayRange() {
        return echoDelayRange;
    }
    
    public void setEchoDelayRange(RandomRange echoDelayRange) {
        this.echoDelayRange = echoDelayRange;
    }
    
    public int getEchoDelay() {
        if (echoDelayRange == null)
            return DEFAULT_ECHO_DELAY;
        return echoDelayRange.next();
    }
    
    public void setEchoDelay(int ms) {
        echoDelayRange = new RandomRange(ms);
    }
    
    public RandomRange getEchoGainRange() {
        return echoGainRange;
    }
    
    public void setEchoGainRange(RandomRange echoGainRange) {
        this.echoGainRange = echoGainRange;
    }
    
    public int getEchoGain() {
        if (echoGainRange == null)
            return DEFAULT_ECHO_VOLUME_GAIN;
        return echoGainRange.next();
    }
    
    public void setEchoGain(int gain) {
        echoGainRange = new RandomRange(gain);
    }
    //</editor-fold>
    
    @Override
    public void apply(Short[] input) {
        // Only the clone is shifted, so input stays intact until the merge.
        Short[] echo = input.clone();
        
        Delay del = new Delay();
        del.setDelayMilliseconds(getEchoDelay());
        del.apply(echo);
        
        Short[] newInput = Mixer.merge(input, echo);
        // The result is copied into input rather than assigned to it, because apply returns
        // nothing and the caller only sees changes made to its own array.
        System.arraycopy(newInput, 0, input, 0, input.length);
    }
}
