/*
 * Builds reverb by running a chain of Echo passes over the same block, each with a smaller gain,
 * so later passes echo the output of earlier ones.
 */
package elritix.infrastructure.audio.effects.delay;

import elritix.infrastructure.audio.effects.Effect;
import elritix.infrastructure.audio.effects.IEffect;
import elritix.infrastructure.math.RandomRange;

public class Reverb extends Effect implements IEffect {
    public static final int DEFAULT_ECHO_DELAY = 50;                        //in ms
    public static final int DEFAULT_REFLECTION_PERCENTAGE = 75;             //in %
    
    private RandomRange echoDelayRange;
    private RandomRange reflectionPercentageRange;
    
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
    
    public void setEchoDelay(int s) {
        echoDelayRange = new RandomRange(s);
    }
    
    public RandomRange getReflectionPercentageRange() {
        return reflectionPercentageRange;
    }
    
    public void setReflectionPercentageRange(RandomRange reflectionPercentageRange) {
        this.reflectionPercentageRange = reflectionPercentageRange;
    }
    
    public int getReflectionPercentage() {
        if (reflectionPercentageRange == null)
            return DEFAULT_REFLECTION_PERCENTAGE;
        return reflectionPercentageRange.next();
    }
    
    public void setReflectionPercentage(int percent) {
        reflectionPercentageRange = new RandomRange(percent);
    }
    //</editor-fold>
    
    @Override
    public void apply(Short[] input) {        
        
        // base falls by the reflection percentage on each pass, with the percentage drawn anew
        // every time, and the loop stops once base is 0.1 or less. At the default 75 it runs nine
        // passes, the last at about 0.075; a percentage of 100 or more keeps base from falling, so
        // the loop would not end.
        double base = 1;
        while (base > 0.1) {
            base = base * getReflectionPercentage() / 100.0;
            
            // Each pass builds its own Echo with a freshly drawn delay and with base as a whole
            // percentage; for example, 0.5625 becomes 56.
            Echo echo = new Echo();
            echo.setEchoDelay(getEchoDelay());            
            echo.setEchoGain((int)(Math.round(base * 100)));
            echo.apply(input);
        }
    }
}
