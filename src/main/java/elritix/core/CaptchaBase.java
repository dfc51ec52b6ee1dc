package elritix.core;

import elritix.CodeGenerationPurpose;
import elritix.CodeStyle;
import elritix.HelpLinkMode;
import elritix.ImageFormat;
import elritix.ImageStyle;
import elritix.SoundFormat;
import elritix.SoundRegenerationMode;
import elritix.SoundStyle;
import elritix.ValidationAttemptOrigin;
import elritix.core.captchacode.BannedCharacterSequences;
import elritix.core.captchacode.CharacterSet;
import elritix.core.captchacode.CharacterSetFactory;
import elritix.core.captchacode.Code;
import elritix.core.captchacode.CodeCollection;
import elritix.core.captchaimage.ImageGeneratorFacade;
import elritix.core.captchasound.SoundGeneratorFacade;
import elritix.infrastructure.drawing.ImageSize;
import elritix.infrastructure.drawing.color.Color;
import elritix.support.CaptchaDefaults;
import elritix.support.CaptchaRandomization;
import elritix.support.configuration.ICaptchaConfiguration;
import elritix.support.configuration.ParameterNames;
import elritix.support.i18n.LocaleParser;
import elritix.support.i18n.Localization;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * aggregates CAPTCHA data - CAPTCHA name or
 * identification, CAPTCHA code length, CAPTCHA code style, locale used
 * for CAPTCHA initialization, CAPTCHA image parameters, CAPTCHA sound file
 * format, CAPTCHA help link parameters and CAPTCHA code collection used by the
 * captcha.
 * 
 * <p><b>Produces CAPTCHA code and image/sound to serve validation requests.</b></p>
 */
public class CaptchaBase implements Serializable {

	private static final long serialVersionUID = 1L;
	public static final int HELP_LINK_HEIGHT = 10;
	
	private ICaptchaConfiguration configuration;
	
	private String captchaId;
	private String instanceId;
	
	private Localization localization;
	private Integer codeLength;
	private CodeStyle codeStyle = CaptchaDefaults.CODE_STYLE;
	private String customCharacterSetName = CaptchaDefaults.CUSTOM_CHARACTER_SET_NAME;
	
	private List imageStyle = new ArrayList();
	private ImageFormat imageFormat = CaptchaDefaults.IMAGE_FORMAT;
	private ImageSize imageSize = new ImageSize(CaptchaDefaults.IMAGE_SIZE);
	private Color customLightColor = CaptchaDefaults.CUSTOM_LIGHT_COLOR;
	private Color customDarkColor = CaptchaDefaults.CUSTOM_DARK_COLOR;
	private CodeCollection codeCollection;
	
	private List soundStyle = new ArrayList();
	private SoundFormat soundFormat = CaptchaDefaults.SOUND_FORMAT;
	
	/**
	 * HelpLink is always enabled 
	 */
	private boolean helpLinkEnabled = true;
	
	private HelpLinkMode helpLinkMode = CaptchaDefaults.HELP_LINK_MODE;
	
	private SoundRegenerationMode soundRegenerationMode;
	
	private boolean codeLengthModified;
	private boolean codeStyleModified;
	
	private boolean imageSizeModified;
	private boolean imageFormatModified;
	private boolean imageStyleModified;
	
	private boolean helpLinkModeModified;
	
	private boolean soundFormatModified;
	private boolean soundStyleModified;
	
	/**
	 * Static, so the default banned sequences and any configured additions are shared by every
	 * instance.
	 */
	private static final String[] defaultBannedSequences = new String[] { "vv" };
	private static final List bannedSequenceList = new LinkedList(Arrays.asList(defaultBannedSequences));
	/**
	 * Built once from bannedSequenceList, the first time any instance is constructed.
	 */
	private static BannedCharacterSequences bannedCharacterSequences;
	
	private static final Object lock = new Object();
	

