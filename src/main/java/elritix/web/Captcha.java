/*
 * Wraps a CaptchaBase for servlet and JSP pages: it produces the markup, script and stylesheet
 * fragments for the CAPTCHA image, icons and help link, and it validates submitted codes. Code,
 * image and sound settings pass straight through to CaptchaBase. Display settings stay in this
 * object: icon layout, tooltips, the sound and reload switches and the include flags. Each falls
 * back to configuration, localization or a rule based on image size. load() finds an instance by
 * its ID through the JSP persistence and attaches the current request, and renderCaptchaMarkup()
 * writes the markup and then saves the instance through persist().
 */
package elritix.web;

import elritix.CodeStyle;
import elritix.HelpLinkMode;
import elritix.ImageFormat;
import elritix.ImageStyle;
import elritix.SoundFormat;
import elritix.SoundRegenerationMode;
import elritix.SoundStyle;
import elritix.ValidationAttemptOrigin;
import elritix.core.CaptchaBase;
import elritix.infrastructure.Status;
import elritix.infrastructure.drawing.ImageSize;
import elritix.infrastructure.persistence.PersistenceHelper;
import elritix.infrastructure.text.StringHelper;
import elritix.infrastructure.web.HtmlHelper;
import elritix.infrastructure.web.HtmlMarkup;
import elritix.infrastructure.web.JavaScriptHelper;
import elritix.support.CaptchaDefaults;
import elritix.support.CaptchaInfo;
import elritix.support.configuration.ParameterNames;
import elritix.web.http.CaptchaUrls;
import elritix.web.http.ICaptchaUrlsGenerator;
import elritix.web.persistence.CaptchaPersistence;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.xml.bind.DatatypeConverter;

/**
 * User control for adding scripts/styles/HTML DIVs/validation for the CAPTCHA image and the entry box
 * to a web page.
 */
public class Captcha {

	/**
	 * Static, so every Captcha instance shares one URL generator, and setUrls on any instance
	 * changes the URLs that all instances render.
	 */
	private static ICaptchaUrlsGenerator urlGenerator = CaptchaUrls.getRelative();


	// <fields>
	/// <summary>
	/// CAPTCHA base object that does the actual work of CAPTCHA generation, manages its properties 
	/// (image size, sound style, etc.) and performs validation
	/// </summary>
	private CaptchaBase captchaBase;

	/// <summary>
	/// User input box string client ID. The default user input textbox client ID is "captchaCodeTextBox",
	/// change this if you use a text box with a different ID in your form.
	/// </summary>
	private String userInputClientId;

	/**
	 * Tri-state field: the setters store TRUE or FALSE, while UNKNOWN, the default that no setter
	 * restores, makes the getter derive the choice from the image height.
	 */
	private Status useHorizontalIconsStatus = Status.UNKNOWN;
	private Status useSmallIconsStatus = Status.UNKNOWN;

	/**
	 * Zero or a negative value means unset, and getIconsDivWidth then computes the width from the
	 * icon layout.
	 */
	private int iconsDivWidth; 

	/**
	 * A null or empty tooltip falls back to the localized text from CaptchaBase.
	 */
	private String captchaImageTooltip;
	private String reloadIconTooltip;
	private String soundIconTooltip;

	/**
	 * Defaults to true; loadConfiguration can override includeStyle and includeClientScript
	 * through the inverted OMIT_* parameters.
	 */
	private boolean includeStyle = true;
	private boolean includeClientScript = true;
	private boolean includeInitScript = true;
	private boolean includeRemoteScript = true;
	// </fields>


	// <properties>
	public CaptchaBase getCaptchaBase() {
		return captchaBase;
	}

	/// <summary>
	/// Set to true by initialize().
	/// </summary>
	private boolean areUserScopePropertyChangesPossible;

	/**
	 * Null when the instance is built with the one-argument constructor, which makes persist() do
	 * nothing.
	 */
	private CaptchaPersistence persistence;

