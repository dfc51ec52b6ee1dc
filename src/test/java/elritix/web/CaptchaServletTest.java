/*
 * Runs the library in an embedded Jetty server, with CaptchaServlet mapped at /elritix-captcha and
 * a page servlet at /page, both under the /app context. The client keeps cookies, so page loads,
 * endpoint requests and form posts share one session and the Captcha saved in it. Markup is read
 * with regular expressions to find the instance id and the image and sound URLs, which are then
 * requested as a browser would. Tests cover markup, served content, how codes are shown and spent,
 * context parameters, settings made in code, and error statuses.
 */
package elritix.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import elritix.CodeGenerationPurpose;
import elritix.ImageFormat;
import elritix.SoundRegenerationMode;
import elritix.infrastructure.persistence.JavaSessionPersistenceProvider;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sound.sampled.AudioSystem;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Each test starts a new server and stops it afterwards, so sessions never carry over from one
 * test to the next.
 */
class CaptchaServletTest {

	/** Does what a JSP page does with the library; "code" shows the current code to the test. */
	public static class PageServlet extends HttpServlet {
		private static final long serialVersionUID = 1L;

		@Override
		protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
			Captcha captcha = Captcha.load(request, "testCaptcha");
			// Writes the current code of the instance so the test can type it, reading it with the
			// OTHER purpose, whereas an image-generation request would draw a new code.
			if (request.getParameter("code") != null) {
				response.getWriter().write(captcha.getCaptchaBase()
						.getCode(captcha.getCurrentInstanceId(), CodeGenerationPurpose.OTHER).getCaptchaCode());
				return;
			}
			if (request.getParameter("clear") != null) {
				// An unrelated attribute is stored first, to show that clearing removes only the
				// saved CAPTCHA data.
				request.getSession().setAttribute("other", "kept");
				new JavaSessionPersistenceProvider(request.getSession()).clear();
				// The reply is the other attribute, a space, and the instance id of a freshly
				// loaded Captcha.
				response.getWriter().write(request.getSession().getAttribute("other") + " " + Captcha.load(request, "testCaptcha").getCurrentInstanceId());
				return;
			}
			if (request.getParameter("configure") != null) {
				// The apostrophe in the client id exercises escaping in the generated script.
				captcha.setUserInputClientId("it's");
				captcha.setImageFormat(ImageFormat.GIF);
				captcha.setCodeLength(7);
				captcha.setReloadIconTooltip("Another one");
				captcha.setSoundRegenerationMode(SoundRegenerationMode.None);
			}
			response.setContentType("text/html");
			captcha.renderCaptchaMarkup(getServletContext(), response.getWriter());
		}

