package elritix.core.captchacode;

import elritix.infrastructure.text.StringHelper;
import elritix.support.CaptchaDefaults;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stores banned character sequences, grouped by their length, so that
 *  generated CAPTCHA codes can avoid them. Accepts alphanumeric
 *  sequences that are 1 to 15 characters long.
 **/
public class BannedCharacterSequences implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Maps a sequence length to the set of uppercased banned sequences of that length; a length
     * has no key until a sequence of it is stored.
     */
    private Map sequencesByLength;

    /**
     * Length of the longest stored sequence; it stays 0 when nothing is stored.
     */
    private int maxSequenceLength;
    /**
     * Without flags, \W matches everything except ASCII letters, digits and underscore, so
     * non-ASCII letters are stripped as well.
     */
    private static Pattern nonWordCharPattern = Pattern.compile("\\W");
    /**
     * Rejects cleaned sequences that still hold an underscore, the one character \W keeps; for
     * example "x_y" becomes "X_Y" and is dropped.
     */
    private static Pattern validSequencePattern = Pattern.compile("^(\\p{N}|\\p{L})+$");

    /**
     * Creates a collection of sequences that may not occur in a generated 
     * code.
     * @param sequences A list of banned sequences.
     */
    public BannedCharacterSequences(List<String> sequences) {

        sequencesByLength = new HashMap();
        //Duplicate entries and sequences that begin with an already
        //stored shorter banned sequence are skipped.
        if (sequences == null || sequences.isEmpty()) {
            return;
        }

        // Sorting by raw length, shorter first, lets startsWithBannedSequence see shorter entries
        // before any longer entry that begins with them.
        String[] orderedSequencesArray = new String[sequences.size()];
        sequences.toArray(orderedSequencesArray);
        Arrays.sort(orderedSequencesArray, new BannedSequenceComparer());

        //uppercasing them together with strings scanned for banned strings
        //to compare strings regardless of case.

        // uppercase each sequence and discard non-word characters
        for (String sequenceStr : orderedSequencesArray) {
            // For example, "a-b" becomes "AB".
            Matcher invalidCharMatcher = nonWordCharPattern.matcher(sequenceStr.toUpperCase(Locale.US));
            String sequence = invalidCharMatcher.replaceAll("");
            // Also drops empty results and anything over 15 characters. A skipped longer sequence
            // needs no entry, because generation already avoids its banned start.
            if (   StringHelper.hasValue(sequence)
                && sequence.length() <= CaptchaDefaults.MAX_CODE_LENGTH 
                && validSequencePattern.matcher(sequence).matches() 
                && !(sequencesByLength.containsKey(sequence.length()) 
                    && ((Set)sequencesByLength.get(sequence.length())).contains(sequence)) 
                && !startsWithBannedSequence(sequence)) {
                    if (!sequencesByLength.containsKey(sequence.length())) {
                        sequencesByLength.put(sequence.length(), new HashSet<String>());
                    }

                    ((Set<String>)sequencesByLength.get(sequence.length())).add(sequence);

                    if (sequence.length() > maxSequenceLength) {
                        maxSequenceLength = sequence.length();
                    }
            }
        }
    }

    /**
     * Returns a list of banned characters to facilitate the 
     * CAPTCHA code generation algorithm.
     * @return List of banned characters.
     */
    public ArrayList<Integer> getBannedCharacters() {
        ArrayList<Integer> bannedCharacters = new ArrayList<Integer>();
        // If there are no single-character entries, the result is an empty list.
        if (sequencesByLength == null || !sequencesByLength.containsKey(1)) {
            return bannedCharacters;
        }

        Set<String> sequences = (Set<String>)sequencesByLength.get(1);
        for (String sequence : sequences) {
            try {
                // Java's UTF-32 encoder writes big-endian bytes without a byte order mark, so for
                // one character BigInteger gives its code point.
                byte[] bytes = sequence.getBytes("UTF-32");
                bannedCharacters.add(new BigInteger(bytes).intValue());
            } catch (Exception ex) {
                System.err.println(("BannedCharacterSequences.getBannedCharacters:"+ex));
            }
        }

        return bannedCharacters;
    }

    /**
     * Returns a list of banned characters to facilitate the 
     * CAPTCHA code generation algorithm and especially in cases where a
     * code is being built upon.
     * @param length Length of the sequence partial.
     * @param startingWith Partial character sequence.
     * @return List of restricted characters that should not follow the
     * previous character.
     */
    public ArrayList<Integer> getBannedCharacters(int length, String startingWith) {
        // Single characters go through the no-argument overload.
        if (length <= 1) {
            throw new UnknownError("This overload should only be called for lengths of 2 or more.");
        }

        ArrayList<Integer> bannedCharacters = new ArrayList<Integer>();

        if (sequencesByLength == null 
            || !sequencesByLength.containsKey(length)) {
                return bannedCharacters;
        }

        Set<String> sequences = (Set<String>)sequencesByLength.get(length);
        for (String sequence : sequences) {
            // startingWith is expected to hold length - 1 characters, so a match leaves only the
            // last character undecided.
            if (sequence.startsWith(startingWith)) {
                try {

                    // intValue keeps the low 32 bits, which hold the last character. For example,
                    // "AB" encodes to 00 00 00 41 00 00 00 42 and yields 0x42, the code point of
                    // B.
                    byte[] bytes = sequence.getBytes("UTF-32");
                    bannedCharacters.add(new BigInteger(bytes) .intValue());
                } catch (Exception ex) {
                    System.err.println("BannedCharacterSequences.getBannedCharacters(length, startingWith:"+ex);
                }
            }
        }

        return bannedCharacters;
    }//end getBannedCharacters(length, startingWith)

    /**
     * True when a stored sequence shorter than the given one is its prefix. Only entries stored so
     * far are checked.
     */
    private boolean startsWithBannedSequence(String sequence) {
        boolean startsWithBannedSequence = false;

        int sequenceLength = sequence.length();
        for (int i = 1; i < sequenceLength; i++) {
            if (!sequencesByLength.containsKey(i)) {
                continue;
            }

            Set<String> bannedSequences = (Set<String>)sequencesByLength.get(i);
            for (String bannedSequence : bannedSequences) {
                if (sequence.startsWith(bannedSequence)) {
                    startsWithBannedSequence = true;
                    break;
                }
            }
            if (startsWithBannedSequence) {
                break;
            }
        }    
        return startsWithBannedSequence;
    }// end startsWithBannedSequence
}// end class