	private boolean captchaSoundEnabled = true;
	/**
	 * Only the setter sets this flag; loadConfiguration writes captchaSoundEnabled directly, so a
	 * configured value does not count as modified.
	 */
	private boolean soundEnabledModified;

	private boolean reloadEnabled = true;
	private boolean reloadEnabledModified;

	/// <summary>
	/// Current HTTP request, used for the session and the remote/local address check.
	/// </summary>
	private HttpServletRequest request;
	// </properties>


	// <methods>
	/// <summary>
	/// Creates a Captcha object for the given CaptchaBase instance
	/// </summary>
	/// <param name="captchaBase">CaptchaBase instance in this Captcha instance</param>
	public Captcha(CaptchaBase captchaBase) {
		this.captchaBase = captchaBase;

		// Without a configuration, all fields keep their declared defaults.
		if (captchaBase.getConfiguration() != null) {
			loadConfiguration();
		}
	}
	/**
	 * Same as the other constructor, but it keeps the persistence, so persist() and
	 * renderCaptchaMarkup can save this instance.
	 */
	public Captcha(CaptchaBase captchaBase, CaptchaPersistence persistence) {
		this.captchaBase = captchaBase;
		this.persistence = persistence;

		if (captchaBase.getConfiguration() != null) {
			loadConfiguration();
		}
	}

	/**
	 * Takes the ID from the "c" parameter; if the parameter is absent, getParameter gives null and
	 * the overload returns null.
	 */
	public static Captcha load(ServletRequest request) {
		// "c" request parameter holds the CAPTCHA ID
		String captchaId = request.getParameter("c");

		return load(request, captchaId);
	}
	/**
	 * Returns null when StringHelper.hasValue rejects the ID; the request must be an
	 * HttpServletRequest, because any other ServletRequest fails the cast with ClassCastException.
	 */
	public static Captcha load(ServletRequest request, String captchaId) {
		if (!StringHelper.hasValue(captchaId)) return null;

		Captcha captcha;
		CaptchaPersistence persistence = PersistenceHelper.getJspPersistence((HttpServletRequest)request);
		captcha = persistence.load(captchaId);
		// The loaded instance gets the current request, so the session use in getRemoteScript and
		// the address check in isIncludeRemoteScript work on it.
		captcha.setRequest((HttpServletRequest)request);
		return captcha;
	}

	/**
	 * Saves through the JSP persistence resolved from the request, not through the persistence
	 * field that persist() uses.
	 */
	public static void saveCaptchaCodes(HttpServletRequest request, Captcha captcha) {
		CaptchaPersistence persistence = PersistenceHelper.getJspPersistence(request);
		persistence.saveCodes(captcha);
	}

	public void initialize() {
		areUserScopePropertyChangesPossible = true;
	}
	/**
	 * Builds the name of the form field that carries the instance ID; for CAPTCHA ID "login" it is
	 * "LBD_VCID_login", and getValidatingInstanceId reads that field back on submission.
	 */
	public String getValidatingInstanceKey() {
		return new StringBuilder("LBD_VCID_")
			.append(getCaptchaId())
			.toString();
	}
	public String getCurrentInstanceId() {
		return captchaBase.getInstanceId();
	}
	public String getCaptchaId() {
		return captchaBase.getCaptchaId();
	}
	public String clientScriptIncludeFragment(String baseUrl) {
		return HtmlHelper.clientScriptInclude(baseUrl + urlGenerator.getClientScriptIncludeUrl());
	}

