package elritix.infrastructure.web;

/***************************************************************************
 * Helpers for building the HTML tags of the CAPTCHA markup *
 ***************************************************************************/
public final class HtmlHelper {
    /**
     * Returns a script tag that includes the script at the given URL.
     */
    public static String clientScriptInclude(String url) {
        return "<script type=\"text/javascript\" src=\"" + url + "\"></script>";
    }

    /**
     * Returns an inline script tag holding the given script.
     */
    public static String scriptFragment(String script) {
        return "<script type=\"text/javascript\">\r\n//<![CDATA[\r\n" + script + "\r\n//]]>\r\n</script>";
    }

    /**
     * Returns a link tag that includes the stylesheet at the given URL.
     */
    public static String stylesheetInclude(String url) {
        return "<link type=\"text/css\" rel=\"stylesheet\" href=\"" + url + "\" />";
    }

    /**
     * Returns a hidden input field; the name doubles as its id.
     */
    public static String hiddenField(String name, String value) {
        return "<input type=\"hidden\" name=\"" + name + "\" id=\"" + name + "\" value=\"" + value + "\" />";
    }
}
