package elritix.core.captchaimage;

import elritix.infrastructure.drawing.AwtGraphics;
import elritix.infrastructure.drawing.IGraphics;
import elritix.infrastructure.drawing.ImageSize;
import elritix.infrastructure.drawing._2d.atomic.Point;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;
import elritix.infrastructure.drawing._2d.text.LtrText;
import elritix.infrastructure.drawing._2d.text.Text;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.color.ColorCollection;
import elritix.infrastructure.drawing.font.FontCollection;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.drawing.transform.Transform;
import elritix.infrastructure.i18n.BaseCharset;
import elritix.infrastructure.math.RandomGenerator;
import elritix.infrastructure.math.RandomRange;
import elritix.support.CaptchaDefaults;
import elritix.support.i18n.Localization;

/**
 * Template for one CAPTCHA style. generateImage runs initColors, overrideColors, initText,
 * customInit and draw in that order, and subclasses override individual steps. Per-image state
 * lives in fields, so one instance must not generate two images at the same time.
 */
public abstract class ImageGenerator implements IImageGenerator
{
	protected ColorCollection colors = new ColorCollection();
	protected IGraphics graphics;
	protected String text;
	protected Localization localization;
	protected FontCollection fonts;
	protected Transform transform = new Transform();
	protected Color customLightColor;
	protected Color customDarkColor;

	/**
	 * Generator text color
	 */
	public Color textColor() {
		return colors.getColor("textColor");
	}
	public void textColor(Color color) {
		colors.setColor("textColor", color);
	}

	/**
	 * Generator outline color
	 */
	public Color outlineColor() {
		return colors.getColor("outlineColor");
	}
	public void outlineColor(Color color) {
		colors.setColor("outlineColor", color);
	}

	/**
	 * Generator background color
	 */
	public Color backColor() {
		return colors.getColor("backColor");
	}
	public void backColor(Color color) {
		colors.setColor("backColor", color);
	}

	public String text() {
		return this.text;
	}

	private Text textRenderer;
	public Text textRenderer() {
		return textRenderer;
	}
	public void textRenderer(Text textRenderer) {
		this.textRenderer = textRenderer;
	}

	@Override
	public IGraphics generateImage(String text, Localization localization, ImageSize size, Color lightColor, Color darkColor)
	{
		this.text = text;
		this.localization = localization;
		this.customLightColor = lightColor;
		this.customDarkColor = darkColor;
		this.graphics = new AwtGraphics(size);

		// If image too small return empty image
		if (this.graphics.width() < CaptchaDefaults.MIN_IMAGE_SIZE.getWidth()
				|| this.graphics.height() < CaptchaDefaults.MIN_IMAGE_SIZE.getHeight()) {
			return this.graphics;
		}

		// Image Generation
		initColors();
		// overrideColors must follow initColors so custom colors replace the defaults, and must
		// precede initText because initTextRenderer reads textColor and outlineColor when it
		// builds the renderer.
		overrideColors();
		initText();
		customInit();
		draw();

		return this.graphics;
	}

	/**
	 * Initializes the color settings of image generator.
	 */
	protected void initColors() {
		textColor(Color.rgb(0, 0, 0));
		backColor(Color.rgb(255, 255, 255));
		outlineColor(null);
	}

	protected void overrideColors() {
		if (customLightColor!=null) {
			backColor(customLightColor);
		}
		// With the defaults textColor is black, so a custom dark color replaces the text color.
		// The outline receives it only when a subclass has set textColor to null.
		if (customDarkColor!=null) {
			if (textColor()!=null)
				textColor(customDarkColor);
			else
				outlineColor(customDarkColor);
		}
	}

	/**
	 * Initializes fonts, text transformations and the text renderer.
	 */
	protected void initText() {
		initFonts();
		initGlyphTransform();
		initTextRenderer();
	}

	/**
	 * Initializes fonts from the localization.
	 */
	protected void initFonts() {
		// The fonts are cloned so changes made while drawing one image do not alter the
		// localization's font collection.
		this.fonts = localization.fonts().clone();
	}

	/**
	 * Initializes text glyph transform.
	 */
	protected void initGlyphTransform() {
		// Each glyph is shifted by up to 7 each way, scaled between 95 and 105 percent and rotated
		// within ±10. The range 5 to 5 fixes the warp at 5 percent.
		transform.translation().xOffsetRange(new RandomRange(-7, 7));
		transform.translation().yOffsetRange(new RandomRange(-7, 7));
		transform.scaling().xScalingPercentageRange(new RandomRange(95, 105));
		transform.scaling().yScalingPercentageRange(new RandomRange(95, 105));
		transform.rotation().angleRange(new RandomRange(-10, 10));
		transform.warp().warpPercentageRange(new RandomRange(5, 5));
	}