	/**
	 * Same as clientScriptIncludeFragment(baseUrl).
	 */
	public String getClientScriptMarkup(String baseUrl) {
		return clientScriptIncludeFragment(baseUrl);
	}
	/**
	 * Arguments are positional and must match the order ElriTix.Init expects.
	 */
	public String clientScriptInitializationFragment() {
		// Only the first three arguments vary per instance, each quoted through
		// JavaScriptHelper.string; the seven after them are constants written into every page, and
		// getUserInputClientId supplies the default box ID when none is set.
		String script = String.format("     ElriTix.Init(%s, %s, %s, %s, %s, %s, %s, %s, %s, %s);",
			JavaScriptHelper.string(getCaptchaId()),
			JavaScriptHelper.string(captchaBase.getInstanceId()),
			JavaScriptHelper.string(getUserInputClientId()),
			JavaScriptHelper.bool(true),
			JavaScriptHelper.bool(true),
			JavaScriptHelper.bool(true),
			JavaScriptHelper.bool(true),
			1200,
			7200,
			0
		);
		return HtmlHelper.scriptFragment(script);
	}
	public String getStylesheetMarkup(String baseUrl) {
		// Uses getUrls(), which recreates the relative generator if it was cleared.
		return HtmlHelper.stylesheetInclude(baseUrl + getUrls().getLayoutStyleSheetUrl());
	}
	public String getLocale() {
		return captchaBase.getLocale();
	}
	public void setLocale(String value) {
		captchaBase.setLocale(value);
	}
	public int getCodeLength() {
		return captchaBase.getCodeLength();
	}
	public void setCodeLength(int value) {
		captchaBase.setCodeLength(value);
	}
	public CodeStyle getCodeStyle() {
		return captchaBase.getCodeStyle();
	}
	public void setCodeStyle(CodeStyle value) {
		captchaBase.setCodeStyle(value);
	}
	public String getCustomCharacterSetName() {
		return captchaBase.getCustomCharacterSetName();
	}
	public void setCustomCharacterSetName(String value) {
		captchaBase.setCustomCharacterSetName(value);
	}
	public ImageFormat getImageFormat() {
		return captchaBase.getImageFormat();
	}
	public void setImageFormat(ImageFormat value) {
		captchaBase.setImageFormat(value);
	}
	public ImageSize getImageSize() {
		return captchaBase.getImageSize();
	}
	public void setImageSize(ImageSize value) {
		captchaBase.setImageSize(value);
	}
	public boolean isReloadEnabled() {
		return reloadEnabled;
	}
	public void setReloadEnabled(boolean value) {
		// Records that the value was set explicitly rather than taken from the default or the
		// configuration.
		reloadEnabled = value;
		reloadEnabledModified = true;
	}
	public boolean isReloadEnabledModified() {
		return reloadEnabledModified;
	}
	public SoundFormat getSoundFormat() {
		return captchaBase.getSoundFormat();
	}
	public void setSoundFormat(SoundFormat value) {
		captchaBase.setSoundFormat(value);
	}
	public List getSoundStyle() {
		return captchaBase.getSoundStyle();
	}
	/**
	 * Wraps a single style in a one-element list and passes null on through the List overload; the
	 * (List) cast is needed because a bare null would match both overloads.
	 */
	public void setSoundStyle(SoundStyle value) {
		if (value != null) {
			setSoundStyle(Collections.singletonList(value));
		} else {
			setSoundStyle((List)null);
		}
	}
	public void setSoundStyle(List value) {
		captchaBase.setSoundStyle(value);
	}
	public boolean isCaptchaSoundEnabled() {
		return captchaSoundEnabled;
	}
	public void setCaptchaSoundEnabled(boolean value) {
		captchaSoundEnabled = value;
		soundEnabledModified = true;
	}
	public boolean isSoundEnabledModified() {
		return soundEnabledModified;
	}
	public String getUserInputClientId() {
		// Falls back to CaptchaDefaults.USER_INPUT_CLIENT_ID only when the value is null; an empty
		// string that was set explicitly is returned as is.
		if (userInputClientId == null)
			return CaptchaDefaults.USER_INPUT_CLIENT_ID;
		else
			return userInputClientId;
	}
	public void setUserInputClientId(String value) {
		userInputClientId = value;
	}
	public static ICaptchaUrlsGenerator getUrls() {
		// Restores the relative generator if setUrls(null) cleared the shared field.
		if (urlGenerator == null)
			urlGenerator = CaptchaUrls.getRelative();
		return urlGenerator;
	}
	public void setUrls(ICaptchaUrlsGenerator value) {
		urlGenerator = value;
	}
	public String getCaptchaImageUrl() {
		// Both the CAPTCHA ID and the current instance ID go into the URL, so the image request
		// can be tied to this instance.
		return urlGenerator.getCaptchaImageUrl(getCaptchaId(), getCurrentInstanceId());
	}
	public String getCaptchaSoundUrl() {
		return urlGenerator.getCaptchaSoundUrl(getCaptchaId(), getCurrentInstanceId());
	}
	public boolean isHelpLinkEnabled() {
		return captchaBase.isHelpLinkEnabled();
	}
	public void setHelpLinkEnabled(Boolean value) {
		captchaBase.setHelpLinkEnabled(value);
	}
	public void setHelpLinkMode(HelpLinkMode value) {
		// Also records on CaptchaBase that the mode was set explicitly.
		captchaBase.setHelpLinkMode(value);
		captchaBase.setHelpLinkModeModified(true);
	}
	public HelpLinkMode getHelpLinkMode() {
		return captchaBase.getHelpLinkMode();
	}
	public int getHelpLinkHeight() {
		return CaptchaBase.HELP_LINK_HEIGHT; // Height of the help link text, in pixels
	}
	public int getHelpLinkFontSize() {
		return 9;
	}
	public int getAdjustedHeight() {
		// Returns the image height minus the pixel height of the help link.
		return captchaBase.getImageSize().getHeight() - getHelpLinkHeight();
	}
	public String getHelpPage() {
		return captchaBase.getLocalization().helpPage();
	}
	public String getHelpLinkText() {
		// Picks a label by image width in 5-pixel bands, so wider images get longer text; e.g.
		// width 200 falls in the band below 205 and gets "ElriTix Java CAPTCHA Library", the last
		// band covers 245 to 252, and any width of 253 or more gets the longest text.
		int width = getImageSize().getWidth();

		if (width < 80)
			return "CAPTCHA";
		else if (width < 85)
			return "ElriTix";
		else if (width < 90)
			return "Java ElriTix";
		else if (width < 95)
			return "Java CAPTCHA";
		else if (width < 100)
			return "ElriTix Library";
		else if (width < 105)
			return "CAPTCHA Library";
		else if (width < 110)
			return "Java CAPTCHA Lib";
		else if (width < 115)
			return "Java ElriTix Lib";
		else if (width < 120)
			return "What is CAPTCHA?";
		else if (width < 125)
			return "ElriTix CAPTCHA";
		else if (width < 130)
			return "CAPTCHA Validation";
		else if (width < 135)
			return "ElriTix Java Library";
		else if (width < 140)
			return "Java ElriTix Library";
		else if (width < 145)
			return "CAPTCHA Java Library";
		else if (width < 150)
			return "Java CAPTCHA Library";
		else if (width < 155)
			return "ElriTix CAPTCHA Lib";
		else if (width < 160)
			return "ElriTix Java CAPTCHA";
		else if (width < 165)
			return "Java CAPTCHA Validation";
		else if (width < 170)
			return "ElriTix Java Validation";
		else if (width < 175)
			return "ElriTix CAPTCHA Library";
		else if (width < 180)
			return "ElriTix Java CAPTCHA Lib";
		else if (width < 185)
			return "What is CAPTCHA validation?";
		else if (width < 190)
			return "What is ElriTix Validation?";
		else if (width < 195)
			return "What is ElriTix CAPTCHA?";
		else if (width < 200)
			return "ElriTix CAPTCHA Validation";
		else if (width < 205)
			return "ElriTix Java CAPTCHA Library";
		else if (width < 210)
			return "What is ElriTix Java CAPTCHA?";
		else if (width < 215)
			return "ElriTix Java CAPTCHA Validation";
		else if (width < 220)
			return "ElriTix CAPTCHA Form Validation";
		else if (width < 225)
			return "CAPTCHA Library Java Form Validation";
		else if (width < 230)
			return "What is the ElriTix CAPTCHA Library?";
		else if (width < 235)
			return "ElriTix Java CAPTCHA Form Validation";
		else if (width < 240)
			return "ElriTix CAPTCHA Java Form Validation";
		else if (width < 245)
			return "What is the ElriTix Java CAPTCHA Lib?";
		else if (width < 253)
			return "What is ElriTix Java CAPTCHA Library?";
		else
			return "What is the ElriTix Java CAPTCHA Validation?";
	}
	public boolean isUseSmallIcons() {
		boolean value = false;

		// An explicit setting wins; otherwise images under 50 pixels high get small icons, e.g.
		// height 45 gives true and height 50 gives false.
		switch (useSmallIconsStatus) {
			case TRUE:
				value = true;
				break;
			case FALSE:
				value = false;
				break;
			case UNKNOWN:
				value = captchaBase.getImageSize().getHeight() < 50;
				break;
		}

		return value;
	}
	public void setUseSmallIcons(boolean value) {
		if (value)
			useSmallIconsStatus = Status.TRUE;
		else
			useSmallIconsStatus = Status.FALSE;
	}
	public boolean isIncludeClientScript() {
		return includeClientScript;
	}
	public void setIncludeClientScript(boolean value) {
		includeClientScript = value;
	}
	public boolean isIncludeInitScript() {
		return includeInitScript;
	}
	public void setIncludeInitScript(boolean value) {
		includeInitScript = value;
	}

