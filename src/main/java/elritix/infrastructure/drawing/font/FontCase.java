package elritix.infrastructure.drawing.font;

/*
 * This enum specifies the text case in which a certain font should be displayed in. 
 */
public enum FontCase
{
    /**
     * Case that FontCollection(BaseCharset) gives every font it builds.
     */
    UPPERCASE,
    LOWERCASE,
    RANDOM
}
