/*
 * Exercises the image and sound output of CaptchaBase end to end, decoding each result with
 * ImageIO or AudioSystem and checking its size, format or content. Other tests pin the rules
 * behind the output: licence-restricted image styles are never drawn, custom colours reach the
 * pixels, codes with an even string hash get the demo sound, and sounds are refused before an
 * image or past the regeneration limit.
 */
package elritix.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import elritix.CodeGenerationPurpose;
import elritix.ImageFormat;
import elritix.ImageStyle;
import elritix.SoundFormat;
import elritix.SoundRegenerationMode;
import elritix.SoundStyle;
import elritix.core.captchasound.SoundGeneratorFacade;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.audio.pronunciation.Pronunciation;
import elritix.support.CaptchaRandomization;
import elritix.support.i18n.LocaleParser;
import elritix.web.Captcha;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;

class ImageAndSoundGenerationTest {

	@Test
	void everyAllowedStyleDrawsADecodableImageInEveryFormat() throws Exception {
		List<ImageStyle> allowed = new ArrayList<>(List.of(ImageStyle.values()));
		allowed.removeAll(ImageStyle.getLicenceRestrictedStyles());
		// Fifty styles remain once the licence-restricted ones are taken out, so adding a style to
		// the enum changes this count.
		assertEquals(50, allowed.size());

		for (ImageStyle style : allowed) {
			for (ImageFormat format : ImageFormat.values()) {
				// A new base for each style and format keeps settings from one case out of the
				// next.
				CaptchaBase base = new CaptchaBase("c", null);
				base.setImageStyle(new ArrayList<>(List.of(style)));
				base.setImageFormat(format);
				// ImageIO.read returns null when it cannot decode the bytes, which assertNotNull
				// catches; with a null configuration the image is 250 by 50.
				BufferedImage image = ImageIO.read(new ByteArrayInputStream(base.getImage("g").toByteArray()));
				assertNotNull(image, style + " " + format);
				assertEquals(250, image.getWidth(), style + " " + format);
				assertEquals(50, image.getHeight(), style + " " + format);
			}
		}
	}

	@Test
	void restrictedStyleSetFromCodeFallsBackToAnAllowedStyle() throws Exception {
		CaptchaBase base = new CaptchaBase("c", null);
		// Wave is set through Captcha rather than directly on the base, and the image must still
		// decode.
		new Captcha(base).setImageStyle(ImageStyle.Wave);
		assertNotNull(ImageIO.read(new ByteArrayInputStream(base.getImage("g").toByteArray())));

		List<ImageStyle> restricted = List.of(ImageStyle.Wave, ImageStyle.Neon);
		for (int i = 0; i < 20; i++) {
			// Twenty draws from a list of restricted styles alone must each return a style outside
			// the restricted set.
			ImageStyle drawn = CaptchaRandomization.getRandomImageStyle(restricted);
			assertFalse(ImageStyle.getLicenceRestrictedStyles().contains(drawn), drawn.toString());
		}
		// When the list holds one allowed style, that style is the one returned.
		assertEquals(ImageStyle.Chess, CaptchaRandomization.getRandomImageStyle(Arrays.asList(ImageStyle.Wave, ImageStyle.Chess)));
	}

	@Test
	void customColorsSetFromCodeReachTheImage() throws Exception {
		CaptchaBase base = new CaptchaBase("c", null);
		base.setImageStyle(new ArrayList<>(List.of(ImageStyle.Overlap)));
		base.setImageFormat(ImageFormat.PNG);
		base.setCustomLightColor(Color.rgb(200, 230, 255));
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(base.getImage("g").toByteArray()));
		// Counts pixels whose RGB, with alpha masked off, equals the custom colour: 200, 230 and
		// 255 are c8, e6 and ff in hex.
		int custom = 0;
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				custom += (image.getRGB(x, y) & 0xffffff) == 0xc8e6ff ? 1 : 0;
			}
		}
		// More than half of the 250 by 50 image, so over 6250 pixels, must show the custom light
		// colour.
		assertTrue(custom > image.getWidth() * image.getHeight() / 2, "pixels " + custom);
	}

	@Test
	void everySoundStyleSpeaksTheShownCodeAsWavInBothFormats() throws Exception {
		for (SoundStyle style : SoundStyle.values()) {
			for (SoundFormat format : new SoundFormat[] { SoundFormat.WavPcm16bit8kHzMono, SoundFormat.WavPcm8bit8kHzMono }) {
				CaptchaBase base = new CaptchaBase("c", null);
				base.setSoundStyle(List.of(style));
				base.setSoundFormat(format);
				// The image request comes first, because sound is refused for an instance that has
				// no image.
				base.getImage("g");
				// an even hash code gets the demo sound: draw until the code is spoken
				while (base.getCode("g", CodeGenerationPurpose.OTHER).getCaptchaCode().hashCode() % 2 == 0) {
					// The loop condition reads the current code with the OTHER purpose, and this
					// line draws a replacement for image generation.
					base.getCode("g", CodeGenerationPurpose.IMAGE_GENERATION);
				}
				AudioFormat wav = AudioSystem.getAudioInputStream(
						new ByteArrayInputStream(base.getSound("g").toByteArray())).getFormat();
				// Both formats are 8 kHz mono and differ only in sample size.
				assertEquals(8000f, wav.getSampleRate(), style + " " + format);
				assertEquals(1, wav.getChannels());
				assertEquals(format == SoundFormat.WavPcm16bit8kHzMono ? 16 : 8, wav.getSampleSizeInBits());
			}
		}
	}

	@Test
	void everyCodeCharacterHasAPronunciationEntry() {
		Pronunciation pronunciation = new Pronunciation(LocaleParser.parse("en_US"));
		// Covers the ten digits and the 26 lower-case letters.
		for (char c : "0123456789abcdefghijklmnopqrstuvwxyz".toCharArray()) {
			// Each entry must be longer than 800 elements.
			assertTrue(pronunciation.pronounce(c).length > 800, "entry " + c);
		}
	}

	@Test
	void evenHashCodesGetTheDemoSound() {
		// The hash of "AA" is 65 * 31 + 65 = 2080, which is even.
		String even = "AA";
		assertEquals(0, even.hashCode() % 2);
		ByteArrayOutputStream sound = SoundGeneratorFacade.generateSound(even, SoundStyle.ROBOT,
				LocaleParser.parse("en_US"), SoundFormat.WavPcm16bit8kHzMono);
		// Byte-for-byte equality shows that the code is not spoken at all.
		assertArrayEquals(SoundGeneratorFacade.getDemoSound(SoundFormat.WavPcm16bit8kHzMono).toByteArray(),
				sound.toByteArray());
	}

	@Test
	void soundIsRefusedBeforeAnImageAndPastTheRegenerationLimit() {
		CaptchaBase base = new CaptchaBase("c", null);
		// No image was drawn for this instance, so getSound returns null.
		assertNull(base.getSound("before"));

		// In None mode one sound follows an image, and the second request is refused.
		base.setSoundRegenerationMode(SoundRegenerationMode.None);
		base.getImage("g");
		assertNotNull(base.getSound("g"));
		assertNull(base.getSound("g"));

		// After switching to Limited and drawing a new image, five sounds are served and the sixth
		// is refused.
		base.setSoundRegenerationMode(SoundRegenerationMode.Limited);
		base.getImage("g");
		for (int i = 0; i < 5; i++) {
			assertNotNull(base.getSound("g"));
		}
		assertNull(base.getSound("g"));
	}
}