	/// <summary>
	/// The remote script is only included when the request's remote address differs from its local address.
	/// </summary>
	public boolean isIncludeRemoteScript() {
		// The result depends only on the request: it is true just when a request is attached and
		// its remote address differs from its local address, compared ignoring case, so an
		// instance without a request gets false.
		includeRemoteScript = true;
		if (request != null && !request.getRemoteAddr().equalsIgnoreCase(request.getLocalAddr())) {
			return includeRemoteScript;
		}
		return false;
	}
	public void setIncludeRemoteScript(boolean value) {
		includeRemoteScript = value;
	}
	public boolean isIncludeStyle() {
		return includeStyle;
	}
	public void setIncludeStyle(boolean value) {
		includeStyle = value;
	}
	// </methods>


	// <helper methods>

	public void renderCaptchaMarkup(ServletContext context, Writer writer) {
		// The context path prefixes every resource URL in the markup.
		String baseUrl = context.getContextPath();
		try {
			writer.write(HtmlMarkup.getMarkup(baseUrl, this));
			// Saving comes only after a successful write; if write throws, the error is printed
			// and the instance is not persisted.
			this.persist();
		} catch (IOException e) {
			System.err.println("Captcha.renderCaptchaMarkup:" + e.toString());
		}
	}

	public String getRemoteScript() {
		// Builds a payload of values, each appended with appendPascalString, which is later
		// Base64-encoded into the query string of the script URL.
		StringBuilder protections = new StringBuilder();
		StringHelper.appendPascalString(protections, "0");
		StringHelper.appendPascalString(protections, "3");
		StringHelper.appendPascalString(protections, "0");

		// Library version parts
		String version = CaptchaInfo.getVersion();
		// The version must have at least three dot-separated parts, otherwise indexing versions[1]
		// or versions[2] throws ArrayIndexOutOfBoundsException.
		String[] versions = version.split("\\.");
		
		// Each part keeps its first non-digit character and the digit run after it, dropping the
		// non-digits in between; e.g. "beta12" becomes "b12", and a purely numeric part such as
		// "4" stays unchanged.
		version = (versions[0].replaceAll("([^\\d])([^\\d]*?)(\\d+)", "$1$3"));
		String revision = (versions[1].replaceAll("([^\\d])([^\\d]*?)(\\d+)", "$1$3"));
		String build = (versions[2].replaceAll("([^\\d])([^\\d]*?)(\\d+)", "$1$3"));

		StringHelper.appendPascalString(protections, version);
		StringHelper.appendPascalString(protections, revision);
		StringHelper.appendPascalString(protections, build);

		String sessionId = "UNKNOWN"; // used when there is no session
		String sessionSalt = null; // random value kept for this user session
		HttpSession session = null;
		if (request != null) {
			// Under the servlet API, getSession() creates a session if none exists, so whenever a
			// request is attached a session ID is available.
			session = request.getSession();
		}
		if (session != null) {
			sessionId = session.getId();
			sessionSalt = (String)session.getAttribute("LBD_sessionSalt");
		}

		// Generate a new random salt and store it in the session, if there is one
		if (sessionSalt == null) {
			sessionSalt = UUID.randomUUID().toString();
			if (session != null) {
				session.setAttribute("LBD_sessionSalt", sessionSalt);
			}
		}

		// Only a SHA-1 hash of the session ID and the salt is sent
		String sessionIdentity = sessionId + sessionSalt;
		// If SHA-1 is unavailable, md stays null and the hash is left out of the payload instead
		// of failing the call.
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e) {
			System.err.println("Captcha.getRemoteScript:" + e.toString());
		}

