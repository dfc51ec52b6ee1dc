package elritix.infrastructure.audio;

import elritix.SoundFormat;

/**
 * Base class for all wav formats
 * 
 */
public abstract class Audio {

    /**
     * The audio format represented by this instance
     */
    protected SoundFormat format;

    /**
     * Returns the format as an enum value
     * 
     * @return
     */
    public SoundFormat format() {
        // Stays null until a subclass constructor assigns it.
        return this.format;
    }

    /**
     * Given a format and bytes, configures the appropriate Audio instance
     *
     * @param soundBytes
     * @param format
     * @return
     */
    public static IAudio getAudio(byte[] soundBytes, SoundFormat format) {
        // Both 8-bit and 16-bit mono PCM share the PcmSound implementation; any other format,
        // including Unknown, throws rather than returning null.
        switch (format) {
            case WavPcm8bit8kHzMono:
            case WavPcm16bit8kHzMono:
                return new PcmSound(soundBytes, format);
            default:
                throw new UnsupportedOperationException("Unknown sound format");
        }
    }
}
