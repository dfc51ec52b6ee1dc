/*
 * Absolute values that clamp instead of overflowing, and the peak amplitude of an array of 16-bit
 * samples.
 */
package elritix.infrastructure.math;

import java.util.Arrays;

public class MathHelper {
    private MathHelper() {
    }

    public static Integer abs(Integer input) {
        if (Integer.MIN_VALUE == input) return Integer.MAX_VALUE;
        return Math.abs(input);
    }

    public static Short abs(Short input) {
        if (Short.MIN_VALUE == input) return Short.MAX_VALUE;
        return Integer.valueOf(Math.abs(input)).shortValue();
    }

    /**
     * Sorts a copy so the two extremes sit at the ends. For example, {-5, 3, 12} gives max(5, 12)
     * = 12. An empty array throws.
     */
    public static Short peakAmplitude(Short[] samples) {
        var sortedSamples = samples.clone();

        Arrays.sort(sortedSamples);

        return Integer.valueOf(Math.max(
                MathHelper.abs(sortedSamples[0]),
                MathHelper.abs(sortedSamples[sortedSamples.length - 1])))
                .shortValue();
    }
}
