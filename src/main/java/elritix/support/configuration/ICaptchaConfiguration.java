/*
 * Looks up named configuration parameters, by presence test or by string value.
 */
package elritix.support.configuration;

public interface ICaptchaConfiguration {
    
    boolean contains(String param);
    String getParamValue(String param);
   
}
