/*
 * Tags each attempt passed to CaptchaBase.validate with an origin.
 */
package elritix;

public enum ValidationAttemptOrigin {
	UNKNOWN,
	SERVER,
	CLIENT;
}
