package elritix.core.captchacode;

import elritix.CodeGenerationPurpose;

import java.io.Serializable;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * Represents a CAPTCHA code instance with metadata.
 */
public class Code implements Serializable {
    private static final long serialVersionUID = 1L;

    private String captchaText;
    private boolean usedForImageGeneration;
    private boolean usedForSoundGeneration;

    /**
     * Holds Calendar entries appended by addUsageTimestamp; nothing in this class removes them.
     */
    private List usageTimestamps;
    /**
     * Counts sound uses only; image use just sets a flag.
     */
    private int soundGenerationAttemptCount;

    /**
     * Creates a new instance of Code.
     * @param captchaCode The string of code which represents the intra-CAPTCHA word rendered
     * on the CAPTCHA image.
     */
    public Code(String captchaCode) {
        this.captchaText = captchaCode;
        
        usageTimestamps = new LinkedList<Object>();
    }

    /**
     * Returns the CAPTCHA code string.
     * @return CAPTCHA code string that produces the image and sound.
     */
    public String getCaptchaCode() {
        return this.captchaText;
    }

    /**
     * If true, this code has been sent to CAPTCHA image generating code.
     * @return True/False value indicating whether this Code instance has 
     * been used to draw a CAPTCHA image.
     */
    public boolean isUsedForImageGeneration() {
        return usedForImageGeneration;
    }

    public void setUsedForImageGeneration(boolean usedForImageGeneration) {
        this.usedForImageGeneration = usedForImageGeneration;
    }

    /**
     * If true, this code has been sent to CAPTCHA sound generating code.
     * @return True/False value indicating whether this Code instance has 
     * been used to draw a CAPTCHA sound.
     */
    public boolean isUsedForSoundGeneration() {
        return usedForSoundGeneration;
    }

    public void setUsedForSoundGeneration(boolean usedForSoundGeneration) {
        this.usedForSoundGeneration = usedForSoundGeneration;
    }

    /**
     * Number of times a sound code generation was attempted for this
     * CAPTCHA code.
     * @return Number of attempted sound code generations. 
     */
    public int getSoundGenerationAttemptCount() {
        return soundGenerationAttemptCount;
    }

    public void setSoundGenerationAttemptCount(int value) {
        soundGenerationAttemptCount = value;
    }

    /**
     * Records the intent to use this code for generating a CAPTCHA image/sound.
     * @param intent Intended use - image or sound code generation.
     */
    public void recordUse(CodeGenerationPurpose intent) {
        // Image use sets a flag that stays set. Every sound use also increments the attempt count,
        // so repeated sound requests keep counting. OTHER changes nothing.
        switch (intent) {
            case IMAGE_GENERATION:
                setUsedForImageGeneration(true);
                break;
            case SOUND_GENERATION:
                setUsedForSoundGeneration(true);
                soundGenerationAttemptCount++;
                break;
            case OTHER:
                break;
            default:
                System.err.println("Unknown CodeGenerationPurposeValue!");
        }
    }// end recordUse

    /**
     * Package-private. CodeCollection calls it after each successful client-side validation, so
     * the list grows by one entry per such check.
     */
    final void addUsageTimestamp()
    {
      usageTimestamps.add(Calendar.getInstance());
    }
}
