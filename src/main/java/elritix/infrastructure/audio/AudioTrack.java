package elritix.infrastructure.audio;

import elritix.infrastructure.math.MathHelper;
import elritix.infrastructure.math.RandomGenerator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Audio track to which samples can be added
 * 
 */
public class AudioTrack {

    /**
     * Null until data is first added; getCount reports null as zero samples, and rewinding into
     * the pre-roll resets it to null.
     */
    private Short[] sampleData;

    // negative value means position is within the noise pre-roll
    private int position;

    public AudioTrack() {
    }

    /**
     * The new track starts at position 0, so all source samples are appended and the cursor ends
     * after them.
     */
    public AudioTrack(AudioTrack source) {
        this.addData(source.samples());
    }

    /**
     * Returns the samples in this instance
     * 
     * @return
     */
    public Short[] samples() {
        return sampleData;
    }

    /**
     * Converts the array of samples to an ArrayList
     */
    public static List sampleList(Short[] samples) {
        // Null or empty input yields a new, modifiable empty list that callers can append to.
        if ((samples == null) || (samples.length <= 0)) {
            return new ArrayList<>();
        } else {
            // Wrapped in a new ArrayList because Arrays.asList is fixed-size and the addAll calls
            // would fail on it.
            return new ArrayList(Arrays.asList(samples));
        }
    }

    public static Short[] getSamples(List data) {
        Short[] samples = new Short[data.size()];
        data.toArray(samples);
        return samples;
    }

    /**
     * Returns samples from the starting to the ending index
     */
    public Short[] getSampleRange(int startIndex, int endIndex) {
        // endIndex is exclusive: (2, 5) returns samples 2, 3 and 4.
        int spread = endIndex - startIndex;
        if (spread <= 0) {
            throw new IllegalArgumentException("Ending index has to be bigger than the starting one");
        }
        if ((startIndex < 0) || (endIndex > sampleData.length)) {
            throw new IllegalArgumentException("Index outside the range of existing samples");
        }
        Short[] out = new Short[spread];
        System.arraycopy(sampleData, startIndex, out, 0, spread);
        return out;
    }

    /**
     * Overwrites samples from the starting to the ending index
     * 
     * @param startIndex
     * @param endIndex
     * @param samples
     *            to write from
     */
    public void setSampleRange(int startIndex, int endIndex, Short[] samples) {
        int out = endIndex - startIndex;
        if (out <= 0) {
            throw new IllegalArgumentException("Ending index has to be bigger than the starting one");
        }
        if ((startIndex < 0) || (endIndex > this.sampleData.length)) {
            throw new IllegalArgumentException("Index outside the range of existing samples");
        }
        // Reads from index 0 of the given array, so it must hold at least endIndex - startIndex
        // values.
        for (int i = 0; i < out; i++) {
            this.sampleData[startIndex + i] = samples[i];
        }
    }

    /**
     * Number of milliseconds of sound data in this instance
     * 
     * @return
     */
    public int getDuration() {
        // At 8 samples per millisecond, 12 samples report 2 ms after rounding 1.5.
        return PcmSound.sampleCountToMilliseconds(getCount());
    }

    /**
     * Returns the number of samples in this instance
     * 
     * @return
     */
    public int getCount() {
        if (this.sampleData == null) {
            return 0;
        } else {
            return this.sampleData.length;
        }
    }

    /**
     * Returns the peak amplitude of the samples in this instance
     */
    public short getPeakAmplitude() {
        // Computed over the current sample array on every call.
        return MathHelper.peakAmplitude(this.sampleData);
    }

    // Places the cursor that indicates the sample position at the start of the track
    public void seekStart() {
        this.position = 0;
    }

    /**
     * Adds data to the track
     */
    public void addData(Short[] newData) {
        // At or past the pre-roll the data always goes on the end and the cursor advances by its
        // length.
        if (this.position >= 0) {
            List data = sampleList(this.sampleData);
            data.addAll(Arrays.asList(newData));
            this.position += newData.length;
            this.sampleData = getSamples(data);
        } else if (MathHelper.abs(this.position) < newData.length) {
            // Only the part of the new data past the pre-roll is added
            int size = newData.length - MathHelper.abs(this.position);
            Short[] extraData = new Short[size];
            System.arraycopy(newData, MathHelper.abs(this.position), extraData, 0, size);
            // Resetting to zero first makes the recursive call take the append branch; position -3
            // with 5 new samples drops 3, appends 2 and leaves position at 2.
            this.position = 0;
            this.addData(extraData);
        } else {
            // We are still inside the pre-roll and no data should be added yet
            this.position += newData.length;
        }
    }

    /**
     * Spins the timeline for random amount of time and places the cursor at the new position
     */
    public void spin(long lowerBound, long upperBound) {
        // Picks a random offset between the bounds, then moves the cursor by that many
        // milliseconds.
        long offset = RandomGenerator.next(lowerBound, upperBound);
        this.spin(offset);
    }

    public void spin(long milliseconds) {
        // Zero takes the rewind branch with an offset of 0, which leaves the position unchanged.
        if (milliseconds > 0) {
            this.forward(milliseconds);
        } else {
            long offset = -1 * milliseconds;
            this.rewind(offset);
        }
    }

    /**
     * Rewinds the timeline for the given amount of milliseconds and places the cursor at the new
     * position
     */
    public void rewind(long milliseconds) {
        // A negative result puts the cursor in the pre-roll; data added later is dropped until the
        // cursor reaches 0 again.
        int sampleOffset = PcmSound.millisecondToSampleCount(milliseconds);
        this.position -= sampleOffset;
        if (this.position >= 0) {
            List data = sampleList(this.sampleData);
            // Samples past the new cursor are dropped; rewinding by 0 changes nothing.
            if (sampleOffset > 0 && data.size() > this.position) {
                data = data.subList(0, this.position);
            }
            this.sampleData = getSamples(data);
        } else {
            // Clear all of the sample data - we are still in the pre-roll
            this.sampleData = null;
        }
    }

    /**
     * Advances the timeline for the given amount of milliseconds and places the cursor at the new
     * position
     */
    public void forward(long milliseconds) {
        // Moving past the end pads with zero samples up to the cursor: 10 ms from position 0 on an
        // empty track adds 80 zeros. Moving inside the pre-roll or within existing data adds
        // nothing.
        int sampleOffset = PcmSound.millisecondToSampleCount(milliseconds);
        this.position += sampleOffset;
        int missingData = this.position - (this.sampleData == null ? 0 : this.sampleData.length);
        if (missingData > 0) {
            List data = sampleList(this.sampleData);
            for (int i = 0; i < missingData; i++) {
                data.add((short) 0);
            }
            this.sampleData = getSamples(data);
        }
    }
}
