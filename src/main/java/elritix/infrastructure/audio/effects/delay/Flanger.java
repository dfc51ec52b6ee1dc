/*
 * Flanger that adds to each sample the samples a few milliseconds ahead of it, with the offset
 * swinging along a sine. apply builds one offset per sample with initConstantDelays, or with
 * initRandomizedDelays when the sweep frequency range is randomized. It then adds the ahead
 * samples in repeated passes of shrinking weight and rescales the sum to a fixed peak through
 * scaleToPeak. The getters fall back to the DEFAULT constants when their range is unset.
 */
package elritix.infrastructure.audio.effects.delay;

import elritix.infrastructure.audio.PcmSound;
import elritix.infrastructure.audio.effects.Effect;
import elritix.infrastructure.audio.effects.IEffect;
import elritix.infrastructure.math.RandomRange;

public class Flanger extends Effect implements IEffect {
    
    public static final int DEFAULT_FLANGER_DELAY = 3;                   //in ms
    public static final int DEFAULT_FLANGER_SWEEP = 2;                  //in ms
    public static final int DEFAULT_FLANGER_SWEEP_FREQUENCY = 1;        //in Hz
    public static final int DEFAULT_ATTENUATION_PERCENTAGE = 50;        //in %
    
    private RandomRange flangerDelayRange;
    private RandomRange flangerSweepRange;
    private RandomRange flangerSweepFrequencyRange;
    private RandomRange attenuationPercentageRange;
    
    //<editor-fold defaultstate="collapsed" desc="Getters and Setters">
    public RandomRange getFlangerDelayRange() {
        return flangerDelayRange;
    }
    
    public void setFlangerDelayRange(RandomRange flangerDelayRange) {
        this.flangerDelayRange = flangerDelayRange;
    }
    
    public int getFlangerDelay() {
        if (flangerDelayRange == null)
            return DEFAULT_FLANGER_DELAY;
        return flangerDelayRange.next();
    }
    
    public void setFlangerDelay(int ms) {
        flangerDelayRange = new RandomRange(ms);
    }
    
    public RandomRange getFlangerSweepRange() {
        return flangerSweepRange;
    }
    
    public void setFlangerSweepRange(RandomRange flangerSweepRange) {
        this.flangerSweepRange = flangerSweepRange;
    }
    
    public int getFlangerSweep() {
        if (flangerSweepRange == null)
            return DEFAULT_FLANGER_SWEEP;
        return flangerSweepRange.next();
    }
    
    public void setFlangerSweep(int ms) {
        flangerSweepRange = new RandomRange(ms);
    }
    
    public RandomRange getFlangerSweepFrequencyRange() {
        return flangerSweepFrequencyRange;
    }
    
    public void setFlangerSweepFrequencyRange(RandomRange flangerSweepFrequencyRange) {
        this.flangerSweepFrequencyRange = flangerSweepFrequencyRange;
    }
    
    public int getFlangerSweepFrequency() {
        if (flangerSweepFrequencyRange == null)
            return DEFAULT_FLANGER_SWEEP_FREQUENCY;
        return flangerSweepFrequencyRange.next();
    }
    
    public void setFlangerSweepFrequency(int Hz) {
        flangerSweepFrequencyRange = new RandomRange(Hz);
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
        return attenuationPercentageRange.next();
    }
    
    public void setAttenuationPercentage(int percent) {
        attenuationPercentageRange = new RandomRange(percent);
    }
    //</editor-fold>
    
    public int[] initConstantDelays(int count) {
        int[] delays = new int[count];
        
        int delayLength = PcmSound.millisecondToSampleCount(getFlangerDelay());
        int sweepLength = PcmSound.millisecondToSampleCount(getFlangerSweep());

        // frequency holds the period in seconds, so halfPeriodMs is a whole period in
        // milliseconds; for example, 1 Hz gives 1000.
        double frequency = 1/(double)getFlangerSweepFrequency();
        double halfPeriodMs = frequency * 1000;

        int halfPeriodLength = PcmSound.millisecondToSampleCount(halfPeriodMs);
        // The sine advances by PI every halfPeriodLength samples, so it completes a full turn over
        // cycle samples; one cycle is therefore enough to compute and then tile.
        double phaseStep = Math.PI / halfPeriodLength;
        
        int cycle = halfPeriodLength * 2;
        for (int i = 0; i < cycle; i++) {
            // (sin+1)/2 maps the sine into 0..1, so each offset lies between delayLength and
            // delayLength+sweepLength samples; at the defaults these are the sample counts for 3
            // and 5 ms.
            int delayVal = delayLength + (int)(Math.round(((Math.sin(i * phaseStep) + 1.0)/2.0) * sweepLength)); 
            // j advances in whole cycles, so every position gets the value of its place in the
            // cycle, the partial last cycle included.
            for (int j = 0; i + j < count; j += cycle) {
                delays[i+j] = delayVal;
            }
        }
        return delays;
    }
    
