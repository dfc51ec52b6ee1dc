/*
 * Gives access to the help-link settings of a CAPTCHA image configuration.
 */
package elritix.support.configuration.elements.image;

public interface ICaptchaImageConfiguration {
    
    IHelpLinkConfiguration getHelpLink();
}
