/*
 * Static random helpers that all draw from one shared SecureRandom, producing ints, longs,
 * doubles, shorts, bytes and single characters within requested ranges.
 */
package elritix.infrastructure.math;

import java.security.SecureRandom;

public class RandomGenerator {
    static private SecureRandom random = new SecureRandom();

    public static int next() {
        return random.nextInt();
    }

    public static int next(int max) {
        return next(0, max);
    }

    public static int next(int min, int max) {
        // The result lies in [min, max). nextInt throws unless max exceeds min.
        return random.nextInt(max - min) + min;
    }

    public static short nextShort() {
        // nextInt(0x10000) gives 0..65535, and adding -32768 spreads that over the full short
        // range.
        return (short) (random.nextInt(0x10000) + Short.MIN_VALUE);
    }

    public static Short[] nextShort(int amount) {
        byte[] src = new byte[amount << 1];

        random.nextBytes(src);

        Short[] dst = new Short[amount];
        for (int i = 0; i < amount; i++) dst[i] = (short) 0;

        for (int i = 0, j = 0; i < amount; i++)
            dst[i] = (short) ((src[j++] << 8) + (src[j++] & 0xff));

        return dst;
    }

    public static double next(double min, double max) {
        return (random.nextDouble() * (max - min)) + min;
    }

    public static long next(long max) {
        return Math.round(random.nextDouble() * max);
    }

    public static long next(long min, long max) {
        return Math.round(random.nextDouble() * (max - min) + min);
    }

    public static String next(String chars) {
        if (chars == null || chars.isEmpty()) return null;

        int i = RandomGenerator.next(chars.length());
        return chars.substring(i, i + 1);
    }

    public static byte[] nextByte(int amount) {
        byte[] src = new byte[amount];
        random.nextBytes(src);
        return src;
    }
}
