/*
 * Holds the language, charset, country, tooltip texts and help page used to localize a CAPTCHA,
 * plus two values derived from them: a font collection and a pronunciation file name. The
 * constructor sets English, Latin charset and UK defaults, then calls init(), which builds both
 * derived values. The setters change only their own field. After changing charset, language,
 * macrolanguage, country or countryCode, init() must be called again before fonts() and
 * getPronunciationFilename() reflect the change.
 */
package elritix.support.i18n;

import elritix.infrastructure.drawing.font.Font;
import elritix.infrastructure.drawing.font.FontCase;
import elritix.infrastructure.drawing.font.FontCollection;
import elritix.infrastructure.drawing.font.FontHelper;
import elritix.infrastructure.drawing.font.FontWeight;
import elritix.infrastructure.i18n.BaseCharset;
import elritix.infrastructure.i18n.BaseLanguage;
import elritix.infrastructure.i18n.Country;
import elritix.infrastructure.i18n.Macrolanguage;
import elritix.infrastructure.text.StringHelper;

public class Localization {

    private FontCollection fontCollection;
    
    private Macrolanguage macrolanguage;
    private BaseLanguage language;

    private BaseCharset charset;

    private Country country;
    /**
     * Used only as the suffix of the pronunciation file name; the country field decides only
     * whether that suffix appears at all.
     */
    private String countryCode = "US";
    
    private String helpPage;
    private String captchaImageTooltip;
    private String reloadIconTooltip;
    private String soundIconTooltip;

    /**
     * Set only by init(), which the constructor always runs, so it is non-null once an instance
     * exists.
     */
    private String pronunciationFilename;

    public Localization() {
        macrolanguage = Macrolanguage.NONE;
        language = BaseLanguage.ENGLISH;
        charset = BaseCharset.LATIN;
        country = Country.UK;

        StringHelper.getCodePoints("");
        
        helpPage = "//captcha.example/captcha.html?java";
        
        captchaImageTooltip = "CAPTCHA";
        reloadIconTooltip = "Change the CAPTCHA code";
        soundIconTooltip = "Speak the CAPTCHA code";
        
        // Must follow the assignments above, because init() reads charset, language,
        // macrolanguage, country and countryCode.
        init();
    }
  
    public BaseCharset charset() {
        return charset;
    }

    public void charset(BaseCharset charset) {
        this.charset = charset;
    }

    public FontCollection fonts() {
        return fontCollection;
    }

    public boolean isRtl() {
        return false;
    }

    public Macrolanguage macrolanguage() {
        return macrolanguage;
    }

    public void macrolanguage(Macrolanguage macrolanguage) {
        this.macrolanguage = macrolanguage;
    }

    public BaseLanguage language() {
        return this.language;
    }

    public void language(BaseLanguage language) {
        this.language = language;
    }

    public Country country() {
        return country;
    }

    public void country(Country country) {
        this.country = country;
    }
    
    public String helpPage() {
        return helpPage;
    }

    public void helpPage(String helpPage) {
        this.helpPage = helpPage;
    }

    public String captchaImageTooltip() {
        return captchaImageTooltip;
    }

    public void captchaImageTooltip(String tooltip) {
        this.captchaImageTooltip = tooltip;
    }

    public String reloadIconTooltip() {
        return reloadIconTooltip;
    }

    public void reloadIconTooltip(String tooltip) {
        this.reloadIconTooltip = tooltip;
    }

    public String soundIconTooltip() {
        return soundIconTooltip;
    }

    public void soundIconTooltip(String tooltip) {
        this.soundIconTooltip = tooltip;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPronunciationFilename() {
        return pronunciationFilename;
    }

    /**
     * Final because the constructor calls it: an override would run before a subclass's own fields
     * were set.
     */
    public final void init() {
        // A fresh collection on each call, so running init() again replaces the fonts instead of
        // adding duplicates.
        fontCollection = new FontCollection();

        for (String fontName : FontHelper.getFonts(charset)) {
            // Every font name the charset yields becomes an uppercase, normal-weight font.
            fontCollection.add(new Font(fontName, FontCase.UPPERCASE, FontWeight.NORMAL));
        }

        // Fallback order: the language if it is not UNKNOWN, otherwise the macrolanguage unless it
        // is NONE, otherwise "Unknown".
        String languageName = "Unknown";

        if (language != BaseLanguage.UNKNOWN) {
            languageName = language.toString();
        } else if (macrolanguage != Macrolanguage.NONE) {
            languageName = macrolanguage.toString();            
        }

        // Example: language UNKNOWN, macrolanguage NONE and country UNKNOWN give
        // Pronunciation_Unknown.bdsp. Any other country with countryCode US gives
        // Pronunciation_<name>_US.bdsp.
        if (country == Country.UNKNOWN) {
            pronunciationFilename = String.format("Pronunciation_%s.bdsp", languageName);
        } else {
            pronunciationFilename = String.format("Pronunciation_%s_%s.bdsp", languageName, countryCode);
        }
    }

    @Override
    public String toString() {
        return "en-Latn";
    }
}
