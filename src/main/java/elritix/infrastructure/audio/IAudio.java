package elritix.infrastructure.audio;

import elritix.SoundFormat;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * PcmSound implements this; its getFormat and file-based methods throw
 * UnsupportedOperationException.
 */
public interface IAudio {

    /**
     * During reading, checks whether the header is valid
     */
    boolean isValidSoundFile(File file);

    /**
     * Opens the given file for reading
     */
    void open(File file);

    void save(File file, SoundFormat format);

    SoundFormat getFormat();

    ByteArrayOutputStream getStream(SoundFormat format);

    byte[] getBytes();

    /**
     * Unlike getBytes, holds just the sample bytes with no wav header.
     */
    byte[] headerlessData();
}
