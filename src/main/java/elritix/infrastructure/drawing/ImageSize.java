/*
 * Holds an image's width and height as a serializable pair. The constructors accept only values of
 * at least 1 and throw ArithmeticException for anything else.
 */
package elritix.infrastructure.drawing;

import java.io.Serializable;

public class ImageSize implements Serializable, Comparable {

    
    private static final long serialVersionUID = 1L;
    private int width;
    private int height;
    
    /**
     * Copies through the validating constructor, so the copy passes the same checks; a null source
     * throws NullPointerException.
     */
    public ImageSize(ImageSize sourceImageSize)
    {
        this(sourceImageSize.getWidth(), sourceImageSize.getHeight());
    }
    
    public ImageSize(int width, int height) {
        
        if (width <= 0)
            throw new ArithmeticException("Image width must be a positive number");
            
        if (height <= 0)
            throw new ArithmeticException("Image height must be a positive number");
        
        this.width = width;
        this.height = height;
        
    }
    
    public int getWidth() {        
        return this.width;        
    }

    /**
     * The setters store the value as given, without the constructor's positivity check.
     */
    public void setWidth(int width) {       
        this.width = width;
    }

    public int getHeight() {        
        return this.height;    
    }

    public void setHeight(int height) {        
        this.height = height;
    }

    @Override
    public int compareTo(Object o) {        
        throw new UnsupportedOperationException("Not supported yet.");
    }   
    
          
}
