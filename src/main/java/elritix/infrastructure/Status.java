package elritix.infrastructure;

/**
 * Enum which defines the state of affairs
 * 
 */
public enum Status {

    /**
     * UNKNOWN lets callers tell an undetermined state apart from FALSE.
     */
    FALSE,
    TRUE,
    UNKNOWN
}
