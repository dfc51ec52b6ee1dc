package elritix.core.captchacode;

import elritix.CodeGenerationPurpose;
import elritix.CodeStyle;
import elritix.ValidationAttemptOrigin;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Stores CaptchaCode instances in memory.
 */
public class CodeCollection implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Keys are instance ids; storing under an existing id replaces the earlier Code.
     */
    private Map codesByInstanceId;
    private CharacterSet characterSet;

    /**
     * Instantiates a new collection of CaptchaCodes.
     */
    public CodeCollection() {
        codesByInstanceId = new HashMap();
    }

    /**
     * Specifies which CharacterSet this CodeCollection will use to generate
     * new Codes.
     * @param charset CharacterSet to be used when generating this collection's
     * codes.
     */
    public void setCharacterSet(CharacterSet charset) {
        this.characterSet = charset;
    }

    /**
     * Always 100. validate treats any value above 10 as current, so codes never count as expired.
     */
    public static int codeTimeout() {
        return 100;
    }

    /** Gets a Code for this collection based on the instanceId. If an entry
     *  with the supplied instanceId is already in this collection and has not
     *  yet been used for image generation, it returns that Code. Otherwise,
     *  it creates a new Code, stores it under the instanceId and returns it.
     *  
     * @param instanceId Identifier of the code instance in this CodeCollection.
     * @param codeGenerationPurpose Indicating whether the
     * returned code will be used for image or sound CAPTCHA code generation.
     * @param codeStyle Code style.
     * @param codeLength Code length.
     * @return Code object containing code string and related metadata.
     */
    public Code getCode(String instanceId, CodeGenerationPurpose codeGenerationPurpose, CodeStyle codeStyle, int codeLength) {
        Code code;

        if (codesByInstanceId.containsKey(instanceId)) {
            // get existing CAPTCHA code for sound generation or code generation if the code has not yet been used

            code = (Code)codesByInstanceId.get(instanceId);
            // Starts true so that an unknown purpose falls through to generating a fresh code.
            boolean usedForImageGeneration = true;

            // Sound and OTHER requests always reuse the stored code, so a sound matches the image
            // already shown. An image request reuses it only until its first image use.
            switch (codeGenerationPurpose) {
                case IMAGE_GENERATION:
                    usedForImageGeneration = code.isUsedForImageGeneration();
                    break;
                case SOUND_GENERATION:
                    usedForImageGeneration = false;
                    break;
                case OTHER:
                    usedForImageGeneration = false;
                    break;
                default:
                    System.err.println("Unknown CodeGenerationPurposeValue!");
            }//codeGenerationPurpose

            if (usedForImageGeneration) {
                // generate new code if existing code was already used for image generation
                code = characterSet.generateCode(codeStyle, codeLength);
            }
        } else {
            // generate new captcha code
            code = characterSet.generateCode(codeStyle, codeLength);
        }

        // record given codeGenerationPurpose value
        code.recordUse(codeGenerationPurpose);
        // save CAPTCHA code
        saveCode(instanceId, code, codeTimeout());

        return code;
    }// end getCode

    /**
     * Saves a code in the collection.
     * @param instanceId Identifier of the code instance in this CodeCollection.
     * @param code The Code object to be stored.
     * @param codeTimeout Not used.
     */
    public void saveCode(String instanceId, Code code, int codeTimeout) {
        // Overwrites any earlier code for the id; codeTimeout is ignored.
        codesByInstanceId.put(instanceId, code);
    }

    /**
     * Validates the user's entry against the code with the given instanceId
     * with the specified validationRequestOrigin.
     * @param userInput Entry provided by the user.
     * @param instanceIdToValidate Id of the CAPTCHA code to validate against.
     * @param validationRequestOrigin Whether the request originates from client.
     * @return True/false value indicating whether the user entry matches the code.
     */
    public boolean validate(String userInput, String instanceIdToValidate, ValidationAttemptOrigin validationRequestOrigin) {

        // A null or unknown id returns false and leaves the collection unchanged.
        boolean isHumanInput = false;
        // Stays null when userInput is empty. It is only dereferenced when isHumanInput is true,
        // which requires it to have been fetched.
        Code code = null;

        if (instanceIdToValidate != null
            && codesByInstanceId.containsKey(instanceIdToValidate)) {
            // if userInput is not set always return false
            if (userInput != null
                && !userInput.isEmpty()) {
                code = (Code)codesByInstanceId.get(instanceIdToValidate);
                // The comparison ignores case, so "ab12" matches a stored "AB12".
                if (userInput.equalsIgnoreCase(code.getCaptchaCode())) {
                    // the code counts as current when the timeout is 0 or greater than 10
                    int retentionTimeout = codeTimeout();
                    // With the current timeout of 100, 10 < 100 holds and codeExpired is false.
                    boolean codeExpired = !(retentionTimeout == 0 || 10 < retentionTimeout);
                    if (!codeExpired) {
                        isHumanInput = true;
                    }
                }
            }
            // successful client-side checks keep the code; all other attempts remove it
            if (ValidationAttemptOrigin.CLIENT==validationRequestOrigin && isHumanInput) 
                code.addUsageTimestamp();
            else 
                codesByInstanceId.remove(instanceIdToValidate);
        }

        return isHumanInput;
    }
}
