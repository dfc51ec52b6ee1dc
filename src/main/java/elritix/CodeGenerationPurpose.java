package elritix;

/**
 * Identifies captcha's code generation purpose
 */
public enum CodeGenerationPurpose {
	/**
	 * code is/is to be used for image generation
	 */
	IMAGE_GENERATION,
	/**
	 * code is/is to be used for sound generation
	 */
	SOUND_GENERATION,
	/**
	 * other than image or sound generation purpose
	 */
	OTHER 
}
