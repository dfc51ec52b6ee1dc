package elritix.infrastructure.drawing._2d.effects.generators;

import elritix.infrastructure.drawing.IGraphics;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;
import elritix.infrastructure.drawing._2d.effects.Effect;
import elritix.infrastructure.drawing._2d.effects.IEffect;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.math.RandomRange;

/**
 * Adds wave distortions. It moves each scan line and column of pixels
 * horizontally and vertically to create a sine wave.
 * Level determines the range of displacement and Amplitude determines
 * the frequency and waviness.
 * Pixels displaced out of the image are filled with the overflow color,
 * if one is set.
 */
public class Wave extends Effect implements IEffect {
	
	/**
	 * Default amplitude of wave.
	 */
	public static final int DEFAULT_AMPLITUDE = 32;

	private boolean horizontal = true;
	private boolean vertical = true;
	private RandomRange amplitudeRange;
	private Color overflowColor;

	/**
	 * Getter for value which indicates whatever sine should be applied on the horizontal axis 
	 * 
	 * @return sine should be applied on the horizontal axis
	 */
	public boolean horizontal() { return horizontal; }
	/**
	 * Setter for value which indicates whatever sine should be applied on the horizontal axis
	 * 
	 * @param value sine should be applied on the horizontal axis
	 */
	public void horizontal(boolean value) { horizontal = value; }

	/**
	 * Getter for value which indicates whatever sine should be applied on the vertical axis
	 * 
	 * @return sine should be applied on the vertical axis
	 */
	public boolean vertical() { return vertical; }
	/**
	 * Setter for value which indicates whatever sine should be applied on the vertical axis
	 * 
	 * @param value sine should be applied on the vertical axis
	 */
	public void vertical(boolean value) { vertical = value; }

	/**
	 * Getter for sine amplitude range
	 * 
	 * @return sine amplitude range
	 */
	public RandomRange amplitudeRange() { return amplitudeRange; }
	/**
	 * Setter for sine amplitude range
	 * 
	 * @param value sine amplitude range
	 */
	public void amplitudeRange(RandomRange value) {
		if (value.min() < 0 || value.max() < 0) {
			throw new UnsupportedOperationException(
					"Sine amplitude must be a positive number");
		}

		amplitudeRange = value;
	}

	/**
	 * Getter for sine amplitude value
	 * 
	 * @return sine amplitude value
	 */
	public int amplitude() { 
		// With no range set, the amplitude is 32.
		if (amplitudeRange == null)
			return DEFAULT_AMPLITUDE;

		return amplitudeRange.next();
	}
	/**
	 * Setter for sine amplitude value
	 * 
	 * @param value sine amplitude value
	 */
	public void amplitude(int value) {
		this.amplitudeRange = new RandomRange(value);
	}

	/**
	 * Getter for overflow color
	 * 
	 * @return overflow color
	 */
	public Color overflowColor() { return overflowColor; }
	/**
	 * Setter for overflow color
	 * 
	 * @param value overflow color
	 */
	public void overflowColor(Color value) { overflowColor = value; }

	/**
	 * Applies this effect to the specified graphics instance
	 * 
	 * @param g        graphics instance
	 * @param area     Effect area
	 */
	@Override
	public void apply(IGraphics g, Rectangle area) {
		// Level and amplitude are drawn once per call, so the whole area shares one wave shape.
		int distortionLevel = level();
		double sinAmplitude = amplitude();
		int width = area.width(), height = area.height();
		
		// Pixels stay locked for the whole pass and are unlocked after both loops.
		g.lockPixels();

		for (int x, y = 0; y < height; y++) {
			for (x = 0; x < width; x++) {
				int nX = x, nY = y;
				boolean isWhite = false;
				if (horizontal) {
					// Horizontal Distortion 
					nX = (int)(x + distortionLevel * Math.sin(Math.PI * y / sinAmplitude));
					// A target column of 0 or at least width counts as overflow. It is clamped to
					// the last column.
					if (nX <= 0 || nX >= width) {
						nX = width - 1;
						isWhite = true;
					}
				}
				if (vertical) {
					// Vertical Distortion 
					nY = (int)(y + distortionLevel * Math.cos(Math.PI * x / sinAmplitude));
					if (nY <= 0 || nY >= height) {
						// A vertical overflow is clamped to row 1, and row 0 also counts as
						// overflow.
						nY = 1;
						isWhite = true;
					}
				}

				// With no overflow colour, overflowing pixels still swap with the clamped
				// position. Otherwise they are painted with the overflow colour.
				if (!isWhite || overflowColor == null) {
					g.swapPixels(x, y, nX, nY);

				} else {
					g.setPixel(x, y, overflowColor);
				}
			}
		}

		g.unlockPixels();
	}
}