	/**
	 * 
	 * @param captchaId CAPTCHA identification name
	 * @param configuration captcha configuration reference
	 */
	public CaptchaBase(String captchaId, ICaptchaConfiguration configuration) {
		this.captchaId = captchaId;					
		// A random UUID with its hyphens removed, leaving 32 hex characters.
		this.instanceId = UUID.randomUUID().toString().replaceAll("-", "");
		
		this.codeCollection = new CodeCollection();

		// Every instance starts with en_US until setLocale changes it.
		this.localization = LocaleParser.parse(CaptchaDefaults.LOCALE);
		
		
		// Without a configuration, all CaptchaDefaults values stay, including the help link mode.
		// With one, the help link mode starts as TEXT unless "helpLinkMode" overrides it.
		if (configuration != null) {
			this.helpLinkMode = HelpLinkMode.TEXT;
			
			this.configuration = configuration;
			
			// Missing or unparsable configuration values leave the field defaults in place
			// throughout this block.
			loadCodeLength();
			
			CodeStyle cs;		
			if (this.configuration.contains(ParameterNames.CODE_STYLE))
				if ( (cs = CodeStyle.parseString(this.configuration.getParamValue(ParameterNames.CODE_STYLE))) != null)
					this.codeStyle = cs;
			
			loadImageSize();
			
			ImageFormat imf;
			if (this.configuration.contains(ParameterNames.IMAGE_FORMAT))
				if ( (imf = ImageFormat.parseString(this.configuration.getParamValue(ParameterNames.IMAGE_FORMAT))) != null)
					this.imageFormat = imf;
			
			List imgs;
			// A new style list replaces the default only if at least one name parsed.
			if (this.configuration.contains(ParameterNames.IMAGE_STYLES))
				if (!(imgs = ImageStyle.parseCommaDelimitedString(this.configuration.getParamValue(ParameterNames.IMAGE_STYLES))).isEmpty())
					this.imageStyle = imgs;

			SoundFormat sf;
			if (this.configuration.contains(ParameterNames.SOUND_FORMAT))
				if ( (sf = SoundFormat.parseString(this.configuration.getParamValue(ParameterNames.SOUND_FORMAT))) != null)
					this.soundFormat = sf;

			List sid;
			// parseCommaDelimitedString never returns null, so a list of only unknown names still
			// replaces the sound styles with an empty list.
			if (this.configuration.contains(ParameterNames.SOUND_STYLES))
				if ( (sid = SoundStyle.parseCommaDelimitedString(this.configuration.getParamValue(ParameterNames.SOUND_STYLES))) != null)
					this.soundStyle = sid;
			
			this.helpLinkEnabled = true;

			HelpLinkMode hlm;
			if (this.configuration.contains(ParameterNames.HELP_LINK_MODE))
				if ( (hlm = HelpLinkMode.parseString(this.configuration.getParamValue(ParameterNames.HELP_LINK_MODE))) != null)
					this.helpLinkMode = hlm;
			
			// Must run before the check below, so configured sequences are in the shared list
			// before BannedCharacterSequences is built from it.
			loadBannedSequences();
		}
		
		// Only the first construction builds the matcher. After that, loadBannedSequences returns
		// early, so sequences configured on later instances never reach it.
		synchronized (lock) {
			if (bannedCharacterSequences == null) {
				bannedCharacterSequences = new BannedCharacterSequences(bannedSequenceList);
			}
		}
	}
	
	public ICaptchaConfiguration getConfiguration() {
		return this.configuration;
	}
	
	/**
	 * 
	 * @return list of captcha sound styles
	 */
	public List getSoundStyle() {
		// A null list falls back to a single random style, chosen with no candidate list.
		if (this.soundStyle != null)
			return this.soundStyle;
		else
			return Collections.singletonList(CaptchaRandomization.getRandomSoundStyle(null));
	}
	/**
	 * 
	 * @param soundStyle list of captcha possible sound styles
	 */
	public void setSoundStyle(List soundStyle) {
		this.soundStyle = soundStyle;
		soundStyleModified = true;
	}
	
	public boolean isSoundStyleModified() {
		return soundStyleModified;
	}
	
	/**
	 * 
	 * @return captcha sound format
	 */
	public SoundFormat getSoundFormat() {
		return this.soundFormat;
	}
	/**
	 * 
	 * @param soundFormat captcha sound format
	 */
	public void setSoundFormat(SoundFormat soundFormat) {
		this.soundFormat = soundFormat;
		soundFormatModified = true;
	}
	
	public boolean isSoundFormatModified() {
		return soundFormatModified;
	}
	
	
	/**
	 * 
	 * @return captcha identification name
	 */
	public String getCaptchaId() {
		return this.captchaId;
	}
	/**
	 * 
	 * @param captchaId captcha identification name 
	 */
	public void setCapcthaId(String captchaId) {
		this.captchaId = captchaId;
	}
	
