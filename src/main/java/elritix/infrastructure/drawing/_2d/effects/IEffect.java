package elritix.infrastructure.drawing._2d.effects;

import elritix.infrastructure.drawing.IGraphics;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;

/**
 * Any class that affects image on the ElriTix Canvas
 */
public interface IEffect {

	/**
	 * Applies this effect to the specified graphics instance
	 * 
	 * @param g        graphics instance
	 * @param area     Effect area
	 */
	void apply(IGraphics g, Rectangle area);
}
