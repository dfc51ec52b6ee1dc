package elritix.support.configuration.elements.image;

import elritix.HelpLinkMode;

/**
 * This interface represents a CAPTCHA Help Link configuration.
 */
public interface IHelpLinkConfiguration {
    
    /**
     * Implemented by HelpLinkConfiguration, which is shared through a singleton.
     */
    boolean isEnabled();
    
    HelpLinkMode getMode();
}
