/*
 * Maps an image style to a newly built generator that draws that style, and the facade calls it
 * once per image before generating. Each listed constant gets its own concrete class, including
 * numbered variants such as Bullets2. Any value without a case raises an exception instead of
 * falling back to some default style. Nothing is cached, so every call yields a separate
 * generator.
 */
package elritix.core.captchaimage;

import elritix.ImageStyle;
import elritix.core.captchaimage.styles.AncientMosaicImageGenerator;
import elritix.core.captchaimage.styles.BlackOverlapImageGenerator;
import elritix.core.captchaimage.styles.BubblesImageGenerator;
import elritix.core.captchaimage.styles.Bullets2ImageGenerator;
import elritix.core.captchaimage.styles.BulletsImageGenerator;
import elritix.core.captchaimage.styles.CaughtInTheNet2ImageGenerator;
import elritix.core.captchaimage.styles.CaughtInTheNetImageGenerator;
import elritix.core.captchaimage.styles.ChalkboardImageGenerator;
import elritix.core.captchaimage.styles.Chess3DImageGenerator;
import elritix.core.captchaimage.styles.ChessImageGenerator;
import elritix.core.captchaimage.styles.ChippedImageGenerator;
import elritix.core.captchaimage.styles.CirclesImageGenerator;
import elritix.core.captchaimage.styles.CollageImageGenerator;
import elritix.core.captchaimage.styles.CorrosionImageGenerator;
import elritix.core.captchaimage.styles.CrossShadow2ImageGenerator;
import elritix.core.captchaimage.styles.CrossShadowImageGenerator;
import elritix.core.captchaimage.styles.CutImageGenerator;
import elritix.core.captchaimage.styles.DartsImageGenerator;
import elritix.core.captchaimage.styles.DistortionImageGenerator;
import elritix.core.captchaimage.styles.ElectricImageGenerator;
import elritix.core.captchaimage.styles.FingerprintsImageGenerator;
import elritix.core.captchaimage.styles.FlashImageGenerator;
import elritix.core.captchaimage.styles.GhostlyImageGenerator;
import elritix.core.captchaimage.styles.Graffiti2ImageGenerator;
import elritix.core.captchaimage.styles.GraffitiImageGenerator;
import elritix.core.captchaimage.styles.HaloImageGenerator;
import elritix.core.captchaimage.styles.InBandagesImageGenerator;
import elritix.core.captchaimage.styles.JailImageGenerator;
import elritix.core.captchaimage.styles.LegoImageGenerator;
import elritix.core.captchaimage.styles.MassImageGenerator;
import elritix.core.captchaimage.styles.MeltingHeat2ImageGenerator;
import elritix.core.captchaimage.styles.MeltingHeatImageGenerator;
import elritix.core.captchaimage.styles.NegativeImageGenerator;
import elritix.core.captchaimage.styles.Neon2ImageGenerator;
import elritix.core.captchaimage.styles.NeonImageGenerator;
import elritix.core.captchaimage.styles.Overlap2ImageGenerator;
import elritix.core.captchaimage.styles.OverlapImageGenerator;
import elritix.core.captchaimage.styles.PaintMessImageGenerator;
import elritix.core.captchaimage.styles.RadarImageGenerator;
import elritix.core.captchaimage.styles.Ripple2ImageGenerator;
import elritix.core.captchaimage.styles.RippleImageGenerator;
import elritix.core.captchaimage.styles.RoughImageGenerator;
import elritix.core.captchaimage.styles.SnowImageGenerator;
import elritix.core.captchaimage.styles.SpiderWeb2ImageGenerator;
import elritix.core.captchaimage.styles.SpiderWebImageGenerator;
import elritix.core.captchaimage.styles.Split2ImageGenerator;
import elritix.core.captchaimage.styles.SplitImageGenerator;
import elritix.core.captchaimage.styles.StitchImageGenerator;
import elritix.core.captchaimage.styles.StrippyImageGenerator;
import elritix.core.captchaimage.styles.SunAndWarmAirImageGenerator;
import elritix.core.captchaimage.styles.Sunrays2ImageGenerator;
import elritix.core.captchaimage.styles.SunraysImageGenerator;
import elritix.core.captchaimage.styles.ThickThinLines2ImageGenerator;
import elritix.core.captchaimage.styles.ThickThinLinesImageGenerator;
import elritix.core.captchaimage.styles.ThinWavyLettersImageGenerator;
import elritix.core.captchaimage.styles.VertigoImageGenerator;
import elritix.core.captchaimage.styles.WantedCircularImageGenerator;
import elritix.core.captchaimage.styles.WaveImageGenerator;
import elritix.core.captchaimage.styles.WavyChessImageGenerator;
import elritix.core.captchaimage.styles.WavyColorLettersImageGenerator;

/**
 * Factory class for the various generator styles
 */
public abstract class ImageGeneratorFactory {

