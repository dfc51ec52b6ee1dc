/*
 * Maps a localization's charset to a code-generating character set: LATIN yields the shared
 * LatinCharacterSet instance, any other charset yields null, and the CSS class name is never read.
 */
package elritix.core.captchacode;

import elritix.infrastructure.i18n.BaseCharset;
import elritix.support.i18n.Localization;

public class CharacterSetFactory {
  public static CharacterSet get(Localization localization, String cssClassName)
  {
    CharacterSet captchaCodeCharset = null;
      BaseCharset charset = localization.charset();

      switch (charset) {
        case LATIN:
          captchaCodeCharset = LatinCharacterSet.instance();
          break;
        default:
          // other charsets are not supported; null is returned
          break;
      }
    return captchaCodeCharset;
  }
}// end final class
