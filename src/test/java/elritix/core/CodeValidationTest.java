package elritix.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import elritix.CodeGenerationPurpose;
import elritix.ValidationAttemptOrigin;
import elritix.web.Captcha;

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
		assertFalse(base.validate(null, code, null));
	}

	@Test
	void clientSuccessKeepsTheCodeForTheFormPost() {
		String code = drawCode("i1");
		assertTrue(captcha.validateAjax(code, "i1"));
		assertTrue(captcha.validateAjax(code, "i1"));
		assertTrue(base.validate("i1", code, ValidationAttemptOrigin.SERVER));
		assertFalse(base.validate("i1", code, null));

		code = drawCode("i2");
		assertFalse(captcha.validateAjax(code + "x", "i2"));
		assertFalse(base.validate("i2", code, null));
	}

	@Test
	void imageRequestAfterShownCodeDrawsNewCodeSoundKeepsIt() {
		String first = drawCode("i1");
		assertEquals(first, base.getCode("i1", CodeGenerationPurpose.SOUND_GENERATION).getCaptchaCode());
		String second = drawCode("i1");
		assertNotEquals(first, second);
		assertTrue(base.validate("i1", second, null));
	}
}
