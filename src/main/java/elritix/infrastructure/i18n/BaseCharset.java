package elritix.infrastructure.i18n;

public enum BaseCharset {

  /**
   * Unknown or unspecified charset
   */
  UNKNOWN, 

  /**
   * Arabic charset
   */
  ARABIC, 

  /**
   * Latin charset
   */
  LATIN, 

  SYMBOL;

  /**
   * Gets charset code
   * @param charset
   * @return
   */
  public static String getCode(BaseCharset charset) {
    // UNKNOWN, and any constant without a case, falls back to this code. A null argument throws
    // NullPointerException from the switch.
    String result = "unkn";

    switch(charset) {
      case ARABIC:
        result = "arab";
        break;
      case LATIN:
        result = "latn";
        break;
      case SYMBOL:
        result = "symb";
        break;
    }

    return result;
  }

  /**
   * Gets charset for given code
   * @param charsetCode
   * @return
   */
  public static BaseCharset getCharset(String charsetCode) {
    BaseCharset result = UNKNOWN;

    // Matching ignores case, so "LATN" gives LATIN. Unmatched codes give UNKNOWN, and null throws.
    charsetCode = charsetCode.toLowerCase();

    if (charsetCode.equals("arab")) {
      result = ARABIC;
    } else if (charsetCode.equals("latn")) {
      result = LATIN;
    } else if (charsetCode.equals("symb")) {
      result = SYMBOL;
    }

    return result;
  }
}