	/**
	 * Creates and returns an image generator for the given image style.
	 */
	public static IImageGenerator createGenerator(ImageStyle imageStyle) {
		// Java's definite-assignment rule accepts the return below only because every case assigns
		// this variable and the default throws; a new case that forgets the assignment will not
		// compile.
		IImageGenerator generator;
		// Switching on a null style throws NullPointerException before any case runs, so callers
		// must pass a real constant. The labels use bare constant names, as Java requires when
		// switching on an enum.
		switch(imageStyle)
		{
		// Each case builds a new instance with its no-argument constructor and breaks. No caller
		// data reaches the generator here, so text, size and colors arrive later through
		// generateImage.
		case AncientMosaic: generator = new AncientMosaicImageGenerator(); break;
		case BlackOverlap: generator = new BlackOverlapImageGenerator(); break;
		case Bubbles: generator = new BubblesImageGenerator(); break;
		// Numbered variants such as Bullets2 are separate constants mapped to separate classes,
		// not parameters of the unnumbered style, so adding a variant takes both a new constant
		// and a new case.
		case Bullets: generator = new BulletsImageGenerator(); break;
		case Bullets2: generator = new Bullets2ImageGenerator(); break;
		case CaughtInTheNet: generator = new CaughtInTheNetImageGenerator(); break;
		case CaughtInTheNet2: generator = new CaughtInTheNet2ImageGenerator(); break;
		case Chalkboard: generator = new ChalkboardImageGenerator(); break;
		case Chess: generator = new ChessImageGenerator(); break;
		// Chess3D and Chess are distinct cases. Java rejects duplicate labels, so a constant can
		// appear in only one label and one style can never map to two classes.
		case Chess3D: generator = new Chess3DImageGenerator(); break;
		case Chipped: generator = new ChippedImageGenerator(); break;
		case Circles: generator = new CirclesImageGenerator(); break;
		case Collage: generator = new CollageImageGenerator(); break;
		case Corrosion: generator = new CorrosionImageGenerator(); break;
		case CrossShadow: generator = new CrossShadowImageGenerator(); break;
		case CrossShadow2: generator = new CrossShadow2ImageGenerator(); break;
		case Cut: generator = new CutImageGenerator(); break;
		case Darts: generator = new DartsImageGenerator(); break;
		case Distortion: generator = new DistortionImageGenerator(); break;
		case Electric: generator = new ElectricImageGenerator(); break;
		case Fingerprints: generator = new FingerprintsImageGenerator(); break;
		case Flash: generator = new FlashImageGenerator(); break;
		case Ghostly: generator = new GhostlyImageGenerator(); break;
		case Graffiti: generator = new GraffitiImageGenerator(); break;
		case Graffiti2: generator = new Graffiti2ImageGenerator(); break;
		case Halo: generator = new HaloImageGenerator(); break;
		case InBandages: generator = new InBandagesImageGenerator(); break;
		case Jail: generator = new JailImageGenerator(); break;
		case Lego: generator = new LegoImageGenerator(); break;
		// The labels run in alphabetical order to make lookup by eye easy. The order has no effect
		// on which class is chosen, since each constant matches only its own label.
		case Mass: generator = new MassImageGenerator(); break;
		case MeltingHeat: generator = new MeltingHeatImageGenerator(); break;
		case MeltingHeat2: generator = new MeltingHeat2ImageGenerator(); break;
		case Negative: generator = new NegativeImageGenerator(); break;
		case Neon: generator = new NeonImageGenerator(); break;
		case Neon2: generator = new Neon2ImageGenerator(); break;
		case Overlap: generator = new OverlapImageGenerator(); break;
		case Overlap2: generator = new Overlap2ImageGenerator(); break;
		case PaintMess: generator = new PaintMessImageGenerator(); break;
		case Radar: generator = new RadarImageGenerator(); break;
		case Ripple: generator = new RippleImageGenerator(); break;
		case Ripple2: generator = new Ripple2ImageGenerator(); break;
		case Rough: generator = new RoughImageGenerator(); break;
		case Snow: generator = new SnowImageGenerator(); break;
		case SpiderWeb: generator = new SpiderWebImageGenerator(); break;
		case SpiderWeb2: generator = new SpiderWeb2ImageGenerator(); break;
		case Split: generator = new SplitImageGenerator(); break;
		case Split2: generator = new Split2ImageGenerator(); break;
		case Stitch: generator = new StitchImageGenerator(); break;
		case Strippy: generator = new StrippyImageGenerator(); break;
		case SunAndWarmAir: generator = new SunAndWarmAirImageGenerator(); break;
		case Sunrays: generator = new SunraysImageGenerator(); break;
		case Sunrays2: generator = new Sunrays2ImageGenerator(); break;
		case ThickThinLines: generator = new ThickThinLinesImageGenerator(); break;
		case ThickThinLines2: generator = new ThickThinLines2ImageGenerator(); break;
		case ThinWavyLetters: generator = new ThinWavyLettersImageGenerator(); break;
		case Vertigo: generator = new VertigoImageGenerator(); break;
		case WantedCircular: generator = new WantedCircularImageGenerator(); break;
		case Wave: generator = new WaveImageGenerator(); break;
		case WavyChess: generator = new WavyChessImageGenerator(); break;
		// This is the last explicit mapping. A style added to the enum without a matching line
		// here still compiles, but it reaches the default branch at run time.
		case WavyColorLetters: generator = new WavyColorLettersImageGenerator(); break;
		// Any enum constant not listed above lands here, so a missing mapping fails loudly at call
		// time instead of handing null to the facade.
		default:
			throw new UnsupportedOperationException("Image Generator not implemented!");
		}
		// The generator is returned as the interface type, so callers depend only on
		// generateImage. This method keeps no reference to the instance after returning it.
		return generator;
	}
}
