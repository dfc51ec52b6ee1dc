package elritix.infrastructure.web;

import elritix.infrastructure.text.StringHelper;

/***************************************************************************
 * Helpers for building JavaScript literals *
 ***************************************************************************/
public final class JavaScriptHelper {
    /**
     * Returns a JavaScript boolean literal.
     */
    public static String bool(boolean value) {
        return String.valueOf(value);
    }

    /**
     * Returns a JavaScript string literal ("Hello Captcha" => "'Hello Captcha'"),
     * or "null" for a null or empty value.
     *
     * @param value The string value.
     */
    public static String string(String value) {
        if (StringHelper.hasValue(value))
            return "'" + value.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\r", "\\r").replace("\n", "\\n") + "'";
        return "null";
    }
}
