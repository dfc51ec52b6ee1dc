/*
 * Blurs the image behind an AWT graphics instance with a 9x9 averaging kernel, run twice (from the
 * image into a temporary buffer, then back into the image), and then draws the result onto the
 * graphics context at the origin.
 */
package elritix.infrastructure.drawing._2d.effects.generators;

import elritix.infrastructure.drawing.AwtGraphics;
import elritix.infrastructure.drawing.IGraphics;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;
import elritix.infrastructure.drawing._2d.effects.Effect;
import elritix.infrastructure.drawing._2d.effects.IEffect;
import com.jhlabs.image.ConvolveFilter;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.Kernel;

/**
 * Adds halo effect around the added text.
 */
public class Halo extends Effect implements IEffect {
	
	/**
	 * Applies this effect to the specified graphics instance
	 * 
	 * @param g        graphics instance
	 * @param area     Effect area
	 */
	@Override
	public void apply(IGraphics g, Rectangle area) {
		// Both casts need g to be an AwtGraphics; any other IGraphics throws ClassCastException
		// here.
		Graphics2D graphics = ((AwtGraphics)g).graphics();
		BufferedImage image = ((AwtGraphics)g).image();
		BufferedImage outputImage = new BufferedImage(area.width(),
				area.height(), BufferedImage.TYPE_INT_RGB);

		// The 81 weights of 1/81 sum to 1, so each pixel becomes the mean of its 9x9 neighbourhood
		// and overall brightness is kept.
		float[] blurKernel = new float[81];
		for (int i = 0; i < 81; i++) {
			blurKernel[i] = 1.f / 81.f;
		}
		Kernel kernel = new Kernel(9, 9, blurKernel);

		ConvolveFilter filter = new ConvolveFilter(kernel);
		filter.filter(image, outputImage);

		// The second pass writes the twice-blurred pixels back into the source image, which is
		// then drawn.
		filter.filter(outputImage, image);

		graphics.drawImage(image, 0, 0, null);
	}

}
