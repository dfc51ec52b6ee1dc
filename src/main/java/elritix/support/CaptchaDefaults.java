package elritix.support;

import elritix.CodeStyle;
import elritix.HelpLinkMode;
import elritix.ImageFormat;
import elritix.SoundFormat;
import elritix.infrastructure.drawing.ImageSize;
import elritix.infrastructure.drawing.color.Color;
import elritix.support.i18n.LocaleParser;
import elritix.support.i18n.Localization;

/**
 * This class represents the defaults values of ElriTix CAPTCHA that are applied unless an instance-specific configuration is provided.
 */
public final class CaptchaDefaults {

    /**
     * JSF component type of the CAPTCHA.
     */
    public static final String COMPONENT_TYPE = "elritix.web.jsf.jsfCaptcha";

    /**
     * Locale for CAPTCHA. Locale specifies user's language and country
     * information as language[_country_[_variant]] string, for example, en_US.
     */
    public static final String LOCALE = "en_US";

    /**
     * The localization details for CAPTCHA.
     */
    public static final Localization LOCALIZATION = LocaleParser.parse(LOCALE);

    /**
     * The character set name, registered in charset table. Null value indicates
     * use of standard character set depending on CodeStyle.
     */
    public static final String CUSTOM_CHARACTER_SET_NAME = null;

    /**
     * Style of the CAPTCHA code.
     */
    public static final CodeStyle CODE_STYLE = CodeStyle.ALPHANUMERIC;

    /**
     * Minimum length of the CAPTCHA code.
     */
    public static final int MIN_CODE_LENGTH = 1;

    /**
     * Maximum length of the CAPTCHA code.
     */
    public static final int MAX_CODE_LENGTH = 15;

    /**
     * The CAPTCHA image type.
     */
    public static final int IMAGE_TYPE = 1;

    /**
     * Format of the CAPTCHA image.
     */
    public static final ImageFormat IMAGE_FORMAT = ImageFormat.JPEG;

    /**
     * Size of the CAPTCHA image.
     */
    public static final ImageSize IMAGE_SIZE = new ImageSize(250, 50);

    /**
     * Minimum size of the CAPTCHA image.
     */
    public static final ImageSize MIN_IMAGE_SIZE = new ImageSize(20, 20);

    /**
     * Maximum size of the CAPTCHA image.
     */
    public static final ImageSize MAX_IMAGE_SIZE = new ImageSize(500, 200);

    /**
     * Custom light color of CAPTCHA images.
     */
    public static final Color CUSTOM_LIGHT_COLOR = null;

    /**
     * Custom dark color of CAPTCHA images.
     */
    public static final Color CUSTOM_DARK_COLOR = null;

    /**
     * Flag indicating whether help link is enabled or not.
     */
    public static final boolean HELP_LINK_ENABLED = true;

    /**
     * Specifies the behaviour of the Help page link.
     */
    public static final HelpLinkMode HELP_LINK_MODE = HelpLinkMode.IMAGE;

    /**
     * Format of the CAPTCHA sound.
     */
    public static final SoundFormat SOUND_FORMAT = SoundFormat.WavPcm16bit8kHzMono;

    /**
     * Flag indicating whether loading of CAPTCHA sound will be allowed.
     */
    public static final boolean SOUND_ENABLED = true;

    /**
     * Timespan which specifies when CAPTCHA sound will be loaded (in
     * milliseconds).
     */
    public static final int SOUND_START_DELAY = 0;

    /**
     * Flag indicating whether reloading will be allowed.
     */
    public static final boolean RELOAD_ENABLED = true;

    /**
     * ID of the rendered user input elements.
     */
    public static final String USER_INPUT_CLIENT_ID = "captchaCodeTextBox";

    /**
     * This is a utility class, should not be instantiated.
     */
    private CaptchaDefaults() {
        // Throwing here, rather than only keeping the constructor private, also blocks creation
        // through reflection. MIN_CODE_LENGTH and MAX_CODE_LENGTH are the bounds
        // CaptchaRandomization clamps requested lengths to, so a random code length is always 1 to
        // 15 inclusive. LOCALIZATION is built once, when the class loads, by parsing LOCALE.
        throw new AssertionError();
    }

}
