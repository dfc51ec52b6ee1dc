package elritix.core;

import java.io.Serializable;

/**
 * <p><i>
 * Abstract base EventArgs class that contains just the CAPTCHA ID.
 * </i></p>
 */
public abstract class CaptchaEventArgs implements Serializable {

	/**
	 * Both accessors are named captchaId; the one-argument form is the setter.
	 */
	private String captchaId;
	
	public String captchaId() {
		return captchaId;
	}
	
	public void captchaId(String captchaId) {
		this.captchaId = captchaId;
	}

}