	/**
	 * 
	 * @return captcha instance identification id
	 */
	public String getInstanceId() {
		return this.instanceId;
	}
	/**
	 * 
	 * @param instanceId captcha instance unique id 
	 */
	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}
	
	/**
	 * 
	 * @return captcha localization identification
	 */
	public String getLocale() {
		return this.localization.toString();
	}
	/**
	 * 
	 * @param locale locale to initialize captcha instance
	 */
	public void setLocale(String locale) { 
		this.localization = LocaleParser.parse(locale);
	}
	
	/**
	 * 
	 * @return captcha localization reference
	 */
	public Localization getLocalization() {
		return this.localization;
	}
	
	/**
	 * gets captcha code length
	 * 
	 * @return captcha code length
	 */
	public Integer getCodeLengthNullable() { 
		return this.codeLength;
	}
	
	/**
	 * gets captcha code length
	 * 
	 * @return captcha code length
	 */
	public int getCodeLength() { 
		// Null and 0 both mean "use the character set default length".
		if (this.codeLength == null || this.codeLength == 0)
			return CharacterSet.getDefaultCodeLength();
		else
			return this.codeLength;
	}
	/**
	 * 
	 * @param codeLength captcha code length
	 */
	public void setCodeLength(int codeLength) { 
		// Accepts 0 to 15, where 0 means the default length. Other values are ignored, and the
		// modified flag stays as it was.
		if ( 
			(codeLength > 0 && codeLength <= CaptchaDefaults.MAX_CODE_LENGTH) ||
			codeLength == 0)
		{
			this.codeLength = codeLength;
			codeLengthModified = true;
		}
	}
	
	public boolean isCodeLengthModified() {
		return codeLengthModified;
	}
	
	/**
	 * gets captcha code style
	 * 
	 * @return captcha image code style
	 */
	public CodeStyle getCodeStyle() { 
		return this.codeStyle;
	}
	/**
	 * 
	 * @param codeStyle captcha code style
	 */
	public void setCodeStyle(CodeStyle codeStyle) { 
		this.codeStyle = codeStyle; 
		codeStyleModified = true;
	}
	
	public boolean isCodeStyleModified() {
		return codeStyleModified;
	}
	
	
	/**
	 * 
	 * @return captcha custom character set name
	 */
	public String getCustomCharacterSetName() {
		return this.customCharacterSetName;
	}
	/**
	 * 
	 * @param customCharacterSetName the name of alternative custom character 
	 * set used in the captcha code  
	 */
	public void setCustomCharacterSetName(String customCharacterSetName) {
		this.customCharacterSetName = customCharacterSetName;
	}	
	
	/**
	 * gets List of CAPTCHA image styles
	 * 
	 * @return list of captcha possible image styles
	 */
	public List getImageStyle() { 
		return this.imageStyle; 
	}
	/**
	 * sets List of CAPTCHA image styles
	 * 
	 * @param imageStyle list of captcha possible image styles 
	 */		
	public void setImageStyle(List imageStyle) {
		this.imageStyle = imageStyle;
		imageStyleModified = true;
	}
	
	public boolean isImageStyleModified() {
		return imageStyleModified;
	}
	
	
	/**
	 * gets captcha image format
	 * 
	 * @return captcha possible image format
	 */
	public ImageFormat getImageFormat() { 
		return this.imageFormat;
	}
	/**
	 * sets captcha image format
	 * 
	 * @param imageFormat captcha possible image format 
	 */
	public void setImageFormat(ImageFormat imageFormat) {
		this.imageFormat = imageFormat;
		imageFormatModified = true;
	}
	
	public boolean isImageFormatModified() {
		return imageFormatModified;
	}
	
	
	/**
	 * gets image size in pixels
	 * 
	 * @return image size in pixels
	 */
	public ImageSize getImageSize() { 
		return this.imageSize; 
	}
	/**
	 * sets image size in pixels
	 * 
	 * @param size image size in pixels
	 */
	public void setImageSize(ImageSize size) {
		
		// Width and height are checked separately, so a valid width is applied even when the
		// height is out of range. Values are copied into the existing ImageSize; the argument is
		// not kept.
		if (isValidWidth(size.getWidth())) {
			this.imageSize.setWidth(size.getWidth());
			imageSizeModified = true;
		}
		if (isValidHeight(size.getHeight())) {
			this.imageSize.setHeight(size.getHeight());
			imageSizeModified = true;
		}
	}
	
	public boolean isImageSizeModified() {
		return imageSizeModified;
	}
	
	
	/**
	 * gets captcha code collection
	 * 
	 * @return CodeCollection code collection used by the captcha
	 */
	public CodeCollection getCodeCollection() { 
		return this.codeCollection; 
	}
	/**
	 * sets captcha code collection
	 * 
	 * @param codeCollection code collection used by the captcha 
	 */
	public void setCodeCollection(CodeCollection codeCollection) { 
		this.codeCollection = codeCollection; 
	}
	
	/**
	 * 
	 * @return color used as a CAPTCHA image light color
	 */
	public Color getCustomLightColor() {
		return customLightColor;
	}
	/**
	 * sets color to be used as a CAPTCHA image light color 
	 * 
	 * @param customLightColor color used as a CAPTCHA image light color
	 */
	public void setCustomLightColor(Color customLightColor) {
		this.customLightColor = customLightColor;
	}
	
	/**
	 * 
	 * @return color used as a CAPTCHA image dark color
	 */
	public Color getCustomDarkColor() {
		return customDarkColor;
	}
	/**
	 * sets color to be used as a CAPTCHA image dark color 
	 * 
	 * @param customDarkColor color used as a CAPTCHA image dark color
	 */
	public void setCustomDarkColor(Color customDarkColor) {
		this.customDarkColor = customDarkColor;
	}
	
	
	
	/**
	 * is HelpLink enabled on captcha
	 * 
	 * @return true if HelpLink is enabled
	 */
	public boolean isHelpLinkEnabled() {
		return this.helpLinkEnabled;
	}
	/**
	 * HelpLink is always enabled; the argument is ignored
	 * 
	 * @param helpLinkEnabled enable HelpLink on every captcha
	 */
	public void setHelpLinkEnabled(boolean helpLinkEnabled) {
		// The argument is ignored; the help link stays enabled.
		this.helpLinkEnabled = true;
	}
	
	/**
	 * 
	 * @return CaptchaHelpLinkMode enum member value for the captcha
	 */
	public HelpLinkMode getHelpLinkMode() {
		return this.helpLinkMode;
	}
	/**
	 * 
	 * @param helpLinkMode sets help link mode used
	 * on captcha
	 */
	public void setHelpLinkMode(HelpLinkMode helpLinkMode) {
		this.helpLinkMode = helpLinkMode;
		helpLinkModeModified = true;
	}
	
	public boolean isHelpLinkModeModified() {
		return helpLinkModeModified;
	}

	public void setHelpLinkModeModified(boolean helpLinkModeModified) {
		this.helpLinkModeModified = helpLinkModeModified;
	}
	
	
	/**
	 * 
	 * @return banned character sequences for this captcha
	 */
	public static BannedCharacterSequences getBannedCharacterSequences() {
		return bannedCharacterSequences;
	}

	public SoundRegenerationMode getSoundRegenerationMode() {
		return soundRegenerationMode;
	}
	public void setSoundRegenerationMode(SoundRegenerationMode soundRegenerationMode) {
		this.soundRegenerationMode = soundRegenerationMode;
	}
	
	/**
	 * gets or creates and returns captcha code for image and/or sound 
	 * generation
	 * 
	 * @param guid the request identifier, used to map between get image
	 *        and get sound requests and to link them to captcha code
	 * @param codeGenerationPurpose requesting reason - is it for image or
	 *        sound generation, or some other purpose
	 *        
	 * @return captcha code for image and/or sound generation
	 */
	public Code getCode(String guid, CodeGenerationPurpose codeGenerationPurpose) {
		// The character set is re-resolved on every call, so locale or custom set changes apply to
		// the next code produced.
		this.codeCollection.setCharacterSet(CharacterSetFactory.get(localization, customCharacterSetName));
		Code code = this.codeCollection.getCode(guid, codeGenerationPurpose,
				codeStyle, getCodeLength());
		return code;
	}
	
	
	/**
	 * generates CAPTCHA image 
	 * 
	 * @param guid the request identifier, used to map between get image
	 *        and get sound requests and to link them to captcha code
	 *        
	 * @return captcha image as a sequence of bytes
	 */
	public ByteArrayOutputStream getImage(String guid) { 
		Code code = getCode(guid, CodeGenerationPurpose.IMAGE_GENERATION);
		ImageSize size = this.imageSize;
		
		// In TEXT mode the image is drawn HELP_LINK_HEIGHT pixels shorter to leave room for the
		// link text; a 50 px high setting gives a 40 px image.
		if (this.helpLinkMode.equals(HelpLinkMode.TEXT))
			size = new ImageSize(size.getWidth(), size.getHeight() - CaptchaBase.HELP_LINK_HEIGHT);
		
		return ImageGeneratorFacade.generateImage(
				code.getCaptchaCode(), 
				CaptchaRandomization.getRandomImageStyle(this.imageStyle), // random image style each request
				this.localization,
				size, this.imageFormat,
				this.customLightColor,
				this.customDarkColor);
	}

	
	/**
	 * generates CAPTCHA audio
	 * 
	 * @param guid the request identifier, used to map between get image
	 *        and get sound requests and to link them to captcha code
	 *        
	 * @return captcha audio as a sequence of bytes
	 */
	public ByteArrayOutputStream getSound(String guid) {
		Code code;
		// Sound is refused (null) when there is no code, or when the code was not already served
		// as an image.
		if ( (code = getCode(guid, CodeGenerationPurpose.SOUND_GENERATION)) == null )
			return null;
		
		// captcha sound generation allowed only for codes used in image generation
		if (!code.isUsedForImageGeneration())
			return null;
		
		// checking sound regeneration limits
		if (this.soundRegenerationMode == SoundRegenerationMode.None) {
			// None refuses once the attempt count exceeds 1, and Limited once it exceeds 5.
			// Unlimited or a null mode has no cap.
			if (code.getSoundGenerationAttemptCount() > 1)
				return null;
		} else if (this.soundRegenerationMode == SoundRegenerationMode.Limited) {
			if (code.getSoundGenerationAttemptCount() > 5)
				return null;
		}
		
		return SoundGeneratorFacade.generateSound(
				code.getCaptchaCode(),
				CaptchaRandomization.getRandomSoundStyle(this.getSoundStyle()),
				this.localization,
				this.soundFormat);
	}
	
	/**
	 * performs code validation for given request identifier and user input 
	 * attempt
	 * 
	 * @param guid the request identifier, used to identify captcha code for
	 *        given user input attempt
	 * @param attempt user input attempt - potential captcha code
	 * 
	 * @return true if user input attempt matches the CAPTCHA code for given
	 *         GUID, false otherwise
	 */
	public boolean validate(String guid, String attempt, ValidationAttemptOrigin origin) {
		return this.codeCollection.validate(attempt, guid, origin);
	}

	/**
	 * parse code length
	 */
	private void loadCodeLength() {

		if (this.configuration.contains(ParameterNames.CODE_LENGTH)) {
			try {
			    // Unparsable text is swallowed and the length stays null, meaning the default. A
			    // parsed number is stored as-is.
			    this.codeLength = Integer.valueOf(this.configuration.getParamValue(ParameterNames.CODE_LENGTH));
			} catch (Exception e) {}
		}
	}
	
	/**
	 * parse image width and height
	 */
	private void loadImageSize() {

		if (this.configuration.contains(ParameterNames.IMAGE_WIDTH)) {
			String val = this.configuration.getParamValue(ParameterNames.IMAGE_WIDTH);
			// An unparsable value stays 0 and is applied only if it falls within the size bounds.
			int wid = 0;
			try {
				wid = Integer.valueOf(val);
			} catch (Exception e) {}
			if (isValidWidth(wid)) {
				this.imageSize.setWidth(wid);
			}
		}

		// parse image height
		if (this.configuration.contains(ParameterNames.IMAGE_HEIGHT)) {
			String val = this.configuration.getParamValue(ParameterNames.IMAGE_HEIGHT);
			int hei = 0;
			try {
				hei = Integer.valueOf(val);
			} catch (Exception e) {}
			if (isValidHeight(hei)) {
				this.imageSize.setHeight(hei);
			}
		}
	}
	
	private void loadBannedSequences() {
		
		// Once the shared matcher exists, configured sequences are no longer read.
		if (bannedCharacterSequences != null)
			return;
		
        synchronized (lock) {
        	String param = ParameterNames.BANNED_SEQUENCES;
			if (this.configuration.contains(param)) {
				String val = this.configuration.getParamValue(param);
				
				// Whitespace is removed everywhere, not just trimmed, so " ab, c d " gives "ab"
				// and "cd". split drops trailing empty entries but keeps empty ones in the middle.
				String withoutSpaces = val.replaceAll("\\s","");
				bannedSequenceList.addAll(Arrays.asList(withoutSpaces.split(",")));
			}           
        }
	}

	private static boolean isValidWidth(int w) {
		// Both bounds are inclusive and come from CaptchaDefaults.
		if (CaptchaDefaults.MIN_IMAGE_SIZE.getWidth() <= w && w <= CaptchaDefaults.MAX_IMAGE_SIZE.getWidth())
			return true;
		
		return false;
	}

	private static boolean isValidHeight(int h) {
		if (CaptchaDefaults.MIN_IMAGE_SIZE.getHeight() <= h && h <= CaptchaDefaults.MAX_IMAGE_SIZE.getHeight())
			return true;
		
		return false;
	}
}
