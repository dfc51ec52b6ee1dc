package elritix.core.captchacode;

import elritix.CodeStyle;
import elritix.core.CaptchaBase;
import elritix.infrastructure.math.RandomGenerator;
import elritix.support.CaptchaDefaults;
import elritix.support.CaptchaRandomization;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Represents a character set used for generating code strings.
 */
public class CharacterSet implements ICodeGenerator, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Candidate code points for each code style, one list per style.
     */
    private ArrayList alphaCandidates;
    private ArrayList numericCandidates;
    private ArrayList alphanumericCandidates;
    
    /**
     * Instantiates a character set with a specific range of characters.
     * @param alphaCodePoints Numbers specifying the code points corresponding
     * to a range of alpha-type characters.
     * @param numericCodePoints Numbers specifying the code points corresponding
     * to a range of numeric-type characters.
     * @param alphanumericCodePoints Numbers specifying the code points 
     * corresponding to a range of alphanumeric-type characters.
     * @param caseSensitivityCssClass Identifier of the character set; not used.
     */
    public CharacterSet(Integer[] alphaCodePoints
        , Integer[] numericCodePoints, Integer[] alphanumericCodePoints
        , String caseSensitivityCssClass) {
        // new ArrayList copies the elements, so later changes to the passed arrays do not reach
        // this set.
        alphaCandidates = new ArrayList(Arrays.asList(alphaCodePoints));
        numericCandidates = new ArrayList(Arrays.asList(numericCodePoints));
        alphanumericCandidates = new ArrayList(Arrays.asList(alphanumericCodePoints));
    }

    

    /**
     * Generates a code string based on the selected style and length groups.
     * @param codeStyle Style of the code string.
     * @param codeLength Length of the code string.
     * @return Code object containing the generated code.
     */
    public Code generateCode(CodeStyle codeStyle, int codeLength) {
        if (codeLength > CaptchaDefaults.MAX_CODE_LENGTH || codeLength <= 0) {
            // out of bounds (1 to 15): use the default code length
            codeLength = getDefaultCodeLength();
        }

        String generatedCode = generateRandomCode(codeLength, codeStyle);

        return new Code(generatedCode);
    }//end generateCode


    /**
     * Picks a random length from the range 4 to 6 on each call, so two out-of-range requests can
     * yield codes of different lengths.
     */
    public static int getDefaultCodeLength() {
        return CaptchaRandomization.getRandomCodeLength(4,6);
    }

    /**
     * Verifies whether code auto-filtering has been enabled.
     * @return True/false value depending on whether the feature 
     * has been enabled or not.
     */
    public static boolean isCodeFilteringEnabled() {
        // Any non-null instance turns filtering on, even one with no stored sequences.
        if (CaptchaBase.getBannedCharacterSequences() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Generates a random code of specific length and style.
     * @param codeLength Desired code length.
     * @param codeStyle Code style.
     * @return Generated code.
     */
    public String generateRandomCode(int codeLength, CodeStyle codeStyle) {
        // With filtering on, the unfiltered path below is never used.
        if (isCodeFilteringEnabled()) {
            return generateFilteredRandomCode(codeLength, codeStyle);
        }

        StringBuilder codeBuffer = new StringBuilder(CaptchaDefaults.MAX_CODE_LENGTH);

        //get candidate character array for one character of the CAPTCHA code
        ArrayList characterCandidates = getCandidates(codeStyle);
        for (int i = 0; i < codeLength; i++) {
            //uniform random selection of a character from the character array
            codeBuffer.append(String.valueOf(Character.toChars(((Integer)characterCandidates.get(RandomGenerator.next(characterCandidates.size()))).intValue())));
        }
    
        return codeBuffer.toString();
    }//end generateRandomCode

    /**
     * Generates a filtered, random code of specific length and style based
     * on the list of banned character sequences.
     * @param codeLength Desired code length.
     * @param codeStyle Code style.
     * @return Generated code.
     */
    protected String generateFilteredRandomCode(int codeLength, CodeStyle codeStyle) {
        ArrayList characterCandidates = new ArrayList(getCandidates(codeStyle));
        characterCandidates.removeAll(CaptchaBase.getBannedCharacterSequences().getBannedCharacters());

        StringBuilder codeBuffer = new StringBuilder(CaptchaDefaults.MAX_CODE_LENGTH);

        // Only single-character bans apply to the first character, since nothing precedes it.
        int nextItem = RandomGenerator.next(characterCandidates.size());

        codeBuffer.append(Character.toChars(((Integer)characterCandidates.get(nextItem)).intValue()));

        // Each step checks every suffix of the code so far, so no banned sequence can end at the
        // new position, whatever its length.
        for (int i = 1; i < codeLength; i++) {
            ArrayList workCopyCandidates = new ArrayList(characterCandidates);
            String partialCode = codeBuffer.toString();
            ArrayList restrictedCandidates = new ArrayList();
            //for every suffix of partialCode, collect the characters that would
            //complete a banned sequence and remove them from workCopyCandidates
            for (int j = i; j > 0; j--) {
                // With partial code "AB" (i = 2), j = 2 tests "AB" against sequences of length 3,
                // and j = 1 tests "B" against sequences of length 2.
                String previousCharacter=partialCode.substring(i - j, i);
                int length = j + 1;
                restrictedCandidates.addAll(CaptchaBase.getBannedCharacterSequences().getBannedCharacters(length, previousCharacter));
            }
            workCopyCandidates.removeAll(restrictedCandidates);
            // Thrown when every candidate would complete a banned sequence; no backtracking is
            // tried.
            if (workCopyCandidates.isEmpty()) {
                throw new Error("Banned Sequences list is too restrictive, no non-banned character choices!");
            }
            codeBuffer.append(String.valueOf(Character.toChars(((Integer)workCopyCandidates.get(RandomGenerator.next(workCopyCandidates.size()))).intValue() )));
        }
        return codeBuffer.toString();
    }//end generateFilteredRandomCode

    /**
     * Returns a character array of universal candidate characters for one 
     * character of the CAPTCHA code based on the code style selection.
     * @param codeStyle Selected code style.
     * @return Array of universal candidate characters for one character 
     * of the CAPTCHA code.
     */
    protected ArrayList getCandidates(CodeStyle codeStyle) {
        // Returns the stored list, not a copy, so callers that modify it change the candidates of
        // this set.
        ArrayList characterCandidates;
        switch (codeStyle) {
            case ALPHA:
                characterCandidates = alphaCandidates;
                break;
            case NUMERIC:
                characterCandidates = numericCandidates;
                break;
            case ALPHANUMERIC:
                characterCandidates = alphanumericCandidates;
                break;
            default:
                // Reached for any style other than the three handled above.
                throw new UnsupportedOperationException("CodeStyle not implemented.");
        }

        return characterCandidates;
    }
}// end CharacterSet
