package elritix.infrastructure.i18n;

public enum BaseLanguage {

  /**
   * Unknown or unspecified language
   */
  UNKNOWN,
  
  /**
   * Croatian language
   */
  CROATIAN,

  /**
   * English language
   */
  ENGLISH;

  /**
   * Gets language code
   * @param language
   * @return
   */
  public static String getCode(BaseLanguage language) {
    // Always returns a two-letter code, or "unk" when the language has no case.
    String result = "unk";

    switch(language) {
      case CROATIAN:
        result = "hr";
        break;
      case ENGLISH:
        result = "en";
        break;
    }

    return result;
  }
  
  /**
   * Gets language for given code
   * @param languageCode
   * @return
   */
  public static BaseLanguage getLanguage(String languageCode) {
    BaseLanguage result = UNKNOWN;

    // Accepts both two- and three-letter codes in any case, so "HRV" and "hr" both give CROATIAN.
    // Anything else gives UNKNOWN.
    languageCode = languageCode.toLowerCase();

    if (languageCode.equals("hr") || languageCode.equals("hrv")) {
      result = CROATIAN;
    } else if (languageCode.equals("en") || languageCode.equals("eng")) {
      result = ENGLISH;
    }

    return result;
  }
}
