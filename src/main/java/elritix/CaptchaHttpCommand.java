/*
 * Maps the "get" parameter of an HTTP request onto the CAPTCHA resource command it names. The
 * commands cover the image, the sound, the validation result, four sound icon variants, four
 * reload icon variants, the layout style sheet and the client script include.
 */
package elritix;

import javax.servlet.http.HttpServletRequest;

public enum CaptchaHttpCommand {
	/**
	 * Returned whenever the parameter is missing, empty or matches none of the known names.
	 */
	UNKNOWN,
	GET_IMAGE,
	GET_SOUND,
	GET_VALIDATION_RESULT,

	/**
	 * Icon commands come in plain, small, disabled and small disabled forms, each matched by a
	 * capitalized name such as "SmallDisabledSoundIcon".
	 */
	GET_SOUND_ICON,
	GET_SMALL_SOUND_ICON,
    GET_DISABLED_SOUND_ICON,
    GET_SMALL_DISABLED_SOUND_ICON,
    GET_RELOAD_ICON,
    GET_SMALL_RELOAD_ICON,
    GET_DISABLED_RELOAD_ICON,
    GET_SMALL_DISABLED_RELOAD_ICON,

    GET_LAYOUT_STYLE_SHEET,
    GET_CLIENT_SCRIPT_INCLUDE;

    /**
     * @param request HttpServletRequest servlet input request
     * @return requested CAPTCHA command enum
     */
    public static CaptchaHttpCommand getCaptchaCommand(HttpServletRequest request) {
    	// Starting from UNKNOWN means this method never returns null.
    	CaptchaHttpCommand command = UNKNOWN;
        
        String sGet;
		// The assignment and null test come before isEmpty, so a missing parameter cannot throw.
		// Matching is case-sensitive, so "get=Image" gives UNKNOWN while "get=image" gives
		// GET_IMAGE.
		if ((sGet = request.getParameter("get")) != null && !sGet.isEmpty()) {
			// the "get" name of the dynamic request parameter tells us what CAPTCHA resource is requested
            if (sGet.equals("image"))
            	command = GET_IMAGE;
            else if (sGet.equals("sound"))
            	command = GET_SOUND;
            else if (sGet.equals("validationResult"))
            	command = GET_VALIDATION_RESULT;            
            else if (sGet.equals("SoundIcon"))
            	command = GET_SOUND_ICON;
            else if (sGet.equals("SmallSoundIcon"))
            	command = GET_SMALL_SOUND_ICON;
            else if(sGet.equals("DisabledSoundIcon"))
            	command = GET_DISABLED_SOUND_ICON;
            else if (sGet.equals("SmallDisabledSoundIcon"))
            	command = GET_SMALL_DISABLED_SOUND_ICON;

            else if (sGet.equals("ReloadIcon"))
            	command = GET_RELOAD_ICON;
            else if (sGet.equals("SmallReloadIcon"))
            	command = GET_SMALL_RELOAD_ICON;
            else if (sGet.equals("DisabledReloadIcon"))
            	command = GET_DISABLED_RELOAD_ICON;
            else if (sGet.equals("SmallDisabledReloadIcon"))
            	command = GET_SMALL_DISABLED_RELOAD_ICON;
            
            else if (sGet.equals("layoutStyleSheet"))
            	command = GET_LAYOUT_STYLE_SHEET;
            else if (sGet.equals("clientScriptInclude"))
            	command = GET_CLIENT_SCRIPT_INCLUDE;
		}
		
		return command;
    }
}
