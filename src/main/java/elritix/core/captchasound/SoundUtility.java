/*
 * Declares a package-private final class that has no fields or methods.
 */
package elritix.core.captchasound;

final class SoundUtility {
}
