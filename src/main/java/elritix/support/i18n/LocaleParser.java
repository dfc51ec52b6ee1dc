/*
 * Builds a new Localization with its constructor defaults; a null localeId throws
 * NullPointerException at isEmpty().
 */
package elritix.support.i18n;

public class LocaleParser {
    
    public static Localization parse(String localeId) {
        if (!localeId.isEmpty())
            localeId.toLowerCase();
        
        return new Localization();
    }
}
