package elritix.infrastructure.audio;

/**
 * Class for mixing sound tracks
 * 
 */
public class Mixer {

    /**
     * Only static helpers; no instances are created.
     */
    private Mixer() {
    }

    /**
     * Mixes the two given sound tracks together and returns the resulting track instance
     */
    public static AudioTrack merge(AudioTrack audioTrack1, AudioTrack audioTrack2) {
        AudioTrack out = new AudioTrack();
        Short[] merge = merge(audioTrack1.samples(), audioTrack2.samples());
        out.addData(merge);
        return out;
    }

    /**
     * Merges the just two given arrays
     */
    public static Short[] merge(Short[] samples1, Short[] samples2) {
        // A gain of 1 weights both tracks equally before normalization.
        return merge(samples1, samples2, 1d);
    }

    /**
     * Merges the two given sample streams together and returns the array containing the results
     */
    public static Short[] merge(Short[] samples1, Short[] samples2, double gainOnSecondTrack) {
        // The result is as long as the longer input; past the end of the shorter one its samples
        // count as zero.
        int resultSize = Math.max(samples1.length, samples2.length);
        int[] mixed = new int[resultSize];
        Short[] out = new Short[resultSize];
        int minAmplitude = Integer.MAX_VALUE, maxAmplitude = Integer.MIN_VALUE;
        for (int i = 0; i < resultSize; i++) {
            // Sum the samples and keep track of the maximum and minimum amplitudes
            // Calculate the sum sample value without forcing the calculation to a 16-bit value,
            // making it an int instead
            int sample = 0;
            int secondSample = 0;
            if (i < samples1.length) {
                sample = samples1[i];
            }
            // Null entries in the second track count as silence; the gain is applied per sample
            // and rounded to the nearest int before summing.
            if ((i < samples2.length) && (samples2[i] != null)) {
                secondSample = (int) Math.round(samples2[i] * gainOnSecondTrack);
            }
            // 30000 + 30000 = 60000 fits in an int, which is why the sum is not cast back to short
            // here.
            int currentAmplitude = sample + secondSample;
            if (currentAmplitude > maxAmplitude) {
                maxAmplitude = currentAmplitude;
            }
            if (currentAmplitude < minAmplitude) {
                minAmplitude = currentAmplitude;
            }
            mixed[i] = currentAmplitude;
        }

        // Normalize the mixed sample data
        // -1 is used as a multiplier to make minAmplitude a positive value of the same magnitude so
        // it can be compared with maxAmplitude later on
        int peakAmplitude = Math.max(maxAmplitude, -1 * minAmplitude);
        // Scales the peak to 24574.5, about three quarters of the 16-bit maximum: a peak of 60000
        // gives a coefficient near 0.41.
        double gainCoefficient = 24574.5 / peakAmplitude;
        for (int i = 0; i < resultSize; i++) {
            // The cast truncates toward zero.
            out[i] = (short) (mixed[i] * gainCoefficient);
        }
        return out;
    }

    /**
     * Calculates the product of the two samples of sound for the duration of the longer of the two
     * recordings then coerces the result into the valid range to fit into a single voice track
     */
    public static AudioTrack ringModulate(AudioTrack audioTrack1, AudioTrack audioTrack2) {
        AudioTrack out = new AudioTrack();
        Short[] modulated = ringModulate(audioTrack1.samples(), audioTrack2.samples());
        out.addData(modulated);
        return out;
    }

    public static Short[] ringModulate(Short[] samples1, Short[] samples2) {
        // The shorter input is padded with zeros, so past its end the product, and the output, is
        // silence.
        int resultSize = Math.max(samples1.length, samples2.length);
        int[] products = new int[resultSize];
        Short[] out = new Short[resultSize];
        int minAmplitude = Integer.MAX_VALUE, maxAmplitude = Integer.MIN_VALUE;
        for (int i = 0; i < resultSize; i++) {
            // Calculate the product of samples and keep track of the maximum and minimum
            // amplitudes. If one of the two streams of sound data is shorter than the other, then
            // fill the rest of the samples in that recording with zeros.
            short s1 = 0;
            short s2 = 0;
            if (i < samples1.length) {
                s1 = samples1[i];
            }
            if (i < samples2.length) {
                s2 = samples2[i];
            }
            // Two shorts multiply to at most 2^30, so the product is kept in an int and scaled
            // down afterwards.
            int product = s1 * s2;
            if (product > maxAmplitude) {
                maxAmplitude = product;
            }
            if (product < minAmplitude) {
                minAmplitude = product;
            }
            products[i] = product;
        }

        // Normalize the mixed sample data
        // -1 is used as a multiplier to make minAmplitude a positive value of the same magnitude so
        // it can be compared with maxAmplitude later on
        int peakAmplitude = Math.max(maxAmplitude, -1 * minAmplitude);
        // Scales the largest product magnitude to 32438.34, about 99% of the 16-bit maximum.
        double coefficient = 32438.34 / peakAmplitude;
        for (int i = 0; i < resultSize; i++) {
            out[i] = (short) (products[i] * coefficient);
        }
        return out;
    }
}
