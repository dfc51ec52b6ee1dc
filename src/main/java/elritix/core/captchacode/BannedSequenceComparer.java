package elritix.core.captchacode;

import java.util.Comparator;
import java.util.Locale;

/**
 * Comparer to order the CAPTCHA code sequence blacklist by length and
 * alphabet order.
 */
public class BannedSequenceComparer implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compare((String)o1, (String)o2);
    }    

    /**
     * Order a list of string sequences based on length and alphabet order.
     * @param sequence Input sequence.
     * @param comparedSequence Sequence being compared with.
     * @return Order hierarchy.
     */
    public int compare(String sequence, String comparedSequence) {
        // Equal lengths are ordered by US-locale uppercase, so "ab" and "AB" compare as 0.
        // Otherwise the shorter comes first, e.g. "zz" before "abc". The length difference cannot
        // overflow because both lengths are non-negative.
        if (sequence.length() == comparedSequence.length()) {
            return sequence.toUpperCase(Locale.US).compareTo(comparedSequence.toUpperCase(Locale.US));
        } else {
            return sequence.length() - comparedSequence.length();
        }
    }
}
