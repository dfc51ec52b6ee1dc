/*
 * Checks how CaptchaBase issues and spends codes. Each test draws a code for an instance id as an
 * image request would, then passes it to validate or to Captcha.validateAjax and checks which
 * later attempts still pass. Each test gets a fresh base with a null configuration and a Captcha
 * wrapping it, and separate instance ids hold separate codes.
 */
package elritix.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import elritix.CodeGenerationPurpose;
import elritix.CodeStyle;
import elritix.ValidationAttemptOrigin;
import elritix.core.captchacode.BannedCharacterSequences;
import elritix.web.Captcha;

import java.util.List;

import org.junit.jupiter.api.Test;

class CodeValidationTest {

	private final CaptchaBase base = new CaptchaBase("testCaptcha", null);
	private final Captcha captcha = new Captcha(base);

	private String drawCode(String instanceId) {
		return base.getCode(instanceId, CodeGenerationPurpose.IMAGE_GENERATION).getCaptchaCode();
	}

	@Test
	void shownCodeValidatesOnceInAnyCase() {
		String code = drawCode("i1");
		assertTrue(code.length() >= 4 && code.length() <= 6);
		// A lower-cased copy passes, so the match ignores case; the repeat then fails because a
		// checked code is used up.
		assertTrue(base.validate("i1", code.toLowerCase(), null));
		assertFalse(base.validate("i1", code, null));
	}

	@Test
	void wrongOrEmptyInputFailsAndSpendsTheCode() {
		String code = drawCode("i1");
		assertFalse(base.validate("i1", code + "x", null));
		assertFalse(base.validate("i1", code, null));

		code = drawCode("i2");
		assertFalse(base.validate("i2", "", null));
		assertFalse(base.validate("i2", code, null));

		drawCode("i3");
		// A null instance id fails even though i3 holds a code.
		assertFalse(base.validate(null, code, null));
	}

	@Test
	void clientSuccessKeepsTheCodeForTheFormPost() {
		String code = drawCode("i1");
		assertTrue(captcha.validateAjax(code, "i1"));
		assertTrue(captcha.validateAjax(code, "i1"));
		// Successful client-side checks leave the code in place, and the server-side check then
		// spends it.
		assertTrue(base.validate("i1", code, ValidationAttemptOrigin.SERVER));
		assertFalse(base.validate("i1", code, null));

		code = drawCode("i2");
		// A failed client-side check spends the code, so even the right code fails afterwards.
		assertFalse(captcha.validateAjax(code + "x", "i2"));
		assertFalse(base.validate("i2", code, null));
	}

	@Test
	void bannedSequencesAreLeftOutOfGeneratedCodes() {
		BannedCharacterSequences banned = new BannedCharacterSequences(List.of("b-cd", "x", "bc", "b c"));
		// The single-letter entry x bans X at every position of a code.
		assertEquals(List.of((int)'X'), banned.getBannedCharacters());
		// After a leading B the second character may not be C.
		assertEquals(List.of((int)'C'), banned.getBannedCharacters(2, "B"));
		// "BCD" starts with the banned "BC", so it needs no entry of its own
		assertEquals(List.of(), banned.getBannedCharacters(3, "BC"));

		// the default banned sequence "vv"
		base.setCodeStyle(CodeStyle.ALPHA);
		// Fifteen letters over 200 draws give many chances for a V to follow a V.
		base.setCodeLength(15);
		for (int i = 0; i < 200; i++) {
			assertFalse(drawCode("i" + i).contains("VV"));
		}
	}

	@Test
	void imageRequestAfterShownCodeDrawsNewCodeSoundKeepsIt() {
		String first = drawCode("i1");
		// A sound request returns the shown code, while a further image request draws a new one,
		// and that new one then validates.
		assertEquals(first, base.getCode("i1", CodeGenerationPurpose.SOUND_GENERATION).getCaptchaCode());
		String second = drawCode("i1");
		assertNotEquals(first, second);
		assertTrue(base.validate("i1", second, null));
	}
}
