package elritix.infrastructure.persistence;

import java.util.Collections;

import javax.servlet.http.HttpSession;

/***************************************************************************
 * Stores captcha data in the current Java session store. *
 ***************************************************************************/
public class JavaSessionPersistenceProvider implements IPersistenceProvider {
	private HttpSession session;

	public JavaSessionPersistenceProvider(HttpSession session) {
		this.session = session;
	}

	private static String sessionKey(String key) {
		return "SessionPersistanceProvider_" + key;
	}

	public void setSession(HttpSession session) {
		this.session = session;
	}

	public HttpSession getSession() {
		return this.session;
	}

	/** Save an object under a given name. */
	@Override
	public void save(String key, Object value) {
		key = sessionKey(key);
		session.setAttribute(key, value);
	}

	/** Load an object with the specified name. */
	@Override
	public Object load(String key) {
		key = sessionKey(key);
		return session.getAttribute(key);
	}

	/** Checks if an object with the given name is stored. */
	@Override
	public boolean contains(String key) {
		key = sessionKey(key);
		return session.getAttribute(key) != null;
	}

	/** Remove an object with the specified name from storage. */
	@Override
	public void remove(String key) {
		key = sessionKey(key);
		session.removeAttribute(key);
	}

	/** Remove all objects from storage. */
	@Override
	public void clear() {
		if (session != null)
			for (String name : Collections.list(session.getAttributeNames()))
				if (name.startsWith(sessionKey("")))
					session.removeAttribute(name);
	}
}
