/*
 * Exposes one eagerly created, shared instance through instance(), whose enabled() reports
 * reloading as allowed on every call.
 */
package elritix.support.configuration.elements;

public class CaptchaReloadingConfiguration {
    
    private final static CaptchaReloadingConfiguration sharedInstance = new CaptchaReloadingConfiguration();
    
    private CaptchaReloadingConfiguration() {
    }
    
    public static CaptchaReloadingConfiguration instance() {
        return sharedInstance;
    }
    
    public boolean enabled() {
        return true;
    }    
}
