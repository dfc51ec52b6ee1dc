package elritix.core.captchasound;

/**
 * Holds default values for all sound styles.
 */
public abstract class Defaults {

    /**
     * Default volume of the CAPTCHA sound as a percentage of maximum volume.
     */
    public static final int VOLUME = 75;
}
