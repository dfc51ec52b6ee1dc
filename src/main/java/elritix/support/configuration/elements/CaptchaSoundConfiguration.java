/*
 * Exposes one eagerly created, shared instance through instance(); every caller sees sound
 * reported as enabled with a start delay of zero.
 */
package elritix.support.configuration.elements;

public class CaptchaSoundConfiguration {
    
    private final static CaptchaSoundConfiguration sharedInstance = new CaptchaSoundConfiguration();
    
    private CaptchaSoundConfiguration() {
    }
    
    public static CaptchaSoundConfiguration instance() {
        return sharedInstance;
    }

    public boolean enabled() {
        return true;
    }

    public int startDelay() {
        return 0;
    }    
}
