/*
 * Exposes one shared image configuration through getInstance(), whose getHelpLink() hands back the
 * shared HelpLinkConfiguration, so every caller reaches the same help-link object.
 */
package elritix.support.configuration.elements.image;

public class CaptchaImageConfiguration implements ICaptchaImageConfiguration {
    
    private final static CaptchaImageConfiguration sharedInstance = new CaptchaImageConfiguration();
    
    private CaptchaImageConfiguration() {
    }
    
    public static CaptchaImageConfiguration getInstance() {
        return sharedInstance;
    }

    @Override
    public IHelpLinkConfiguration getHelpLink() {
        return HelpLinkConfiguration.getInstance();
    }    
}