    /**
     * Draws the sweep frequency again for every sample, so no cycle can be tiled; the phase runs
     * on from sample to sample.
     */
    public int[] initRandomizedDelays(int count) {
        int[] delays = new int[count];
        
        int delayLength = PcmSound.millisecondToSampleCount(getFlangerDelay());
        int sweepLength = PcmSound.millisecondToSampleCount(getFlangerSweep());
        double phase = 0;
        
        for (int i = 0; i < count; i++) {
            
            double frequency = 1/(double)getFlangerSweepFrequency();
            double halfPeriodMs = frequency * 1000;
            
            int halfPeriodLength = PcmSound.millisecondToSampleCount(halfPeriodMs);

            // This uses the same mapping as the constant case, but the step added to phase follows
            // the halfPeriodLength of the latest draw.
            delays[i] = delayLength + (int)(                                      
                        Math.round(((Math.sin(phase) + 1.0)/2.0) * sweepLength));
            phase += Math.PI / halfPeriodLength;
        }
        return delays;
    }
    
    @Override
    public void apply(Short[] input) {
        int c = input.length;
        
        int[] delays;
        
        if (flangerSweepFrequencyRange != null
                && flangerSweepFrequencyRange.isRandomized())
            delays = initRandomizedDelays(c);
        else
            delays = initConstantDelays(c);        
                
        // attenuation starts at full weight and shrinks before each pass, so the first pass
        // already adds at the drawn percentage.
        double attenuation = 1.0;
        double[] signal = new double[c];
        
        // signal holds the running sum in doubles, so the passes can exceed the short range before
        // scaling.
        for (int i = 0; i < c; i++)
            signal[i] = input[i];
        
        double maxSignal = Double.MIN_VALUE;
        double minSignal = Double.MAX_VALUE;
        
        
        // With a randomized percentage a new factor is drawn for each pass. This branch adds the
        // original input samples, so each pass adds one fresh weighted term per sample.
        if (attenuationPercentageRange != null &&
                attenuationPercentageRange.isRandomized()) {
            while (attenuation > 0.1) {
                attenuation = attenuation * getAttenuationPercentage() / 100.0;

                for (int i = 0; i < c; i++) {
                    // Samples whose offset points past the end get no added term and keep their
                    // input value until scaling.
                    if ((i + delays[i]) < c) {
                        signal[i] += attenuation * input[i + delays[i]];
                        
                        if (signal[i] > maxSignal)
                            maxSignal = signal[i];
                        else if (signal[i] < minSignal)
                            minSignal = signal[i];
                    }
                }
            }
        }
        else {
            // With a fixed percentage the factor is drawn once. Passes run while attenuation
            // exceeds 0.1: at the default 50 there are four, at 0.5, 0.25, 0.125 and 0.0625. A
            // factor of 1 or more keeps attenuation from falling, so the loop would not end.
            double attenuationFactor = getAttenuationPercentage() / 100.0;
            while (attenuation > 0.1) {
                attenuation = attenuation * attenuationFactor;

                for (int i = 0; i < c; i++) {
                    if ((i + delays[i]) < c) {
                        // This branch reads signal, which already holds the additions from earlier
                        // passes, so the ahead samples carry their own feedback forward. Because
                        // the read index lies ahead of i, it sees the previous pass's value, not
                        // this pass's.
                        signal[i] += attenuation * signal[i + delays[i]];
                        
                        if (signal[i] > maxSignal)
                            maxSignal = signal[i];
                        else if (signal[i] < minSignal)
                            minSignal = signal[i];
                    }
                }
            }
        }
        
        // Every sample of input is overwritten here, tail samples included, since all of them are
        // rescaled.
        scaleToPeak(signal, maxSignal, minSignal, input);
    }
}
