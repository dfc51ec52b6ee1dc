/*
 * Contract for audio effects: apply(Short[]) rewrites a block of samples, and apply(AudioTrack)
 * runs the effect over a whole track. Each of the four timings is kept as a random range, with an
 * int getter and setters taking either milliseconds or a range.
 */
package elritix.infrastructure.audio.effects;

import elritix.infrastructure.audio.AudioTrack;
import elritix.infrastructure.math.RandomRange;

public interface IEffect {        
    public void apply(Short[] input);
    
    public void apply(AudioTrack track);
    
    /**
     * Each int getter draws one value from its range per call, so two calls may return different
     * values.
     */
    public int getDuration();
    public void setDuration(int ms);
    
    public RandomRange getDurationRange();
    public void setDurationRange(RandomRange durationRange);
    
    public int getStartingDelay();
    public void setStartingDelay(int ms);
    
    public RandomRange getStartingDelayRange();
    public void setStartingDelayRange(RandomRange startingDelayRange);
    
    public int getSeparatingDelay();
    public void setSeparatingDelay(int ms);
    
    public RandomRange getSeparatingDelayRange();
    public void setSeparatingDelayRange(RandomRange separatingDelayRange);
    
    public int getEndingDelay();
    public void setEndingDelay(int ms);
    
    public RandomRange getEndingDelayRange();
    public void setEndingDelayRange(RandomRange endingDelayRange);
}
