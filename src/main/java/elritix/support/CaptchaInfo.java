package elritix.support;

/**
 * This abstract class represents an interface for neutral Captcha export
 * operations.
 */
public abstract class CaptchaInfo {

    /**
     * Gets the version of the library.
     *
     * @return the library version.
     */
    public static String getVersion() {
        // read from the package's jar manifest
        // Null when the manifest has no Implementation-Version entry, as when the classes are not
        // loaded from a packaged jar.
        return CaptchaInfo.class.getPackage().getImplementationVersion();
    }
}
