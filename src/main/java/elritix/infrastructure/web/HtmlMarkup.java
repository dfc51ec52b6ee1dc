/*
 * Builds the HTML block for one captcha. The block is an outer div holding the image area, an icon
 * bar with optional reload and sound links, optional stylesheet and script fragments, and hidden
 * instance fields. Every setting is read from the Captcha object, and each relative URL is
 * appended directly after the backend URL with no separator. Line breaks between elements sit
 * inside HTML comments, so the source stays readable without adding whitespace between inline
 * elements.
 */
package elritix.infrastructure.web;

import elritix.web.Captcha;

/***************************************************************************
 * Prepares standard markup for a Captcha instance *
 ***************************************************************************/
public final class HtmlMarkup {
	public static String getMarkup(String captchaBackendUrl, Captcha cap) {
		var markup = new StringBuilder();

		// Inject Captcha stylesheet reference:
		if (cap.isIncludeStyle())
			markup.append(HtmlHelper.stylesheetInclude(captchaBackendUrl + Captcha.getUrls().getLayoutStyleSheetUrl()));

		// Opens the outer div sized to the whole widget. The trailing comment opener is closed by
		// the next fragment, so the fragments must keep their order.
		markup.append(String.format(
				"\r\n\r\n<div class=\"LBD_CaptchaDiv\" id=\"%s\" style=\"width: %dpx !important; height: %dpx !important\"><!--\r\n",
				cap.getCaptchaId(), cap.getTotalWidth(), cap.getTotalHeight()));

		markup.append(String.format(
				"   --><div class=\"LBD_CaptchaImageDiv\" id=\"%s_CaptchaImageDiv\" style=\"width: %dpx !important; height: %dpx !important\">",
				cap.getCaptchaId(), cap.getImageSize().getWidth(), cap.getImageSize().getHeight()));

		// With help links off, the bare image goes in. When they are on, any mode other than TEXT
		// or IMAGE appends nothing and leaves the image div empty.
		if (cap.isHelpLinkEnabled() == false) {
			// Just the Captcha image (without the Help link):
			markup.append(
					imageTag(cap.getCaptchaId(), captchaBackendUrl + cap.getCaptchaImageUrl(), cap.getCaptchaImageTooltip()));
		} else {
			// Captcha image with the Help link:
			switch (cap.getHelpLinkMode()) {
			// Arguments fill the placeholders in order: width, adjusted height, image tag, help
			// page, tooltip as title, link height, font size, link height again for line-height,
			// then link text.
			case TEXT:
				// use 'link under captcha' layout
				markup.append(String.format("<!--\r\n   --><div class=\"LBD_CaptchaImageDiv\" style=\"width: %dpx; height: %dpx\">%s"
						+ "</div><!--"
						+ "\r\n   -->"
						+ "<a target=\"_blank\" href=\"%s\" title=\"%s\" style=\""
						+ "display: block !important; height: %dpx !important; margin: 0 !important; padding: 0 !important; font-size: %dpx !important; "
						+ "line-height: %dpx !important; visibility: visible !important; font-family: Verdana, DejaVu Sans, Bitstream Vera Sans, Verdana Ref, sans-serif !important;"
						+ " vertical-align: middle !important; text-align: center !important; text-decoration: none !important;"
						+ " background-color: #f8f8f8 !important; color: #606060 !important\">%s</a>",
						cap.getImageSize().getWidth(),
						cap.getAdjustedHeight(),
						imageTag(cap.getCaptchaId(), captchaBackendUrl + cap.getCaptchaImageUrl(), cap.getCaptchaImageTooltip()),
						cap.getHelpPage(),
						cap.getCaptchaImageTooltip(), cap.getHelpLinkHeight(),
						cap.getHelpLinkFontSize(), cap.getHelpLinkHeight(),
						cap.getHelpLinkText()));
				break;

			case IMAGE:
				// The image itself becomes the link. onclick returns the client object's
				// FollowHelpLink, and a false return stops the browser from following the href.
				markup.append(String.format(
						"<!--\r\n   --><a target=\"_blank\" href=\"%s\" onclick=\"%s.OnHelpLinkClick(); return %s.FollowHelpLink;\">%s</a>",
						cap.getHelpPage(), cap.getCaptchaId(), cap.getCaptchaId(),
						imageTag(cap.getCaptchaId(), captchaBackendUrl + cap.getCaptchaImageUrl(),
								cap.getCaptchaImageTooltip())));
				break;

			default:
				break;
			}
		}

		markup.append("</div><!--\r\n");

		// Ends with an open comment. Each optional icon fragment below closes it first and reopens
		// it last, so either fragment can be left out without breaking the pairing.
		markup.append(String.format(
				"   --><div class=\"LBD_CaptchaIconsDiv\" id=\"%s_CaptchaIconsDiv\" style=\"width: %dpx !important;\"><!--\r\n",
				cap.getCaptchaId(), cap.getIconsDivWidth()));

		if (cap.isReloadEnabled()) {
			// An href of "#" plus return false keeps the page from navigating, and blur drops
			// focus from the link after the click.
			markup.append(String.format(
					"   --><a class=\"LBD_ReloadLink\" id=\"%s_ReloadLink\" href=\"#\" onclick=\"%s.ReloadImage(); this.blur(); return false;\" title=\"%s\"> <img class=\"LBD_ReloadIcon\" id=\"%s_ReloadIcon\" src=\"%s\" alt=\"%s\" /></a><!--\r\n",
					cap.getCaptchaId(), cap.getCaptchaId(), cap.getReloadIconTooltip(), cap.getCaptchaId(),
					captchaBackendUrl + cap.getReloadIconUrl(), cap.getReloadIconTooltip()));
		}

		if (cap.isCaptchaSoundEnabled()) {
			// The href points at the sound URL while onclick plays the sound through script and
			// returns false. The placeholder div takes the captcha id plus _AudioPlaceholder.
			markup.append(String.format(
					"   --><a id=\"%s_SoundLink\" class=\"LBD_SoundLink\" href=\"%s\" onclick=\"%s.PlaySound(); this.blur(); return false;\" title=\"%s\"> <img class=\"LBD_SoundIcon\" id=\"%s_SoundIcon\" src=\"%s\" alt=\"%s\" /></a><!--\r\n"
							+ "   --><div class=\"LBD_Placeholder\" id=\"%s_AudioPlaceholder\">&nbsp;</div><!--\r\n",
					cap.getCaptchaId(), captchaBackendUrl + cap.getCaptchaSoundUrl(), cap.getCaptchaId(),
					cap.getSoundIconTooltip(), cap.getCaptchaId(), captchaBackendUrl + cap.getSoundIconUrl(),
					cap.getSoundIconTooltip(), cap.getCaptchaId()));
		}

		markup.append("   --></div>\r\n");

		// Inject Captcha client-side script reference:
		if (cap.isIncludeClientScript()) {
			markup.append(cap.clientScriptIncludeFragment(captchaBackendUrl));
		}

		// Inject client-side initialization code to expose Captcha ID and other
		// metadata:
		if (cap.isIncludeInitScript()) {
			markup.append(cap.clientScriptInitializationFragment());
		}

		// Inject remote-captcha script:
		if (cap.isIncludeRemoteScript()) {
			markup.append("\r\n");
			markup.append(cap.getRemoteScript());
		}

		// Captcha instance data:
		markup.append("\r\n");
		markup.append(HtmlHelper.hiddenField(cap.getValidatingInstanceKey(), cap.getCurrentInstanceId()));
		markup.append(HtmlHelper.hiddenField("LBD_BackWorkaround_" + cap.getCaptchaId(), "0"));

		markup.append("\r\n</div>\r\n");

		return markup.toString();
	}

	private static String imageTag(String captchaId, String src, String alt) {
		return String.format(
				"<img class=\"LBD_CaptchaImage\" id=\"%s_CaptchaImage\" src=\"%s\" alt=\"%s\" />",
				captchaId, src, alt);
	}
}
