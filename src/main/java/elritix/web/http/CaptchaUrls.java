package elritix.web.http;

/**
 * URLs of the CAPTCHA endpoint, relative to the web application's context path. The "get"
 * values are the ones CaptchaHttpCommand.getCaptchaCommand reads, "c" is the CAPTCHA id and "t"
 * the instance id.
 */
public class CaptchaUrls implements ICaptchaUrlsGenerator {

	/**
	 * The path a web application maps the CAPTCHA endpoint servlet to.
	 */
	public static final String ENDPOINT_PATH = "/elritix-captcha";

	private static final CaptchaUrls relative = new CaptchaUrls();

	public static ICaptchaUrlsGenerator getRelative() {
		return relative;
	}

	private static String command(String get) {
		return ENDPOINT_PATH + "?get=" + get;
	}

	private static String command(String get, String captchaId, String instanceId) {
		return command(get) + "&c=" + captchaId + "&t=" + instanceId;
	}

	@Override
	public String getCaptchaImageUrl(String captchaId, String instanceId) {
		return command("image", captchaId, instanceId);
	}

	@Override
	public String getCaptchaSoundUrl(String captchaId, String instanceId) {
		return command("sound", captchaId, instanceId);
	}

	@Override
	public String getSoundIconUrl() {
		return command("SoundIcon");
	}

	@Override
	public String getSmallSoundIconUrl() {
		return command("SmallSoundIcon");
	}

	@Override
	public String getReloadIconUrl() {
		return command("ReloadIcon");
	}

	@Override
	public String getSmallReloadIconUrl() {
		return command("SmallReloadIcon");
	}

	@Override
	public String getLayoutStyleSheetUrl() {
		return command("layoutStyleSheet");
	}

	@Override
	public String getClientScriptIncludeUrl() {
		return command("clientScriptInclude");
	}
}
