/*
 * Phaser that adds to each sample a sample ahead of it, with the offset stepping through halvings
 * and doublings instead of following a sine. initDelays builds one offset per sample, apply adds
 * the ahead samples in passes of shrinking weight, and scaleToPeak rescales the sum into input.
 * The getters fall back to the DEFAULT constants when a range is unset.
 */
package elritix.infrastructure.audio.effects.delay;

import elritix.infrastructure.audio.PcmSound;
import elritix.infrastructure.audio.effects.Effect;
import elritix.infrastructure.audio.effects.IEffect;
import elritix.infrastructure.math.RandomRange;

public class Phaser extends Effect implements IEffect {
    
    public static final int DEFAULT_PHASER_DELAY = 3;                   //in ms
    public static final int DEFAULT_PHASER_SWEEP = 32;                  //in ms
    public static final int DEFAULT_ATTENUATION_PERCENTAGE = 50;        //in %
    
    private RandomRange phaserDelayRange;
    private RandomRange phaserSweepRange;
    private RandomRange attenuationPercentageRange;
    
    //<editor-fold defaultstate="collapsed" desc="Getters and Setters">
    public RandomRange getPhaserDelayRange() {
        return phaserDelayRange;
    }
    
    public void setPhaserDelayRange(RandomRange phaserDelayRange) {
        this.phaserDelayRange = phaserDelayRange;
    }
    
    public int getPhaserDelay() {
        if (phaserDelayRange == null)
            return DEFAULT_PHASER_DELAY;
        return phaserDelayRange.next();
    }
    
    public void setPhaserDelay(int ms) {
        phaserDelayRange = new RandomRange(ms);
    }
    
    public RandomRange getPhaserSweepRange() {
        return phaserSweepRange;
    }
    
    public void setPhaserSweepRange(RandomRange phaserSweepRange) {
        this.phaserSweepRange = phaserSweepRange;
    }
    
    public int getPhaserSweep() {
        if (phaserSweepRange == null)
            return DEFAULT_PHASER_SWEEP;
        return phaserSweepRange.next();
    }
    
    public void setPhaserSweep(int ms) {
        phaserSweepRange = new RandomRange(ms);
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
    
    public int[] initDelays(int c) {
        int[] delays = new int[c];
        
        int delayLength = PcmSound.millisecondToSampleCount(getPhaserDelay());
        int sweepLength = PcmSound.millisecondToSampleCount(getPhaserSweep());

        // sweepOffset starts at sweepLength and changes only when i is a multiple of sweepLength,
        // so each value holds for one block of sweepLength samples. sweepLength must be at least
        // one sample, since i % 0 throws ArithmeticException.
        int sweepOffset = sweepLength;        
        boolean isIncrement = true;
        
        for (int i = 0; i < c; i++) {
            
            if (i % sweepLength == 0) {
                // With sweepLength 8 the blocks get offsets 8, 4, 2, 1, 0, 1, 2, 4, 8, 8, 4 and so
                // on. The first test at i 0 only switches to halving, and once the offset reaches
                // 0 it restarts at 1 and doubles.
                if (isIncrement) {
                    // Doubling can pass sweepLength when sweepLength is not a power of two: with
                    // 12, the offset reaches 16 for one block before the next boundary clamps it
                    // back to 12.
                    if (sweepOffset < sweepLength) {
                        sweepOffset = sweepOffset << 1;     //multiply by two
                    } else {
                        if (sweepOffset > sweepLength)
                            sweepOffset = sweepLength;
            
                        isIncrement = false;
                    }
                }
                else {
                    if (sweepOffset > 0) {
                        sweepOffset /= 2;
                    } else {                        
                        sweepOffset = 1;
                        isIncrement = true;
                    }                                            
                }
            }            
            // Offsets therefore run from delayLength to about delayLength+sweepLength samples; at
            // the defaults these are the counts for 3 and 35 ms.
            delays[i] = delayLength + sweepOffset;            
        }
        return delays;
    }
        
    @Override
    public void apply(Short[] input) {
        int c = input.length;
        
        int[] delays;
        
        delays = initDelays(c);        
                        
        double[] signal = new double[c];        
        for (int i = 0; i < c; i++)
            signal[i] = input[i];        
        
        double maxSignal = Double.MIN_VALUE;
        double minSignal = Double.MAX_VALUE;
        
        // Both branches add weighted values read from signal, so terms added in earlier passes
        // feed later ones. The read index lies ahead of i, so it holds the previous pass's value.
        double attenuation = 1.0;
        
        // A randomized percentage is drawn for each pass; otherwise it is drawn once. Passes run
        // while attenuation exceeds 0.1: four at the default 50, and without end at 100 or more.
        if (attenuationPercentageRange != null &&
                attenuationPercentageRange.isRandomized()) {
            while (attenuation > 0.1) {
                attenuation = attenuation * getAttenuationPercentage() / 100.0;

                for (int i = 0; i < c; i++) {
                    // Samples whose offset points past the end get no added term and are only
                    // rescaled.
                    if ((i + delays[i]) < c) {
                        signal[i] += attenuation * signal[i + delays[i]];
                                                
                        if (signal[i] > maxSignal)
                            maxSignal = signal[i];
                        else if (signal[i] < minSignal)
                            minSignal = signal[i];
                    }
                }
            }
        }
        else {
            double attenuationFactor = getAttenuationPercentage() / 100.0;
            while (attenuation > 0.1) {
                attenuation = attenuation * attenuationFactor;

                for (int i = 0; i < c; i++) {
                    if ((i + delays[i]) < c) {
                        signal[i] += attenuation * signal[i + delays[i]];
                        
                        if (signal[i] > maxSignal)
                            maxSignal = signal[i];
                        else if (signal[i] < minSignal)
                            minSignal = signal[i];
                    }
                }
            }
        }
                
        // Overwrites every sample of input with the rescaled sum.
        scaleToPeak(signal, maxSignal, minSignal, input);
    }
}
