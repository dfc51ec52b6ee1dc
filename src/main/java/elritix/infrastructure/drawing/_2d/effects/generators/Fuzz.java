package elritix.infrastructure.drawing._2d.effects.generators;

import elritix.infrastructure.drawing.IGraphics;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;
import elritix.infrastructure.drawing._2d.effects.Effect;
import elritix.infrastructure.drawing._2d.effects.IEffect;
import elritix.infrastructure.math.RandomGenerator;

/**
 * Adds fuzz distortions. It randomly changes each pixel position to an other position. 
 * The range is the level value. The same is applied to for horizontal and vertical sides, 
 * but in a different imaginary square, so the imaginary square's length is half of the 
 * level. In high value this can make some pixels black or white and make the text hard 
 * to understand.
 */
public class Fuzz extends Effect implements IEffect {

	private boolean horizontal = true;
	private boolean vertical = true;

	/**
	 * Getter for value which indicates whatever fuzz should be applied on the horizontal axis 
	 * 
	 * @return fuzz should be applied on the horizontal axis
	 */
	public boolean isHorizontal() { return horizontal; }
	/**
	 * Setter for value which indicates whatever fuzz should be applied on the horizontal axis
	 * 
	 * @param value fuzz should be applied on the horizontal axis
	 */
	public void horizontal(boolean value) { horizontal = value; }

	/**
	 * Getter for value which indicates whatever fuzz should be applied on the vertical axis 
	 * 
	 * @return fuzz should be applied on the vertical axis
	 */
	public boolean isVertical() { return vertical; }
	/**
	 * Setter for value which indicates whatever fuzz should be applied on the vertical axis
	 * 
	 * @param value fuzz should be applied on the vertical axis
	 */
	public void vertical(boolean value) { vertical = value; }

	/**
	 * Applies this effect to the specified graphics instance
	 * 
	 * @param g        graphics instance
	 * @param area     Effect area
	 */
	@Override
	public void apply(IGraphics g, Rectangle area) {
		// The extra 1 keeps the scale nonzero even when no level is set. For example, level 5
		// gives a scale of 6.
		int distortionLevel = level() + 1;
		int width = area.width(), height = area.height();
		// There is one random byte per three pixels, and the +1 covers the last index. For
		// example, 10x10 pixels gives 34 bytes, and the highest index is 99/3 = 33.
		int len = (width * height) / 3 + 1;
		byte[] buffer = RandomGenerator.nextByte(len);

		// Pixels stay locked for all swaps and are unlocked only after both loops finish.
		g.lockPixels();

		for (int x, y = 0; y < height; y++) {
			for (x = 0; x < width; x++) {
				// Three neighbouring pixels share a byte. The vertical index i/2 reads from the
				// lower half of the same buffer.
				int i = ((y * width) + x) / 3;
				int i2 = i / 2;
				int nX = x;
				if (horizontal) {
					nX = (int)Math.round(((((buffer[i] & 0xff) / 255.0) - .5) *
							distortionLevel) + x);
					// A target outside 1..width-1 leaves the pixel in place, so column 0 is never
					// a target.
					if (nX <= 0 || nX >= width)
						nX = x;
				}
				int nY = y;
				if (vertical) {
					nY = (int)Math.round(((((buffer[i2] & 0xff) / 255.0) - .5) *
							distortionLevel) + y);
					if (nY <= 0 || nY >= height)
						nY = y;
				}

				// Swaps happen in scan order, so a pixel already moved forward can be moved again
				// later in the loop.
				g.swapPixels(x, y, nX, nY);
			}
		}

		g.unlockPixels();
	}
}
