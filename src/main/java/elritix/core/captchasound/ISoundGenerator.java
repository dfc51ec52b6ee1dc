package elritix.core.captchasound;

import elritix.infrastructure.audio.IAudio;
import elritix.support.i18n.Localization;

/**
 * Outlines interface of classes that generate CAPTCHA sounds.
 */
public interface ISoundGenerator {

    /**
     * Generates CAPTCHA sound from the provided CAPTCHA code text.
     * @param code CAPTCHA code to be pronounced inside the audio.
     * @param localization Language and region localization.
     * @return Audio that contains the rendered CAPTCHA.
     */
    IAudio generateSound(String code, Localization localization);

    /**
     * Volume of CAPTCHA sound as percentage from the maximum volume, in interval [1, 100].
     * @return Volume of CAPTCHA sound in %.
     */
    int getVolume();

    /**
     * Set volume of sound captcha as percentage from maximum volume, in interval [1, 100].
     * @param value New volume of sound captcha in interval [1, 100].
     */
    void setVolume(int value);

}
