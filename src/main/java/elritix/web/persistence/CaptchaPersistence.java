package elritix.web.persistence;

import elritix.core.CaptchaBase;
import elritix.infrastructure.persistence.IPersistenceProvider;
import elritix.support.configuration.ICaptchaConfiguration;
import elritix.web.Captcha;

/***************************************************************************
 * Keeps Captcha objects, with their settings and codes, in a persistence *
 * provider under their CAPTCHA id *
 ***************************************************************************/
public class CaptchaPersistence {
	private IPersistenceProvider provider;
	private ICaptchaConfiguration configuration;

	public CaptchaPersistence(IPersistenceProvider provider, ICaptchaConfiguration configuration) {
		this.provider = provider;
		this.configuration = configuration;
	}

	/**
	 * Returns the Captcha saved under the given id, or a new one built from the configuration
	 * when none is saved.
	 */
	public Captcha load(String captchaId) {
		Captcha captcha = (Captcha)provider.load(captchaId);
		if (captcha == null) {
			captcha = new Captcha(new CaptchaBase(captchaId, configuration), this);
		}
		return captcha;
	}

	/** Saves the Captcha, settings, instance id and codes, under its id. */
	public void save(Captcha captcha) {
		provider.save(captcha.getCaptchaId(), captcha);
	}

	/** Saves the codes the Captcha generated; they are kept with the Captcha itself. */
	public void saveCodes(Captcha captcha) {
		save(captcha);
	}
}
