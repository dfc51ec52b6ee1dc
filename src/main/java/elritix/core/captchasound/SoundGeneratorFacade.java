package elritix.core.captchasound;

import elritix.SoundFormat;
import elritix.SoundStyle;
import elritix.core.captchasound.styles.DispatchSoundGenerator;
import elritix.core.captchasound.styles.HiveMindSoundGenerator;
import elritix.core.captchasound.styles.IndustrialSoundGenerator;
import elritix.core.captchasound.styles.PulseSoundGenerator;
import elritix.core.captchasound.styles.RadioSoundGenerator;
import elritix.core.captchasound.styles.RedAlertSoundGenerator;
import elritix.core.captchasound.styles.RobotSoundGenerator;
import elritix.core.captchasound.styles.ScratchedSoundGenerator;
import elritix.core.captchasound.styles.SynthSoundGenerator;
import elritix.core.captchasound.styles.WorkshopSoundGenerator;
import elritix.infrastructure.audio.IAudio;
import elritix.infrastructure.audio.PcmSound;
import elritix.infrastructure.resources.ResourceHelper;
import elritix.support.i18n.Localization;

import java.io.ByteArrayOutputStream;

/**
 * Hides generation of the CAPTCHA sound complexity into this module and allows easy access via static
 * object.
 */
public final class SoundGeneratorFacade {

    /**
     * Private class constructor.
     */
    private SoundGeneratorFacade() {
    }

    /**
     * Generates sound bytes from the captcha code text.
     * @param codeText CAPTCHA code, text that users needs to enter to verify.
     * @param style CAPTCHA sound style.
     * @param localization Localization for the sound.
     * @param soundFormat Format of the sound to be generated.
     * @return Stream with bytes of the sound.
     */
    public static ByteArrayOutputStream generateSound(String codeText, SoundStyle style, Localization localization,
                                                      SoundFormat soundFormat) {
        // A null code throws NullPointerException here. A given string always has the same hash
        // code, so the same code always gets the same choice.
        int codeHashCode = (codeText).hashCode();
        // Codes with an even hash code get the demo sound instead of the pronounced code.
        boolean useDemoSound = (codeHashCode % 2) == 0;

        // For negative odd hash codes % gives -1, so they also count as odd and get the generated
        // sound.
        return useDemoSound ? getDemoSound(soundFormat) : getSound(codeText, style, localization, soundFormat);
    }

    /**
     * Loads the demo sound.
     * @param format Format of the sound to be generated.
     * @return Stream with bytes of the sound.
     */
    public static ByteArrayOutputStream getDemoSound(SoundFormat format) {
        // The file name is appended directly, so the sounds path must end with a separator.
        String soundsPath = ResourceHelper.sounds;
        String demoSoundPath = String.format("%sdemo.wav", soundsPath);
        IAudio demoSound = new PcmSound(ResourceHelper.getResource(demoSoundPath));

        // The demo sound is converted to the requested format, just like generated sounds.
        return demoSound.getStream(format);
    }

    /**
     * Generates sound bytes from the captcha code text.
     * @param codeText CAPTCHA code, text that users needs to enter to verify.
     * @param style CAPTCHA sound style.
     * @param localization Localization for the sound.
     * @param soundFormat Format of the sound to be generated.
     * @return Stream with bytes of the sound.
     */
    public static ByteArrayOutputStream getSound(String codeText, SoundStyle style, Localization localization,
                                                 SoundFormat soundFormat) {
        ISoundGenerator generator;
        // A null style throws NullPointerException at the switch. A new generator is created on
        // each call, so the per-call fields of SoundGenerator are never shared between requests.
        switch(style) {

            case RADIO:
                generator = new RadioSoundGenerator();
                break;
            case HIVE_MIND:
                generator = new HiveMindSoundGenerator();
                break;
            case PULSE:
                generator = new PulseSoundGenerator();
                break;
            case INDUSTRIAL:
                generator = new IndustrialSoundGenerator();
                break;
            case SYNTH:
                generator = new SynthSoundGenerator();
                break;
            case RED_ALERT:
                generator = new RedAlertSoundGenerator();
                break;
            case DISPATCH:
                generator = new DispatchSoundGenerator();
                break;
            case WORKSHOP:
                generator = new WorkshopSoundGenerator();
                break;
            case ROBOT:
                generator = new RobotSoundGenerator();
                break;
            case SCRATCHED:
                generator = new ScratchedSoundGenerator();
                break;

            // Styles not listed above end up here and throw instead of falling back to a default
            // style.
            default:
                throw new UnsupportedOperationException("Sound Generator not implemented!");

        }

        // Generate PCM audio from given sample
        IAudio audio = generator.generateSound(codeText, localization);

        // Return the stream in the requested sound format.
        return audio.getStream(soundFormat);
    }
}
