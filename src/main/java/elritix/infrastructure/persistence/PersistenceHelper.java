package elritix.infrastructure.persistence;

import elritix.support.configuration.JspCaptchaConfiguration;
import elritix.web.persistence.CaptchaPersistence;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/***************************************************************************
 * Distributes various instance-based information *
 ***************************************************************************/
public class PersistenceHelper {
	/**
	 * Get a web persistence provider instance for a Java Web or Servlet Container
	 * context.
	 * 
	 * @param request The Java-specific HttpRequest object
	 */
	public static CaptchaPersistence getJspPersistence(HttpServletRequest request) {
		HttpSession session = request.getSession(true);

		// Create a HTTP Session persistence provider:
		JavaSessionPersistenceProvider provider = new JavaSessionPersistenceProvider(session);

		// Create a JspCaptcha configuration container
		JspCaptchaConfiguration config = new JspCaptchaConfiguration(session.getServletContext());

		return new CaptchaPersistence(provider, config);
	}
}
