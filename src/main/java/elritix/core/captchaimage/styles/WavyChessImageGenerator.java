package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.infrastructure.drawing._2d.effects.generators.Wave;
import elritix.infrastructure.math.RandomRange;

/**
 * CAPTCHA image style with chess-like background that is made wavy.
 */
public class WavyChessImageGenerator extends ChessImageGenerator implements IImageGenerator {

    /**
     * Draws background image of chess style and applies a wave to it.
     */
    @Override
    protected void drawBackground() {
        super.drawBackground();

        // Apply wave to the chess board.
        Wave wave = new Wave();
        // The wave is applied here, so only the chess pattern is bent, not what is drawn after the
        // background.
        wave.levelRange(new RandomRange(2, 4));
        wave.apply(graphics);
    }
}
