package elritix.infrastructure;

/**
 * ElriTix-specific parent class for exceptions
 *
 */
public abstract class BaseException extends Exception {

    /**
     * Creates a new instance with an empty message
     */
    protected BaseException() {
        // Checked exception: callers must catch or declare every subclass.
        super();
    }

    /**
     *
     * @param msg the exception message
     */
    protected BaseException(String msg) {
        super(msg);
    }

}
