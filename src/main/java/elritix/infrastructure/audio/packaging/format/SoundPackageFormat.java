/*
 * Declares one package format constant; its numeric argument is not stored.
 */
package elritix.infrastructure.audio.packaging.format;

public enum SoundPackageFormat {
		V300000000(0);

		SoundPackageFormat(int value) {
		}
}
