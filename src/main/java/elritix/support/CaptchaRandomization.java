package elritix.support;

import elritix.CodeStyle;
import elritix.ImageStyle;
import elritix.SoundStyle;
import elritix.infrastructure.math.RandomGenerator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class is responsible for the randomization of CAPTCHA style elements
 * which require randomization
 */
public final class CaptchaRandomization {

    private CaptchaRandomization() {
    }

    /**
     * Returns random code length between min and max values.
     *
     * @return The length of code
     */
    public static int getRandomCodeLength() {
        // Both bounds fall back to the defaults, so the result lies in 1..15.
        return getRandomCodeLength(0, 0);
    }

    /**
     * Returns random code length between default min and max values.
     *
     * @param maxLength The maximum length.
     * @return The length of code
     */
    public static int getRandomCodeLength(int maxLength) {
        // The minimum of 0 always falls back to MIN_CODE_LENGTH, so a maxLength of 8 gives 1..8.
        return getRandomCodeLength(0, maxLength);
    }

    /**
     * Returns random code length between min and max values.
     *
     * @param minLength The minimum length.
     * @param maxLength The maximum length.
     * @return The length of code
     */
    public static int getRandomCodeLength(int minLength, int maxLength) {
        // if the max length is negative, zero or higher than allowed, fall back to the maximum allowed.
        if (maxLength > CaptchaDefaults.MAX_CODE_LENGTH || maxLength <= 0) {
            // For example, (5, 20) becomes 5..15.
            maxLength = CaptchaDefaults.MAX_CODE_LENGTH;
        }

        // if the min length is negative, zero or higher than the max length, fall back to the default min.
        if (minLength <= 0 || minLength > maxLength) {
            // Checked after max is clamped, so (20, 10) becomes 1..10.
            minLength = CaptchaDefaults.MIN_CODE_LENGTH;
        }
        // generate length
        // +1: we want to include maxLength as possible code length
        return RandomGenerator.next(minLength, maxLength + 1);
    }

    /**
     * Returns the style elements for CAPTCHA code.
     *
     * @return The CodeStyle value.
     */
    public static CodeStyle getRandomCodeStyle(CodeStyle... codeStyles) {
        CodeStyle codeStyle = CaptchaDefaults.CODE_STYLE;

        // The CODE_STYLE default is overwritten on every branch. Passing an explicit null array
        // throws NullPointerException.
        if (codeStyles.length == 0) {
            codeStyle = CodeStyle.valueOf(RandomGenerator.next(CodeStyle.values().length));
        } else if (codeStyles.length == 1) {
            codeStyle = codeStyles[0];
        } else {
            int index = RandomGenerator.next(codeStyles.length);
            codeStyle = codeStyles[index];

        }
        return codeStyle;
    }

    /**
     * Gets random image style from given image style names.
     *
     * @param imageStyles The image style list.
     * @return The CAPTCHA image style name.
     */
    public static ImageStyle getRandomImageStyle(List<ImageStyle> imageStyles) {
        // remove licence restricted image styles from the allowed styles
        if (imageStyles != null) {
            // Works on a copy, so the caller's list, fixed-size or immutable, is left unchanged. A
            // list holding only restricted styles ends up empty and takes the fallback below.
            imageStyles = new ArrayList<ImageStyle>(imageStyles);
            imageStyles.removeAll(ImageStyle.getLicenceRestrictedStyles());
        }

        // if there are no allowed image styles, use all image styles except the restricted ones
        if (imageStyles == null || imageStyles.isEmpty()) {
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and would
            // reject removeAll.
            imageStyles = new ArrayList<ImageStyle>(Arrays.asList(ImageStyle.values()));
            imageStyles.removeAll(ImageStyle.getLicenceRestrictedStyles());
        }

        // randomly choose an image style from the allowed styles
        return imageStyles.get(RandomGenerator.next(imageStyles.size()));
    }

    /**
     * Gets random sound style from given sound style names.
     *
     * @param soundStyles The sound style list.
     * @return The CAPTCHA sound style name.
     */
    public static SoundStyle getRandomSoundStyle(List<SoundStyle> soundStyles) {

        // Unlike image styles, no restricted styles are removed here and the caller's list is left
        // unchanged.
        if (soundStyles == null || soundStyles.isEmpty()) {
            return pickSoundStyle(Arrays.asList(SoundStyle.values()));
        } else {
            return pickSoundStyle(soundStyles);
        }
    }

    private static SoundStyle pickSoundStyle(List<SoundStyle> soundStyles) {
        // The list must be non-empty; both callers guarantee this.
        return soundStyles.get(RandomGenerator.next(soundStyles.size()));
    }
}
