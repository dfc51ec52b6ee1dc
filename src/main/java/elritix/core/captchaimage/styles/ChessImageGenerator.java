/*
 * Draws two interleaved colour sets of tiles as a checkerboard. A coin picks which set is white.
 * customInit builds the tile rectangles into two clip collections, and drawBackground and drawText
 * rely on them, so it must run before those. The text is drawn twice, each time clipped to the
 * tiles of the opposite colour, so every glyph piece contrasts with the tile under it.
 */
package elritix.core.captchaimage.styles;

import elritix.core.captchaimage.IImageGenerator;
import elritix.core.captchaimage.ImageGenerator;
import elritix.infrastructure.drawing._2d.ShapeCollection;
import elritix.infrastructure.drawing._2d.atomic.Point;
import elritix.infrastructure.drawing._2d.atomic.Rectangle;
import elritix.infrastructure.drawing.color.Color;
import elritix.infrastructure.drawing.linestyle.LineLayer;
import elritix.infrastructure.drawing.linestyle.LineStyle;
import elritix.infrastructure.drawing.transform.Transform;
import elritix.infrastructure.math.RandomGenerator;
import elritix.infrastructure.math.RandomRange;
import elritix.infrastructure.math.RandomizationStyle;

public class ChessImageGenerator extends ImageGenerator implements IImageGenerator {

	/**
	 * Holds the tiles whose (x + y) is even. tiles2Clip holds the odd ones.
	 */
	protected ShapeCollection tiles1Clip = new ShapeCollection();

	protected ShapeCollection tiles2Clip = new ShapeCollection();

	/**
	 * Either 0 or 1. It decides which tile set takes the light colour.
	 */
	protected int coin;

	public ChessImageGenerator() {
		super();
		
		// Taking the remainder of the random value by 2 gives the two-way choice.
		coin = RandomGenerator.next(0, 100) % 2;
	}

	/**
	 * Tile colours live in the shared colour map under their own names, next to the standard
	 * colours.
	 */
	protected Color tile1Color() {
		return colors.getColor("tile1Color");
	}

	protected void tile1Color(Color color) {
		colors.setColor("tile1Color", color);
	}

	protected Color tile2Color() {
		return colors.getColor("tile2Color");
	}

	protected void tile2Color(Color color) {
		colors.setColor("tile2Color", color);
	}

	@Override
	protected void initColors() {
		// With coin 0, tile1 is white and tile2 black. Coin 1 swaps them. The standard colours are
		// cleared because the tiles supply every colour.
		switch (coin) {
			case 0:
				tile1Color(Color.rgb(255, 255, 255));
				tile2Color(Color.rgb(0, 0, 0));
				break;
			case 1:
				tile2Color(Color.rgb(255, 255, 255));
				tile1Color(Color.rgb(0, 0, 0));
				break;
		}
		
		backColor(null);
		textColor(null);
		outlineColor(null);
	}

	@Override
	protected void overrideColors() {

		// The custom light colour replaces whichever tile colour the coin made white. The dark
		// colour replaces the black one.
		if(customLightColor != null)
			switch (coin) {
				case 0:
					tile1Color(customLightColor);
					break;
				case 1:
					tile2Color(customLightColor);
					break;
			}
		
		if(customDarkColor != null)
			switch (coin) {
				case 0:
					tile2Color(customDarkColor);
					return;
				case 1:
					tile1Color(customDarkColor);
					break;
			}
	}

	@Override
	protected void initFonts() {
		super.initFonts();
		
		fonts.randomizationStyle(RandomizationStyle.ONCE);
	}

	@Override
	protected void initGlyphTransform() {

		// Starts from no transform, so only the scaling and rotation ranges set here apply.
		transform = Transform.none();
		transform.scaling().xScalingPercentageRange(new RandomRange(92, 97));
		transform.scaling().yScalingPercentageRange(new RandomRange(95, 105));
		transform.rotation().angleRange(new RandomRange(-3, 3));
	}

	@Override
	protected void customInit() {

		// The tile size runs from round(height / 2.2) to height / 2. The board's target width is
		// 35 to 70 percent of the image width. Example: height 60, width 200 and factor 0.5 give
		// size 30, 3 columns (100 / 30 rounded) and 2 rows.
		int fieldSize = RandomGenerator.next((int)Math.round(graphics.height() / 2.2), graphics.height() / 2);
		double fieldWidth = RandomGenerator.next(0.35, 0.7) * graphics.width();
		int xSlotsCount = (int)Math.round(fieldWidth / fieldSize);
		int ySlotsCount = graphics.height() / fieldSize;
		
		// The ceiling makes tiles slightly wider or taller than the step between them, so integer
		// positions leave no gaps. Example: ceil(200 / 3) = 67 against steps at 0, 66 and 133.
		int slotWidth = (int)Math.ceil((double)graphics.width() / xSlotsCount);
		int slotHeight = (int)Math.ceil((double)graphics.height() / ySlotsCount);
		
		for(int y = 0; y < ySlotsCount; y++)
			for(int x = 0; x < xSlotsCount; x++) {
				Point pos = new Point(x * graphics.width() / xSlotsCount, y * graphics.height() / ySlotsCount);
				Rectangle tile = new Rectangle(pos, slotWidth, slotHeight);
				if( (y + x) % 2 == 0)
					tiles1Clip.add(tile);
				else
					tiles2Clip.add(tile);
			}
	}

	@Override
	protected void drawBackground() {
		// The whole canvas is filled with tile1 first, so only the odd tiles need a second fill.
		graphics.fill(tile1Color());
		graphics.fill(tile2Color(), tiles2Clip);
	}

	@Override
	protected void drawText() {

		// The outline matches the fill and is height / 20 wide, which thickens the glyphs. Text in
		// the tile1 colour appears only over tile2 tiles.
		textRenderer().prototype().fillColor(tile1Color());
		textRenderer().prototype().outline(
			LineStyle.single(
				LineLayer.solid(
					graphics.height() / 20,
					tile1Color()
				)
			)
		);
		textRenderer().draw(graphics, tiles2Clip);

		// The second pass fills the remaining glyph parts in the tile2 colour, clipped to the
		// tile1 tiles.
		textRenderer().prototype().fillColor(tile2Color());
		textRenderer().prototype().outline(
			LineStyle.single(
				LineLayer.solid(
					graphics.height() / 20,
					tile2Color()
				)
			)
		);
		textRenderer().draw(graphics, tiles1Clip);
	}
}