		if (md != null) {
			try {
				// The digest bytes are turned into a String with the platform default charset
				// before they are appended.
				StringHelper.appendPascalString(protections, new String(md.digest(sessionIdentity.getBytes("US-ASCII"))));
			} catch (UnsupportedEncodingException e) {
				System.err.println("Captcha.getRemoteScript.hash:" + e.toString());
			}
		}

		String remoteScriptId = "";
		try {
			// US-ASCII is a charset every Java platform must support; remoteScriptId stays empty
			// only if the encoding fails.
			remoteScriptId = DatatypeConverter.printBase64Binary(protections.toString().getBytes("US-ASCII"));
		} catch (UnsupportedEncodingException e) {
			System.err.println("Captcha.getRemoteScript.id:" + e.toString());
		}
		// Makes the Base64 text URL-safe: "+" becomes "-", "/" becomes "_" and the "=" padding is
		// dropped, e.g. "ab+/c==" becomes "ab-_c".
		remoteScriptId = remoteScriptId.replace('+', '-').replace('/', '_').replace("=", "");
		StringBuilder script = new StringBuilder();
		// The snippet loads the script asynchronously, inserts it before the page's first script
		// element and catches any client-side error, so the page keeps running.
		script.append("      try{(function(){var bdrsn = document.createElement('script'); bdrsn.type = 'text/javascript'; bdrsn.async = true; bdrsn.src = document.location.protocol + '//remote.vendor.example/include.js?i=");
		script.append(remoteScriptId);
		script.append("'; var fsn = document.getElementsByTagName('script')[0]; fsn.parentNode.insertBefore(bdrsn, fsn);})();} catch(err){}");
		return HtmlHelper.scriptFragment(script.toString());
	}

	/**
	 * Gives the icon width for getIconsDivWidth: 17 pixels for small icons and 22 for normal ones.
	 */
	private int getIconWidth() {
		if (isUseSmallIcons()) {
			return 17; // small icon width
		} else {
			return 22; // normal icon width
		}
	}

	/// <summary>
	/// Gets the width of the icons div, in pixels. A value set above 0 is used as is,
	/// otherwise it is calculated from the icon width and the icons layout.
	/// </summary>
	public int getIconsDivWidth() {
		// Worked values: a horizontal layout with normal icons gives 2 * 22 + 8 = 52, and a
		// vertical layout with small icons gives 17 + 2 = 19.
		if (iconsDivWidth > 0) {
			return iconsDivWidth;
		} else {
			if (isUseHorizontalIcons()) {
				return 2 * getIconWidth() + 8;
			} else {
				return getIconWidth() + 2;
			}
		}
	}
	public void setIconsDivWidth(int value) {
		iconsDivWidth = value;
	}
	public boolean isUseHorizontalIcons() {
		boolean value = false;

		// Same scheme as isUseSmallIcons but with a 40-pixel threshold: height 35 gives horizontal
		// icons, and height 45 gives vertical ones that are also small under the 50-pixel rule.
		switch (useHorizontalIconsStatus) {
			case TRUE:
				value = true;
				break;
			case FALSE:
				value = false;
				break;
			case UNKNOWN:
				value = captchaBase.getImageSize().getHeight() < 40;
				break;
		}

		return value;
	}
	public void setUseHorizontalIcons(boolean value) {
		if (value)
			useHorizontalIconsStatus = Status.TRUE;
		else
			useHorizontalIconsStatus = Status.FALSE;
	}
	public String getSoundIconUrl() {
		// Delegates to the default URL, which picks the small or normal icon through
		// isUseSmallIcons.
		return getDefaultSoundIconUrl();
	}
	public String getDefaultSoundIconUrl() {
		if (isUseSmallIcons()) {
			return urlGenerator.getSmallSoundIconUrl();
		} else {
			return urlGenerator.getSoundIconUrl();
		}
	}
	public String getReloadIconUrl() {
		return getDefaultReloadIconUrl();
	}
	public String getDefaultReloadIconUrl() {
		if (isUseSmallIcons()) {
			return urlGenerator.getSmallReloadIconUrl();
		} else {
			return urlGenerator.getReloadIconUrl();
		}
	}
	public String getCaptchaImageTooltip() {
		// An explicitly set tooltip wins; an unset or empty one falls back to the localized text.
		if (StringHelper.hasValue(captchaImageTooltip)) {
			return captchaImageTooltip;
		} else {
			return captchaBase.getLocalization().captchaImageTooltip();
		}
	}
	public void setCaptchaImageTooltip(String value) {
		captchaImageTooltip = value;
	}
	public String getReloadIconTooltip() {
		if (StringHelper.hasValue(reloadIconTooltip)) {
			return reloadIconTooltip;
		} else {
			return captchaBase.getLocalization().reloadIconTooltip();
		}
	}
	public void setReloadIconTooltip(String value) {
		reloadIconTooltip = value;
	}
	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}
	public String getSoundIconTooltip() {
		if (StringHelper.hasValue(soundIconTooltip)) {
			return soundIconTooltip;
		} else {
			return captchaBase.getLocalization().soundIconTooltip();
		}
	}
	public void setSoundIconTooltip(String value) {
		soundIconTooltip = value;
	}

	/// <summary>
	/// Gets the total width (image + gap + icons), in pixels.
	/// </summary>
	public int getTotalWidth() {
		// Adds the image width, a 6-pixel gap and the icons div; e.g. a 200-pixel image with a
		// 52-pixel icons div gives 258.
		return getImageSize().getWidth()
				+ 6
				+ getIconsDivWidth();
	}

	// Gets the total height, in pixels
	public int getTotalHeight() {
		return getImageSize().getHeight();
	}
	public void setImageStyle(ImageStyle value) {
		if (value != null) {
			// Same single-value wrapping and null handling as setSoundStyle(SoundStyle).
			setImageStyle(Collections.singletonList(value));
		} else {
			setImageStyle((List)null);
		}
	}
	public void setImageStyle(List value) {
		captchaBase.setImageStyle(value);
	}

	/**
	 * Becomes true only through initialize(); no shown code resets it.
	 */
	public boolean isAreUserScopePropertyChangesPossible() {
		return areUserScopePropertyChangesPossible;
	}

	/**
	 * Validates the user's input code.
	 * @param request Http request object that contains user posted values for the validation of the CAPTCHA
	 * @param userInput Captcha code provided by the user on the page
	 * @return Boolean value of the captcha validation result
	 */
	public boolean validate(HttpServletRequest request, String userInput) {
		// A missing instance-ID field gives null here, and that null is passed to
		// CaptchaBase.validate unchanged; no attempt origin is given, unlike validateAjax.
		String captchaInstanceId = getValidatingInstanceId(request);
		return captchaBase.validate(captchaInstanceId, userInput, null);
	}
	public String getValidatingInstanceId(HttpServletRequest request) {
		return request.getParameter(getValidatingInstanceKey());
	}

	/// <summary>
	/// Validates user input code in case of ajax request
	/// </summary>
	/// <param name="userInput">CAPTCHA code entered by user</param>
	/// <param name="captchaInstanceId">id of the captcha instance from client</param>
	public boolean validateAjax(String userInput, String captchaInstanceId) {
		// Takes the instance ID directly from the caller instead of the form field, and marks the
		// attempt as coming from the client.
		return captchaBase.validate(captchaInstanceId, userInput, ValidationAttemptOrigin.CLIENT);
	}

	/// <summary>
	/// Persists the current Captcha object into the CaptchaPersistence, if there is one
	/// </summary>
	public void persist() {
		// Without a persistence the call does nothing.
		if (persistence != null) {
			persistence.save(this);
		}
	}

	public SoundRegenerationMode getSoundRegenerationMode() {
		return captchaBase.getSoundRegenerationMode();
	}
	public void setSoundRegenerationMode(SoundRegenerationMode value) {
		captchaBase.setSoundRegenerationMode(value);
	}

	/// <summary>
	/// Loads values from the CaptchaBase configuration
	/// </summary>
	private void loadConfiguration() {
		// Only keys present in the configuration override the field defaults; Boolean.parseBoolean
		// yields true just for "true" ignoring case, so any other value reads as false.
		if (captchaBase.getConfiguration().contains(ParameterNames.SOUND_ENABLED)) {
			this.captchaSoundEnabled = Boolean.parseBoolean(captchaBase.getConfiguration().getParamValue(ParameterNames.SOUND_ENABLED));
		}
		if (captchaBase.getConfiguration().contains(ParameterNames.RELOAD_ENABLED)){
			this.reloadEnabled = Boolean.parseBoolean(captchaBase.getConfiguration().getParamValue(ParameterNames.RELOAD_ENABLED));
		}
		if (captchaBase.getConfiguration().contains(ParameterNames.OMIT_STYLESHEET)) {
			// OMIT_* values are inverted, e.g. OMIT_STYLESHEET=true sets includeStyle to false.
			this.includeStyle = !Boolean.parseBoolean(captchaBase.getConfiguration().getParamValue(ParameterNames.OMIT_STYLESHEET));
		}
		if (captchaBase.getConfiguration().contains(ParameterNames.OMIT_CLIENT_SCRIPT)) {
			this.includeClientScript = !Boolean.parseBoolean(captchaBase.getConfiguration().getParamValue(ParameterNames.OMIT_CLIENT_SCRIPT));
		}
		if (captchaBase.getConfiguration().contains(ParameterNames.USER_INPUT_CLIENT_ID)) {
			// Stored as given, so an empty configured value replaces the default ID, because
			// getUserInputClientId falls back only on null.
			this.userInputClientId = captchaBase.getConfiguration().getParamValue(ParameterNames.USER_INPUT_CLIENT_ID);
		}
		if (captchaBase.getConfiguration().contains(ParameterNames.CAPTCHA_REMOTE_SCRIPT)) {
			// Boolean.valueOf parses the value the same way as parseBoolean.
			this.includeRemoteScript = Boolean.valueOf(captchaBase.getConfiguration().getParamValue(ParameterNames.CAPTCHA_REMOTE_SCRIPT));
		}
	}
	// </helper methods>
}
