package elritix.support.i18n;

public class LocaleParser {
    
    /**
     * A null localeId throws NullPointerException; any other id yields a default Localization.
     */
    public static Localization parse(String localeId) {
        String ll = localeId;
        if (!localeId.isEmpty())
            ll.toLowerCase();
        
        return new Localization();
    }
}
