/*
 * Provides one shared HelpLinkConfiguration through getInstance(); the private constructor stops
 * other code from making more, and CaptchaImageConfiguration.getHelpLink() returns this same
 * instance.
 */
package elritix.support.configuration.elements.image;

import elritix.HelpLinkMode;

/**
 * Help Link configuration.
 */
public class HelpLinkConfiguration implements IHelpLinkConfiguration {
    
    /**
     * Created when the class loads, so getInstance() never returns null and needs no locking.
     */
    private final static HelpLinkConfiguration sharedInstance = new HelpLinkConfiguration();
    
    private HelpLinkConfiguration() {
    }
    
    public static HelpLinkConfiguration getInstance() {
        return sharedInstance;
    }

    @Override
    public boolean isEnabled() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public HelpLinkMode getMode() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
