package elritix.infrastructure.audio.effects.delay;

import elritix.infrastructure.audio.Mixer;
import elritix.infrastructure.audio.PcmSound;
import elritix.infrastructure.audio.effects.Effect;
import elritix.infrastructure.audio.effects.IEffect;
import elritix.infrastructure.math.RandomRange;

/**
 * Mixes the input with a copy of itself read ahead by an offset. The offset sweeps sinusoidally
 * between the chorus delay and the chorus delay plus the sweep.
 */
public class Chorus extends Effect implements IEffect {
    public static final int DEFAULT_CHORUS_DELAY = 40;                  //in ms
    public static final int DEFAULT_CHORUS_SWEEP = 10;                  //in ms
    public static final int DEFAULT_CHORUS_SWEEP_FREQUENCY = 1;         //in Hz
    
    private RandomRange chorusDelayRange;
    private RandomRange chorusSweepRange;
    private RandomRange chorusSweepFrequencyRange;
    
    //<editor-fold desc="Getters and Setters">
    public RandomRange getChorusDelayRange() {
        return chorusDelayRange;
    }
    
    public void setChorusDelayRange(RandomRange chorusDelayRange) {
        this.chorusDelayRange = chorusDelayRange;
    }
    
    public int getChorusDelay() {
        if (chorusDelayRange == null)
            return DEFAULT_CHORUS_DELAY;
        return chorusDelayRange.next();
    }
    
    public void setChorusDelay(int ms) {
        chorusDelayRange = new RandomRange(ms);
    }
    
    public void setChorusDelayRange(int ms) {
        chorusDelayRange = new RandomRange(ms);
    }
    
    public RandomRange getChorusSweepRange() {
        return chorusSweepRange;
    }
    
    public void setChorusSweepRange(RandomRange chorusSweepRange) {
        this.chorusSweepRange = chorusSweepRange;
    }
    
    public int getChorusSweep() {
        if (chorusSweepRange == null)
            return DEFAULT_CHORUS_SWEEP;
        return chorusSweepRange.next();
    }
    
    public void setChorusSweep(int ms) {
        chorusSweepRange = new RandomRange(ms);
    }
    
    public RandomRange getChorusSweepFrequencyRange() {
        return chorusSweepFrequencyRange;
    }
    
    public void setChorusSweepFrequencyRange(RandomRange chorusSweepFrequencyRange) {
        this.chorusSweepFrequencyRange = chorusSweepFrequencyRange;
    }
    
    public int getChorusSweepFrequency() {
        if (chorusSweepFrequencyRange == null)
            return DEFAULT_CHORUS_SWEEP_FREQUENCY;
        return chorusSweepFrequencyRange.next();
    }
    
    public void setChorusFrequency(int Hz) {
        chorusSweepFrequencyRange = new RandomRange(Hz);
    }
    //</editor-fold>
    
    @Override
    public void apply(Short[] input) {        
        Short[] chorus = input.clone();
                
        int c = input.length;
        
        int delayLength = PcmSound.millisecondToSampleCount(getChorusDelay());
        int sweepLength = PcmSound.millisecondToSampleCount(getChorusSweep());
        // maxDelayLength is the largest possible read-ahead. Stopping the loop that many samples
        // before the end keeps every read inside the array. Those tail samples keep their cloned
        // values.
        int maxDelayLength = delayLength + sweepLength;        
                
        if (chorusSweepFrequencyRange == null ||
                !chorusSweepFrequencyRange.isRandomized()) {
            
            // The half period is converted to milliseconds, e.g. 1 Hz gives 500 ms. With PI over
            // that many samples, the sine repeats every 1000 ms. (sin+1)/2 maps it into 0..1, so
            // the added offset runs from 0 to sweepLength.
            double frequency = 1/(double)getChorusSweepFrequency();
            double halfPeriodMs = frequency * 1000 / 2;
            
            double phaseStep = Math.PI / PcmSound.millisecondToSampleCount(halfPeriodMs);
            
            for (int s = 0; s < (c - maxDelayLength); s++) {
                chorus[s] = input[s + (delayLength + 
                                        (int)(((Math.sin(s * phaseStep) + 1.0)/2.0) * sweepLength))];
            }
        }
        else {
            // A randomized frequency is drawn again for every sample, so the phase step changes
            // from sample to sample while the phase itself runs on.
            double phase = 0;
            for (int s = 0; s < (c - maxDelayLength); s++) {
                
                double frequency = 1/(double)getChorusSweepFrequency();
                double halfPeriodMs = frequency * 1000 / 2;
            
                double phaseStep = Math.PI / PcmSound.millisecondToSampleCount(halfPeriodMs);
                
                chorus[s] = input[s + (delayLength + 
                                        (int)(((Math.sin(phase) + 1.0)/2.0) * sweepLength))];                
                phase += phaseStep;
            }
        }
        
        // The merged result is copied back so the caller's array holds the output.
        Short[] newInput = Mixer.merge(input, chorus);
        System.arraycopy(newInput, 0, input, 0, input.length);
    }
}