	/**
	 * Initializes the text renderer - prepares text for rendering
	 */
	protected void initTextRenderer() {
		this.textRenderer = new LtrText();
		textRenderer.prototype().fillColor(textColor());
		textRenderer.prototype().outline(LineStyle.single(LineLayer.solid(1, outlineColor())));

		textRenderer.textToRender(this.text);
		textRenderer.fonts(this.fonts);
		textRenderer.transform(this.transform);
		// The bounds come from graphics, so graphics must already be created, which generateImage
		// does before initText.
		textRenderer.bounds(Text.defaultTextBounds(graphics));
	}

	/**
	 * Special initializations which are necessary only for generating the current CAPTCHA image style
	 */
	protected void customInit() {}

	/**
	 * Draws background (including trademark), text, and then the final effects
	 */
	protected void draw()
	{
		// Add background
		drawBackground();

		// The trademark is drawn after the background fill and before the text, so the CAPTCHA
		// text lies on top of it.
		addTrademark();

		// Draw text
		drawText();

		// Draw final effects applied to all previous layers
		drawEffects();
	}

	/** 
	 * If the random number is at most 50, then add ELRITIX as the trademark to image
	 */
	protected void addTrademark() {
		// The trademark is drawn only when num is at most 50, so only part of the images carry it.
		int num = RandomGenerator.next(100);
		if (num > 50) {
		} else { // Add trademark
			
			// Decide the correct positioning for the trademark
			Rectangle boundsRect = new Rectangle(graphics.bounds(), 0.75);
			int boundsWidth = boundsRect.width();
			// The band height is a tenth of the band width. For example, a width of 150 gives 15.
			int boundsHeight = boundsRect.width() / 10;
			// This is the distance from the top or bottom edge, between a twentieth and a seventh
			// of the image height. For example, a height of 50 gives a distance between 2 and 7.
			int belowPixels = RandomGenerator.next(graphics.height() / 20, graphics.height() / 7);
			Rectangle textBottomRect = new Rectangle(boundsRect.topLeft(), boundsWidth, boundsHeight);
			Point position = textBottomRect.topLeft();
			int i = RandomGenerator.next(0,2);
			if (i==0) {
				position.y(belowPixels);
			} else {
				// For bottom placement the band height is subtracted as well, so the whole band
				// stays inside the image above the chosen distance.
				position.y(graphics.height() - boundsHeight - belowPixels);
			}
			// The band is cut to seven eighths of the width, leaving the last eighth for the ™
			// symbol drawn at drawRect.topRight().
			Rectangle drawRect = new Rectangle(position, boundsWidth * 7 / 8, boundsHeight);
			// Decide the correct colors
			Color backColor = backColor();
			// These fallback chains keep the outline color different from the fill. The trademark
			// is filled with the background color, so it stays visible only through its outline.
			if (backColor == null) backColor = customLightColor;
			if (backColor == null) backColor = Color.rgb(255, 255, 255);
			Color outlineColor = outlineColor();
			if (outlineColor == null || outlineColor.equals(backColor)) outlineColor = textColor();
			if (outlineColor == null || outlineColor.equals(backColor)) outlineColor = customDarkColor;
			if (outlineColor == null || outlineColor.equals(backColor)) outlineColor = Color.rgb(50, 50, 50);

			// Configure trademark renderer
			Text trademarkRenderer = new LtrText();
			trademarkRenderer.bounds(drawRect);
			trademarkRenderer.prototype().fillColor(backColor);
			trademarkRenderer.prototype().outline(LineStyle.single(LineLayer.solid(1, outlineColor)));
			trademarkRenderer.textToRender("ELRITIX");
			trademarkRenderer.fonts(new FontCollection(BaseCharset.SYMBOL));
			trademarkRenderer.transform(Transform.none());
			trademarkRenderer.transform().translation().xOffsetRange(new RandomRange(-10, 10));
			trademarkRenderer.transform().translation().yOffsetRange(new RandomRange(-10, 10));
			// Fixed percentages are picked once here, so ELRITIX and ™ get the same scaling. The
			// 65 to 75 percent x scaling narrows the word.
			trademarkRenderer.transform().scaling().yScalingPercentage(RandomGenerator.next(95, 105));
			trademarkRenderer.transform().scaling().xScalingPercentage(RandomGenerator.next(65, 75));
			trademarkRenderer.transform().rotation().angleRange(new RandomRange(-10, 10));
			// Draw the trademark text
			trademarkRenderer.draw(graphics);

			// The Trademark '™' Symbol
			trademarkRenderer.textToRender("™");
			trademarkRenderer.bounds(new Rectangle(drawRect.topRight(), boundsWidth / 8, boundsHeight / 2));
			trademarkRenderer.draw(graphics);
		}
	}

	/**
	 * Fills the background with the background color.
	 */
	protected void drawBackground()
	{
		// This fills the whole image, so it must run before anything else is drawn or it would
		// cover it.
		this.graphics.fill(backColor());

	}

	/**
	 * Draws the transformed captcha text.
	 */
	protected void drawText() {
		textRenderer.draw(graphics);
	}

	/**
	 * Draws final effects over all previous layers; none by default.
	 */
	protected void drawEffects() {}
}
