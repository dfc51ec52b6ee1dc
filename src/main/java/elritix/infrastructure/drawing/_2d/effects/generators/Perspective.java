package elritix.infrastructure.drawing._2d.effects.generators;

import elritix.infrastructure.drawing.IGraphics;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;
import elritix.infrastructure.drawing._2d.effects.Effect;
import elritix.infrastructure.drawing._2d.effects.IEffect;
import elritix.infrastructure.math.RandomGenerator;

/**
 * Adds perspective effect where one side of your image came closer to the computer screen than the other side. horizontal lines often keep close to the horizondal and vertical lines come closer to the edges.
 */
public class Perspective extends Effect implements IEffect {

	/**
	 * Applies this effect to the specified graphics instance
	 * 
	 * @param g        graphics instance
	 * @param area     Effect area
	 */
	@Override
	public void apply(IGraphics g, Rectangle area) {
		int width = area.width(), height = area.height();
		// dCellHeight starts at the width, not the height.
		double sCellWidth = width, dCellWidth = width, dCellHeight = width, dCellHeight2 = 0;

		// perspective
		if (RandomGenerator.next(0, 2) == 0) {
			dCellHeight *= RandomGenerator.next(.85, .95);

		} else {
			dCellHeight2 = RandomGenerator.next(.05, .15) * dCellHeight;
		}

		// For example, with width 200 and dCellHeight 180: hSource = 200/180 ≈ 1.11, vTarget = 20,
		// hTarget = 1 and vSource = 0.
		double hSourceCellFactor = sCellWidth / dCellHeight,
			   hTargetCellFactor = sCellWidth / (dCellWidth - dCellHeight2),
			   vTargetCellFactor = sCellWidth - dCellHeight,
			   vSourceCellFactor = sCellWidth - (dCellWidth - dCellHeight2);

		g.lockPixels();

		for (int y = 0; y < height; y++) {
			// The scale is interpolated from the source factor at row 0 toward the target factor
			// at the bottom row.
			double lSourceCellFactor = (((y / (double)height) * hTargetCellFactor)
					+ (((height - y) / (double)height) * hSourceCellFactor));
			// This is half of the interpolated shrink. In the example above, row 0 gives
			// round(20/2) = 10.
			int lastVisibleX = (int)Math.round((((y / (double)height) * vSourceCellFactor)
								+ (((height - y) / (double)height) * vTargetCellFactor)) / 2.0);
			
			for (int x = 0; x < width; x++) {
				// Pixels at or left of the visible edge swap with the fixed pixel (1, height-1).
				if (x - lastVisibleX <= 0) {
					g.swapPixels(x, y, 1, height - 1);

					continue;
				}

				int trgX = (int)Math.round(x * lSourceCellFactor);
				if (trgX > 0 && trgX < width) {
					g.swapPixels(x + lastVisibleX, y, trgX, y);

				} else if (x + lastVisibleX < width) {
					g.swapPixels(x + lastVisibleX, y, 1, height - 1);
				}
			}
		}

		g.unlockPixels();
	}
}
