package elritix.infrastructure.audio.effects;

import elritix.infrastructure.audio.AudioTrack;
import elritix.infrastructure.audio.PcmSound;
import elritix.infrastructure.math.RandomRange;

/**
 * Base for effects that either process the whole track at once or, once timing is configured,
 * process it in windows separated by gaps. All timings are milliseconds drawn from RandomRange
 * values.
 */
public abstract class Effect implements IEffect {
    
    private RandomRange durationRange;
    private RandomRange startingDelayRange;
    private RandomRange separatingDelayRange;
    private RandomRange endingDelayRange;
    
    private boolean useSettings;
    
    @Override
    public void apply(Short[] input) {
        // Subclasses override this; the track-level apply methods route every window through it.
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    @Override
    public void apply(AudioTrack track) {
        // useSettings is set by every timing setter. Until then the whole track goes through
        // apply(Short[]) in one call.
        if (useSettings)
            applyWithSettings(track);
        else
            applyDefault(track);
    }
    
    /**
     * Positions are tracked in milliseconds (positionMs) but read and written in samples, so each
     * step converts both ways. Windows never reach past endSample, which leaves the ending delay
     * untouched.
     */
    protected void applyWithSettings(AudioTrack track) {
        int positionMs = 0;
        track.seekStart();
        
        positionMs += getStartingDelay();
        track.spin(positionMs);
        
        // endSample is a sample index: the track length minus the ending delay converted to
        // samples.
        int endSample = track.getCount() - PcmSound.millisecondToSampleCount(getEndingDelay());
        
        while (positionMs < PcmSound.sampleCountToMilliseconds(endSample)) {            
            int windowStart = PcmSound.millisecondToSampleCount(positionMs);
            
            // getDuration draws a new value on each call, so windows can differ in length. With no
            // duration range the window runs to endSample.
            int windowEnd = PcmSound.millisecondToSampleCount(positionMs + getDuration());
            if (windowEnd > endSample || windowEnd <= windowStart)
                windowEnd = endSample;
                        
            Short[] sampleRange = track.getSampleRange(windowStart, windowEnd);
            apply(sampleRange);
            
            // The window is written back with the same bounds it was read with.
            track.setSampleRange(windowStart, windowEnd, sampleRange);
            
            // The next window starts from the clipped end, converted back to milliseconds, plus a
            // freshly drawn gap. The spin calls move the track by the same amounts that
            // positionMs advances.
            positionMs = PcmSound.sampleCountToMilliseconds(windowEnd);
            int separatingDelay = getSeparatingDelay();
            positionMs += separatingDelay;
            track.spin(separatingDelay);
        }
    }
    
    /**
     * Scales a feedback signal into output so that its largest magnitude becomes 24574.5. The
     * extremes tracked during the passes are widened by every final sample, since samples that
     * received no delayed term count toward the peak as well. The cast to short truncates toward
     * zero.
     */
    protected static void scaleToPeak(double[] signal, double maxSignal, double minSignal,
            Short[] output) {
        for (int i = 0; i < signal.length; i++) {
            maxSignal = Math.max(maxSignal, signal[i]);
            minSignal = Math.min(minSignal, signal[i]);
        }
        maxSignal = Math.max(maxSignal, minSignal * -1);
        double multiplier = 24574.5/maxSignal;
        for (int i = 0; i < signal.length; i++) {
            output[i] = (short)(signal[i] * multiplier);
        }
    }

    protected void applyDefault(AudioTrack track) {
        Short[] samples = track.samples();
        apply(samples);
    }

    //<editor-fold defaultstate="collapsed" desc="Getters and Setters">
    @Override
    public int getDuration() {
        // An unset range yields 0, not a default.
        if (durationRange == null)
            return 0;
        else
            return durationRange.next();
    }

    @Override
    public void setDuration(int ms) {
        durationRange = new RandomRange(ms);
        useSettings = true;
    }

    @Override
    public RandomRange getDurationRange() {
        return durationRange;
    }

    @Override
    public void setDurationRange(RandomRange durationRange) {
        this.durationRange = durationRange;
        useSettings = true;
    }

    @Override
    public int getStartingDelay() {
        if (startingDelayRange == null)
            return 0;
        else
            return startingDelayRange.next();
    }

    @Override
    public void setStartingDelay(int ms) {
        startingDelayRange = new RandomRange(ms);
        useSettings = true;
    }

    @Override
    public RandomRange getStartingDelayRange() {
        return startingDelayRange;
    }

    @Override
    public void setStartingDelayRange(RandomRange startingDelayRange) {
        this.startingDelayRange = startingDelayRange;
        useSettings = true;
    }

    @Override
    public int getSeparatingDelay() {
        if (separatingDelayRange == null)
            return 0;
        else
            return separatingDelayRange.next();
    }

    @Override
    public void setSeparatingDelay(int ms) {
        separatingDelayRange = new RandomRange(ms);
        useSettings = true;
    }

    @Override
    public RandomRange getSeparatingDelayRange() {
        return separatingDelayRange;
    }

    @Override
    public void setSeparatingDelayRange(RandomRange separatingDelayRange) {
        this.separatingDelayRange = separatingDelayRange;
        useSettings = true;
    }

    @Override
    public int getEndingDelay() {
        if (endingDelayRange == null)
            return 0;
        else
            return endingDelayRange.next();
    }

    @Override
    public void setEndingDelay(int ms) {
        endingDelayRange = new RandomRange(ms);
        useSettings = true;
    }

    @Override
    public RandomRange getEndingDelayRange() {
        return endingDelayRange;
    }

    @Override
    public void setEndingDelayRange(RandomRange endingDelayRange) {
        this.endingDelayRange = endingDelayRange;
        useSettings = true;
    }
        
    //</editor-fold>
}
