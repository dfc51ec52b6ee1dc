/*
 * Extends the base captcha event data with one mutable string id, which is read and written
 * through a same-named getter and setter overload pair.
 */
package elritix.core.captchaimage;

import elritix.core.CaptchaEventArgs;

import java.io.Serializable;

public class GeneratingCaptchaImageEventArgs extends CaptchaEventArgs implements Serializable {
	private static final long serialVersionUID = 1L;

	private String currentInstanceId;
	
	public String currentInstanceId() {
		return this.currentInstanceId;
	}
	public void currentInstanceId(String currentInstanceId) {
		this.currentInstanceId = currentInstanceId;
	}
}
