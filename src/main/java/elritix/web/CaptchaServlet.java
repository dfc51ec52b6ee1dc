package elritix.web;

import elritix.CaptchaHttpCommand;
import elritix.infrastructure.resources.ResourceHelper;
import elritix.infrastructure.text.StringHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The CAPTCHA endpoint: serves the images, sounds, validation results, icons, stylesheet and
 * client script that the CAPTCHA markup points at. A web application maps it in web.xml to
 * CaptchaUrls.ENDPOINT_PATH.
 */
public class CaptchaServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	/**
	 * Request parameter holding the user input for the "validationResult" command.
	 */
	public static final String USER_INPUT_PARAMETER = "i";

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		CaptchaHttpCommand command = CaptchaHttpCommand.getCaptchaCommand(request);

		switch (command) {
			case GET_IMAGE:
			case GET_SOUND:
			case GET_VALIDATION_RESULT:
				serveCaptcha(command, request, response);
				break;
			case GET_LAYOUT_STYLE_SHEET:
				serveResource(response, ResourceHelper.styles + "layout.css", "text/css");
				break;
			case GET_CLIENT_SCRIPT_INCLUDE:
				serveResource(response, ResourceHelper.clientside + "captcha.js", "text/javascript");
				break;
			case UNKNOWN:
				response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Unknown CAPTCHA command");
				break;
			default:
				// the icons: the "get" value names the icon file, as in SoundIcon.png
				serveResource(response, ResourceHelper.icons + request.getParameter("get") + ".png", "image/png");
				break;
		}
	}

	private static void serveCaptcha(CaptchaHttpCommand command, HttpServletRequest request,
			HttpServletResponse response) throws IOException {
		Captcha captcha = Captcha.load(request);
		String instanceId = request.getParameter("t");
		if (captcha == null || !StringHelper.hasValue(instanceId)) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Missing CAPTCHA id or instance id");
			return;
		}

		ByteArrayOutputStream output;
		String contentType;
		if (command == CaptchaHttpCommand.GET_IMAGE) {
			output = captcha.getCaptchaBase().getImage(instanceId);
			contentType = "image/" + captcha.getImageFormat().name().toLowerCase();
		} else if (command == CaptchaHttpCommand.GET_SOUND) {
			output = captcha.getCaptchaBase().getSound(instanceId);
			contentType = "audio/wav";
		} else {
			boolean result = captcha.validateAjax(request.getParameter(USER_INPUT_PARAMETER), instanceId);
			output = new ByteArrayOutputStream();
			output.write(String.valueOf(result).getBytes("US-ASCII"));
			contentType = "application/json";
		}
		Captcha.saveCaptchaCodes(request, captcha);

		// a refused sound: no image was shown for the instance, or the regeneration limit is reached
		if (output == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST, "CAPTCHA sound refused");
			return;
		}
		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
		response.setHeader("Pragma", "no-cache");
		response.setDateHeader("Expires", 0);
		response.setContentType(contentType);
		response.setContentLength(output.size());
		output.writeTo(response.getOutputStream());
	}

	private static void serveResource(HttpServletResponse response, String resourcePath, String contentType)
			throws IOException {
		byte[] resource = ResourceHelper.getResource(resourcePath);
		response.setContentType(contentType);
		response.setContentLength(resource.length);
		response.getOutputStream().write(resource);
	}
}
