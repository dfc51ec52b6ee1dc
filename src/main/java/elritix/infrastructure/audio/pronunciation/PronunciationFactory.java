/*
 * Creates a fresh Pronunciation per call, its sound package path taken from the localization.
 */
package elritix.infrastructure.audio.pronunciation;

import elritix.support.i18n.Localization;

public abstract class PronunciationFactory {
    public static IPronunciation get(Localization localization) {
        Pronunciation result;
        result = new Pronunciation(localization);

        return result;
    }
}
