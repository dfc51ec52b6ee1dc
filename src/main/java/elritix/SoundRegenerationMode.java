package elritix;

/**
 * controls whether captcha sound can be generated again for the same code
 */
public enum SoundRegenerationMode {
	/**
	 * captcha sound files are created only once
	 */
    None,
    
    /**
     * captcha sound files can be recreated a limited number of times
     */
    Limited,

    /**
     * captcha sound files can be recreated unlimited number of times
     */
    Unlimited,
}
