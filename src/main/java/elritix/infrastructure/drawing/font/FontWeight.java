package elritix.infrastructure.drawing.font;

/*
 * This enum specifies the font weights the text can be displayed with, 
 * with the following addition:
 * 
 * RANDOM: font will be randomly choosen between NORMAL and BOLD.
 * 
 */
public enum FontWeight
{
    /**
     * Weight that FontCollection(BaseCharset) gives every font it builds.
     */
    NORMAL,
    BOLD,
    RANDOM
}
