/*
 * Chessboard style that applies a level 1 perspective effect right after the tiles are filled, so
 * the board is distorted.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.infrastructure.drawing._2d.effects.generators.Perspective;

public class Chess3DImageGenerator extends ChessImageGenerator implements IImageGenerator {

	public Chess3DImageGenerator() {
		super();
	}

	@Override
	protected void drawBackground() {
		super.drawBackground();

		Perspective perspective = new Perspective();
		
		perspective.level(1);
		
		perspective.apply(graphics);
	}
}