		@Override
		protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
			Captcha captcha = Captcha.load(request, "testCaptcha");
			// The posted form carries the hidden instance id field, and the reply is solved or not
			// solved.
			response.getWriter().write(captcha.validate(request, request.getParameter("input")) ? "solved" : "not solved");
		}
	}

	private Server server;
	/**
	 * The CookieManager keeps the session cookie from the first response, tying every later
	 * request to one session.
	 */
	private final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

	/**
	 * Init parameters are passed as alternating names and values, so their count must be even.
	 */
	private void start(String... initParameters) throws Exception {
		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		// The connector binds to the loopback address, and server.getURI() later supplies the
		// address and port that requests go to.
		connector.setHost("127.0.0.1");
		server.addConnector(connector);
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.setContextPath("/app");
		for (int i = 0; i < initParameters.length; i += 2) {
			context.setInitParameter(initParameters[i], initParameters[i + 1]);
		}
		// The endpoint path matches CaptchaUrls.ENDPOINT_PATH, which the URLs in the markup use.
		context.addServlet(CaptchaServlet.class, "/elritix-captcha");
		context.addServlet(PageServlet.class, "/page");
		server.setHandler(context);
		server.start();
	}

	@AfterEach
	void stop() throws Exception {
		server.stop();
	}

	private HttpResponse<byte[]> get(String pathAndQuery) throws Exception {
		// URLs copied out of markup may carry &amp; for each ampersand, so it is turned back into
		// & before sending.
		URI uri = server.getURI().resolve(pathAndQuery.replace("&amp;", "&"));
		return client.send(HttpRequest.newBuilder(uri).build(), HttpResponse.BodyHandlers.ofByteArray());
	}

	private String page(String query) throws Exception {
		return new String(get("/app/page" + query).body(), StandardCharsets.UTF_8);
	}

	private String post(String markup, String input) throws Exception {
		// The hidden instance id is sent back with the typed input, URL-encoded, as a browser form
		// post would send it.
		String form = "LBD_VCID_testCaptcha=" + hiddenValue(markup, "LBD_VCID_testCaptcha")
				+ "&input=" + URLEncoder.encode(input, StandardCharsets.UTF_8);
		HttpRequest request = HttpRequest.newBuilder(server.getURI().resolve("/app/page"))
				.header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(form)).build();
		return client.send(request, HttpResponse.BodyHandlers.ofString()).body();
	}

	private static String find(String markup, String regex) {
		Matcher m = Pattern.compile(regex).matcher(markup);
		// A missing match fails the test with the pattern as its message; otherwise the first
		// group is returned.
		assertTrue(m.find(), regex);
		return m.group(1);
	}

	private static String hiddenValue(String markup, String name) {
		// The pattern follows the layout of HtmlHelper.hiddenField: the name, then the same string
		// as the id, then the value.
		return find(markup, "name=\"" + name + "\" id=\"" + name + "\" value=\"([^\"]*)\"");
	}

	private static String imageUrl(String markup) {
		return find(markup, "id=\"testCaptcha_CaptchaImage\" src=\"([^\"]+)\"");
	}

	/** Fetches the image as the browser does and returns the code it shows. */
	private String showImage(String markup, String cacheBuster) throws Exception {
		get(imageUrl(markup) + cacheBuster);
		// The code is read after the image fetch, since fetching the image is what draws the shown
		// code; the cache buster makes a repeated URL distinct.
		return page("?code");
	}

	private static BufferedImage image(HttpResponse<byte[]> response) throws IOException {
		return ImageIO.read(new ByteArrayInputStream(response.body()));
	}

	@Test
	void pageRendersMarkupAndImageServesTheSessionCode() throws Exception {
		start();
		String markup = page("");
		assertTrue(markup.contains("<link type=\"text/css\" rel=\"stylesheet\" href=\"/app/elritix-captcha?get=layoutStyleSheet\" />"));
		assertTrue(markup.contains("src=\"/app/elritix-captcha?get=clientScriptInclude\""));
		// The instance id in the hidden field must match the one passed to the init call of the
		// client script, along with the default input id captchaCodeTextBox.
		assertTrue(markup.contains("ElriTix.Init('testCaptcha', '" + hiddenValue(markup, "LBD_VCID_testCaptcha") + "', 'captchaCodeTextBox'"));
		assertTrue(markup.contains("testCaptcha.ReloadImage()"));
		assertTrue(markup.contains("src=\"/app/elritix-captcha?get=ReloadIcon\""));
		assertTrue(markup.contains("href=\"/app/elritix-captcha?get=sound&c=testCaptcha&t="));
		assertTrue(markup.contains(">What is ElriTix Java CAPTCHA Library?</a>"));
		assertEquals("0", hiddenValue(markup, "LBD_BackWorkaround_testCaptcha"));
		assertFalse(markup.contains("include.js"));

		HttpResponse<byte[]> response = get(imageUrl(markup));
		assertEquals(200, response.statusCode());
		assertEquals("image/jpeg", response.headers().firstValue("Content-Type").get());
		assertTrue(response.headers().firstValue("Cache-Control").get().contains("no-cache"));
		// Without configuration the image is a JPEG, served with no-cache headers and 250 by 40 in
		// size.
		BufferedImage image = image(response);
		assertEquals(250, image.getWidth());
		assertEquals(40, image.getHeight());

		// the same instance is kept in the session for the next page
		assertEquals(hiddenValue(markup, "LBD_VCID_testCaptcha"), hiddenValue(page(""), "LBD_VCID_testCaptcha"));

		// clearing the CAPTCHA storage drops the saved CAPTCHA and leaves the rest of the session
		String cleared = page("?clear");
		assertTrue(cleared.startsWith("kept "));
		// substring(5) skips the leading "kept " so the new instance id can be compared with the
		// old one.
		assertNotEquals(hiddenValue(markup, "LBD_VCID_testCaptcha"), cleared.substring(5));
	}

	@Test
	void soundFollowsTheImageAndIsRefusedBeforeIt() throws Exception {
		start();
		String markup = page("");
		String soundUrl = find(markup, "id=\"testCaptcha_SoundLink\" class=\"LBD_SoundLink\" href=\"([^\"]+)\"");
		// Before the image is fetched, the endpoint refuses the sound URL with status 400.
		assertEquals(400, get(soundUrl).statusCode());

		get(imageUrl(markup));
		// Once the image has been served, the same URL returns 8 kHz WAV audio.
		HttpResponse<byte[]> sound = get(soundUrl);
		assertEquals(200, sound.statusCode());
		assertEquals("audio/wav", sound.headers().firstValue("Content-Type").get());
		assertEquals(8000f, AudioSystem.getAudioInputStream(new ByteArrayInputStream(sound.body())).getFormat().getSampleRate());
	}

	@Test
	void reloadDrawsANewCodeForTheSameInstanceThatTheFormPostChecks() throws Exception {
		start();
		String markup = page("");
		String first = showImage(markup, "");
		// The second fetch adds d=1 and draws a new code for the same instance, and the form post
		// solves with that second code.
		String second = showImage(markup, "&d=1");
		assertNotEquals(first, second);
		assertEquals("solved", post(markup, second));
	}

	@Test
	void formPostValidatesTheShownCodeOnce() throws Exception {
		start();
		String markup = page("");
		String code = showImage(markup, "");
		// A lower-case answer solves once, and the same code posted again fails because the first
		// post spent it.
		assertEquals("solved", post(markup, code.toLowerCase()));
		assertEquals("not solved", post(markup, code));

		code = showImage(markup, "");
		// A wrong answer spends the code, so the right one then fails; an empty answer below does
		// the same.
		assertEquals("not solved", post(markup, code + "X"));
		assertEquals("not solved", post(markup, code));

		code = showImage(markup, "");
		assertEquals("not solved", post(markup, ""));
		assertEquals("not solved", post(markup, code));
	}

	@Test
	void clientValidationAnswersJsonAndKeepsARightCode() throws Exception {
		start();
		String markup = page("");
		String instance = hiddenValue(markup, "LBD_VCID_testCaptcha");
		String code = showImage(markup, "");
		// The i parameter is CaptchaServlet.USER_INPUT_PARAMETER, and the input is appended to the
		// URL unencoded.
		String url = "/app/elritix-captcha?get=validationResult&c=testCaptcha&t=" + instance + "&i=";

		HttpResponse<byte[]> response = get(url + code);
		assertEquals("application/json", response.headers().firstValue("Content-Type").get());
		// The body is the boolean written as US-ASCII text.
		assertEquals("true", new String(response.body(), StandardCharsets.US_ASCII));
		// A successful client check leaves the code in place for the form post.
		assertEquals("solved", post(markup, code));

		code = showImage(markup, "");
		// A failed client check spends the code, so the form post with the right code then fails.
		assertEquals("false", new String(get(url + code + "X").body(), StandardCharsets.US_ASCII));
		assertEquals("not solved", post(markup, code));
	}

	@Test
	void iconsStylesheetAndScriptAreServed() throws Exception {
		start();
		// Four icons come in two sizes: the normal ones are 22 pixels wide and the Small variants
		// 17.
		for (String icon : new String[] { "SoundIcon", "DisabledSoundIcon", "ReloadIcon", "DisabledReloadIcon" }) {
			for (String prefix : new String[] { "", "Small" }) {
				HttpResponse<byte[]> response = get("/app/elritix-captcha?get=" + prefix + icon);
				assertEquals("image/png", response.headers().firstValue("Content-Type").get());
				assertEquals(prefix.isEmpty() ? 22 : 17, image(response).getWidth(), prefix + icon);
			}
		}
		HttpResponse<byte[]> css = get("/app/elritix-captcha?get=layoutStyleSheet");
		// startsWith lets the container append a charset to the content type.
		assertTrue(css.headers().firstValue("Content-Type").get().startsWith("text/css"));
		assertTrue(new String(css.body(), StandardCharsets.UTF_8).contains(".LBD_CaptchaIconsDiv"));
		HttpResponse<byte[]> script = get("/app/elritix-captcha?get=clientScriptInclude");
		assertTrue(script.headers().firstValue("Content-Type").get().startsWith("text/javascript"));
		assertTrue(new String(script.body(), StandardCharsets.UTF_8).contains("Init: function"));
	}

	@Test
	void contextParametersReachTheMarkupImageAndCode() throws Exception {
		// These parameters set the image format, turn sound off, shorten the code to 3, set the
		// width to 180, switch the help link mode and rename the input id.
		start("LBD_imageFormat", "png", "LBD_soundEnabled", "false", "LBD_codeLength", "3",
				"LBD_imageWidth", "180", "LBD_helpLinkMode", "image", "LBD_userInputClientId", "answer");
		String markup = page("");
		// With sound off, no sound link is rendered.
		assertFalse(markup.contains("LBD_SoundLink"));
		assertTrue(markup.contains("ElriTix.Init('testCaptcha', '" + hiddenValue(markup, "LBD_VCID_testCaptcha") + "', 'answer'"));
		// The image help-link mode makes the link call the OnHelpLinkClick handler.
		assertTrue(markup.contains("testCaptcha.OnHelpLinkClick()"));
		HttpResponse<byte[]> response = get(imageUrl(markup));
		assertEquals("image/png", response.headers().firstValue("Content-Type").get());
		assertEquals(180, image(response).getWidth());
		// Only the width was set, and the height here is 50.
		assertEquals(50, image(response).getHeight());
		// The length of the current code shows that the code length setting took effect.
		assertEquals(3, page("?code").length());
	}

	@Test
	void settingsMadeInCodeHoldOnLaterEndpointRequests() throws Exception {
		start();
		String markup = page("?configure");
		assertTrue(markup.contains("title=\"Another one\""));
		// The apostrophe in it's reaches the script escaped as \'.
		assertTrue(markup.contains("'" + hiddenValue(markup, "LBD_VCID_testCaptcha") + "', 'it\\'s', true"));
		HttpResponse<byte[]> response = get(imageUrl(markup));
		// The GIF format set in code still holds on the separate endpoint request.
		assertEquals("image/gif", response.headers().firstValue("Content-Type").get());
		assertEquals(7, page("?code").length());
		// The sound URL shares the id and instance of the image URL, and only the command differs.
		String soundUrl = imageUrl(markup).replace("get=image", "get=sound");
		assertEquals(200, get(soundUrl).statusCode());
		// With regeneration set to None, the first sound is served and the second is refused.
		assertEquals(400, get(soundUrl).statusCode());
		// A later plain page load still shows the tooltip, so the settings stay with the saved
		// Captcha.
		assertTrue(page("").contains("title=\"Another one\""));
	}

	@Test
	void badRequestsGetAnErrorStatus() throws Exception {
		start();
		String instance = hiddenValue(page(""), "LBD_VCID_testCaptcha");
		// A request without a get parameter gets status 400.
		assertEquals(400, get("/app/elritix-captcha").statusCode());
		// A command name that differs only in case is refused as well.
		assertEquals(400, get("/app/elritix-captcha?get=Image&c=testCaptcha&t=" + instance).statusCode());
		// A request missing the c id is refused, and so is one missing the t instance id.
		assertEquals(400, get("/app/elritix-captcha?get=image&t=" + instance).statusCode());
		assertEquals(400, get("/app/elritix-captcha?get=image&c=testCaptcha").statusCode());
		// Client validation without an instance id is refused.
		assertEquals(400, get("/app/elritix-captcha?get=validationResult&c=testCaptcha&i=x").statusCode());
		// An instance that never had an image gets no sound.
		assertEquals(400, get("/app/elritix-captcha?get=sound&c=testCaptcha&t=unknown").statusCode());
	}
}
