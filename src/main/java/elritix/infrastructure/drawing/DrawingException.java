/*
 * Drawing error whose message always starts with a fixed wrapper prefix.
 */
package elritix.infrastructure.drawing;

import elritix.infrastructure.BaseException;

public class DrawingException extends BaseException {

	private static final long serialVersionUID = 1L;

	public DrawingException()
    {
        super("An error occured in the ElriTix.Drawing wrapper");
    }

    public DrawingException(String message)
    {
        // Any given text follows the prefix after a spaced hyphen.
        super(String.format("%s - %s", "An error occured in the ElriTix.Drawing wrapper", message));
    }
}
