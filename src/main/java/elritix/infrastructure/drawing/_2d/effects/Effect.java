package elritix.infrastructure.drawing._2d.effects;

import elritix.infrastructure.drawing.IGraphics;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;
import elritix.infrastructure.math.RandomRange;

/**
 * Base class for all distortions and filters
 */
public abstract class Effect {

	/**
	 * Distortion strength, from 1 (very low) to 10 (very high)
	 */
	private RandomRange range;

	/**
	 * Getter for distortion strength range
	 * 
	 * @return distortion strength range
	 */
	public RandomRange levelRange() {
		return range;
	}
	/**
	 * Setter for distortion strength range
	 * 
	 * @param value distortion strength range
	 */
	public void levelRange(RandomRange value) {
		// Both ends of the range must lie in 1..10, checked separately, so each bound is tested on
		// its own. A null value throws NullPointerException here.
		if (value.min() <=0 || value.min() > 10 || value.max() <= 0
				|| value.max() > 10) {
			throw new UnsupportedOperationException(
					"Distortion level must be between 1 and 10");
		}

		this.range = value;
	}

	/**
	 * Getter for distortion strength value
	 * 
	 * @return distortion strength value
	 */
	public int level() {
		// A new value is drawn from the range on every call, so two calls may differ. With no
		// range set the level is 0.
		return range == null ? 0 : range.next();
	}
	/**
	 * Setter for distortion strength value
	 * 
	 * @param value distortion strength value
	 */
	public void level(int value) {
		if (value <=0 || value > 10) {
			throw new UnsupportedOperationException(
					"Distortion level must be between 1 and 10");
		}

		this.range = new RandomRange(value);
	}

	/**
	 * Applies this effect to the specified graphics instance
	 * 
	 * @param g        graphics instance
	 * @param area     Effect area
	 */
	public abstract void apply(IGraphics g, Rectangle area);

	/**
	 * Applies this effect to the specified graphics instance
	 * 
	 * @param g        graphics instance
	 */
	public void apply(IGraphics g) {
		// The whole visible area of the graphics is the effect area.
		apply(g, g.visibleBounds());
	}
}
