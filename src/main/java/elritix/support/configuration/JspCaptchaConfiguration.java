package elritix.support.configuration;

import javax.servlet.ServletContext;

/**
 * This class is responsible for the extraction of JSP configuration parameters.
 */
public final class JspCaptchaConfiguration implements ICaptchaConfiguration{
 
    /**
     * Static, so every instance reads from the context passed to the most recently constructed
     * one. Calls fail before any construction.
     */
    private static ServletContext servletContext = null;

    /**
     * Initializes the class object.
     *
     * @param servletContext The servlet context instance
     */
    public JspCaptchaConfiguration(ServletContext servletContext) {
        JspCaptchaConfiguration.servletContext = servletContext;
    }

    /**
     * Returns <c>true</c> if configuration contains parameter.; otherwise, <c>false</c>.
     *
     * @param param The configuration parameter name.
     * @return <c>true</c> if configuration contains parameter.; otherwise,  <c>false</c>.
     */
    @Override
    public final boolean contains(String param) {
        // For example, codeLength is looked up as LBD_codeLength. Even an empty value counts as
        // present.
        String paramString = servletContext.getInitParameter(ParameterNames.PARAM_PREFIX + param);
        if (paramString != null) {
            return true;
        }
        return false;
    }

    /**
     * Gets parameter value from configuration.
     *
     * @param param The configuration parameter name.
     * @return The parameter value.
     */
    @Override
    public final String getParamValue(String param) {
        // Null when the parameter is absent.
        return servletContext.getInitParameter(ParameterNames.PARAM_PREFIX + param);
    }
}
