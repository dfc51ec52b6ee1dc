package elritix.support.configuration;

/**
 * This abstract class represents constants for all configuration parameters.
 */
public abstract class ParameterNames {

    /**
     * Prefix of ElriTix configuration parameter names.
     */
    public static final String PARAM_PREFIX = "LBD_";

    /**
     * Number of characters used to generate CAPTCHA code.
     */
    public static final String CODE_LENGTH = "codeLength";

    /**
     * CAPTCHA code style parameter.
     */
    public static final String CODE_STYLE = "codeStyle";

    /**
     * The size of the CAPTCHA image.
     */
    public static final String IMAGE_SIZE = "imageSize";

    /**
     * The width of the CAPTCHA image.
     */
    public static final String IMAGE_WIDTH = "imageWidth";

    /**
     * The height of the CAPTCHA image.
     */
    public static final String IMAGE_HEIGHT = "imageHeight";

    /**
     * The format of the CAPTCHA image.
     */
    public static final String IMAGE_FORMAT = "imageFormat";

    /**
     * The style of the CAPTCHA image (fixed).
     */
    public static final String IMAGE_STYLE = "imageStyle";

    /**
     * The style of the CAPTCHA image (random).
     */
    public static final String IMAGE_STYLES = "imageStyles";

    /**
     * Sound enabled parameter.
     */
    public static final String SOUND_ENABLED = "soundEnabled";

    /**
     * Sound format parameter.
     */
    public static final String SOUND_FORMAT = "soundFormat";

    /**
     * Sound style parameter.
     */
    public static final String SOUND_STYLES = "soundStyles";

    /**
     * Reload enabled parameter.
     */
    public static final String RELOAD_ENABLED = "reloadEnabled";

    /**
     * Link enabled parameter.
     */
    public static final String HELP_LINK_ENABLED = "helpLinkEnabled";

    /**
     * Link mode parameter.
     */
    public static final String HELP_LINK_MODE = "helpLinkMode";

    /**
     * Do not render the stylesheet reference.
     */
    public static final String OMIT_STYLESHEET = "omitStylesheet";

    /**
     * Do not render the client side script.
     */
    public static final String OMIT_CLIENT_SCRIPT = "omitClientScript";

    /**
     * ID of the rendered user input elements.
     */
    public static final String USER_INPUT_CLIENT_ID = "userInputClientId";

    /**
     * Banned sequences parameter.
     */
    public static final String BANNED_SEQUENCES = "bannedSequences";

    /**
     * Session salt.
     */
    public static final String SESSION_SALT = "sessionSalt";

    /**
     * Captcha RemoteScript parameter
     */
    public static final String CAPTCHA_REMOTE_SCRIPT = "captchaRemoteScript";

}
