package elritix.web.http;

/**
 * Builds the URLs of the CAPTCHA endpoint for the markup; Captcha prepends the context path.
 */
public interface ICaptchaUrlsGenerator {

	String getCaptchaImageUrl(String captchaId, String instanceId);

	String getCaptchaSoundUrl(String captchaId, String instanceId);

	String getSoundIconUrl();

	String getSmallSoundIconUrl();

	String getReloadIconUrl();

	String getSmallReloadIconUrl();

	String getLayoutStyleSheetUrl();

	String getClientScriptIncludeUrl();
}
