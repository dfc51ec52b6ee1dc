package elritix.infrastructure.audio;

import elritix.SoundFormat;
import elritix.SoundFormatFamily;
import elritix.infrastructure.audio.formats.FormatConverterFactory;
import elritix.infrastructure.audio.wav.Header;
import elritix.infrastructure.io.BitConverter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * Class which represents the wav/pcm sound format
 *
 */
public class PcmSound extends Audio implements IAudio {

    private Header header;
    private Short[] sampleData;

    public PcmSound() {
    }

    /**
     * Constructs a PcmSound instance from raw bytes
     */
    public PcmSound(byte[] rawBytes) {
        // Parse for the position of the data chunk to trim off optional header data
        int[] loc = PcmSound.findDataChunk(rawBytes);
        // Everything before the first sample byte, optional chunks included, becomes the header.
        int length = loc[0];

        byte[] headerBytes = Arrays.copyOfRange(rawBytes, 0, length);
        this.header = new Header(headerBytes);

        // Only 8 kHz mono files at 16 or 8 bits get a known format; any other file is marked
        // Unknown, but its samples are still decoded as 16-bit below.
        if ((this.header.formatChunk.waveFormat.bitsPerSample == 16)
                && (this.header.formatChunk.waveFormat.samplesPerSec == (short) 8000)
                && (this.header.formatChunk.waveFormat.channels == 1)) {
            this.format = SoundFormat.WavPcm16bit8kHzMono;
        } else if ((this.header.formatChunk.waveFormat.bitsPerSample == 8)
                && (this.header.formatChunk.waveFormat.samplesPerSec == (short) 8000)
                && (this.header.formatChunk.waveFormat.channels == 1)) {
            this.format = SoundFormat.WavPcm8bit8kHzMono;
        } else {
            this.format = SoundFormat.Unknown;
        }

        // Copies exactly the declared data size, so bytes after the data chunk are ignored; a
        // declared size past the array end makes arraycopy throw.
        byte[] dataBytes = new byte[loc[1]];
        System.arraycopy(rawBytes, length, dataBytes, 0, loc[1]);
        this.sampleData = PcmSound.getSamples(dataBytes);
    }

    /**
     * Initializes this instance with the given bytes and overrides any values configured in the
     * header data
     */
    public PcmSound(byte[] nativeWavSoundBytes, SoundFormat format) {
        // Formats outside the WavPcm family are rejected before the bytes are read.
        if (SoundFormatFamily.WavPcm != SoundFormatFamily.getFamily(format)) {
            throw new UnsupportedOperationException(String.format("The given format is not of the WavPcm format family", format));
        }
        this.format = format;
        this.header = new Header(nativeWavSoundBytes);
        // Samples are decoded from the whole array as given, without searching for the data chunk.
        this.sampleData = PcmSound.getSamples(nativeWavSoundBytes);
    }

    /**
     * Constructs a PcmSound from the raw sample data in an AudioTrack
     */
    public PcmSound(AudioTrack sound) {
        // The track is always labelled 16-bit 8 kHz mono, and the header is built from its encoded
        // sample bytes.
        this.format = SoundFormat.WavPcm16bit8kHzMono;
        this.sampleData = sound.samples();
        this.header = new Header(PcmSound.toBytes(this.sampleData), this.format);
    }

    public Header header() {
        return this.header;
    }

    public Short[] samples() {
        return this.sampleData;
    }

    /**
     * Returns the raw sound data
     *
     * @return the sound data array
     */
    @Override
    public byte[] headerlessData() {
        return PcmSound.toBytes(this.sampleData);
    }

    /**
     * Converts the given array of samples to raw bytes
     */
    public static byte[] toBytes(Short[] samples) {
        // Two bytes per sample, low byte first: 0x1234 is written as 0x34, 0x12.
        byte[] out = new byte[samples.length << 1];
        int index = 0;
        for (short sample : samples) {
            out[index++] = (byte) sample;
            // Unsigned shift plus mask keeps just the high byte, whatever the sample's sign.
            out[index++] = (byte) ((sample >>> 8) & 255);
        }
        return out;
    }

    /**
     * Given the raw PCM (Pulse Code Modulation) bytes, turn them into sound sample data, which is
     * represented using signed 16-bit integers arranged in little endian
     *
     * @param sound
     * @return
     */
    public static Short[] getSamples(byte[] sound) {
        // An odd trailing byte is ignored: 5 bytes give 2 samples.
        Short[] samples = new Short[sound.length / 2];
        int index = 0;
        for (int i = 0; i < samples.length; i++) {
            int high, low;
            low = sound[index++];
            high = sound[index++];
            low &= 0xff;    // get rid of possible sign expansion
            // high keeps its sign, so bytes 0x00, 0xFF give -256.
            high <<= 8;
            int sample = high | low;
            samples[i] = (short) sample;
        }
        return samples;
    }

    /**
     * Returns how many samples are needed to represent the given duration - this is format-specific
     * data
     */
    public static int millisecondToSampleCount(long duration) {
        // Shifting by 3 multiplies by 8, i.e. 8000 samples per second: 250 ms gives 2000 samples.
        // Durations above 268435455 ms do not fit and wrap on the int cast.
        int out = (int) (duration << 3);
        return out;
    }

    /**
     * Returns how many samples are needed to represent the given duration - this is format-specific
     * data
     */
    public static int millisecondToSampleCount(double duration) {
        // Fractions of a sample are truncated: 0.3 ms gives 2 samples.
        int out = (int) (duration * 8D);
        return out;
    }

    /**
     * Returns the duration represented by the given count of samples - this is format-specific data
     */
    public static int sampleCountToMilliseconds(int sampleCount) {
        // Rounded to the nearest millisecond: 4 samples (0.5 ms) give 1, 3 samples give 0.
        int out = (int) Math.round(sampleCount / 8d);
        return out;
    }

    /**
     * Returns the sound track represented by this instance as a byte stream
     */
    @Override
    public byte[] getBytes() {
        byte[] rawSamples = PcmSound.toBytes(this.sampleData);
        // Room is made for a 44-byte header; only the first 44 bytes of the header are copied
        // ahead of the samples.
        byte[] rawBytes = new byte[44 + rawSamples.length];
        System.arraycopy(this.header.getBytes(), 0, rawBytes, 0, 44);
        System.arraycopy(rawSamples, 0, rawBytes, 44, rawSamples.length);
        return rawBytes;
    }

    /**
     * Returns the byte stream compliant with the requested SoundFormat
     */
    public byte[] formatted(SoundFormat requestedFormat) {
        // The same format returns the stored header unchanged; otherwise conversion always starts
        // from the 16-bit samples and a new header is built for the converted bytes.
        if (requestedFormat == this.format) {
            return getBytes();
        } else {
            byte[] soundBytes = PcmSound.toBytes(this.sampleData);
            soundBytes = FormatConverterFactory.createConverter(requestedFormat).convertFromWavPcm16bit8kHzMono(soundBytes);
            Header newHeader = new Header(soundBytes, requestedFormat);
            byte[] headerBytes = newHeader.getBytes();
            byte[] rawBytes = new byte[headerBytes.length + soundBytes.length];
            System.arraycopy(headerBytes, 0, rawBytes, 0, headerBytes.length);
            System.arraycopy(soundBytes, 0, rawBytes, headerBytes.length, soundBytes.length);
            return rawBytes;
        }
    }

    /**
     * Returns an output stream which contains the audio data formatted to the given format
     */
    @Override
    public ByteArrayOutputStream getStream(SoundFormat requestedFormat) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        byte[] soundData = this.formatted(requestedFormat);
        // An IOException is only logged, so the stream is returned with whatever was written.
        try {
            out.write(soundData);
        } catch (IOException ex) {
            System.err.println("PcmSound.getStream:" + ex);
        }

        return out;
    }

    /**
     * Given the byte array representation of a wave file, finds the offset into the array where the
     * "data" chunk starts
     */
    public static int[] findDataChunk(byte[] bytes) {

        // loc[0] is the offset of the first sample byte; loc[1] is the data size in bytes.
        int[] loc = new int[2];
        /*
        Wave file format...

        0 - 3     : "RIFF"
        4 - 7     : Long file size - 8
        8 - 11    : "WAVE"
        12 - 15   : "fmt"
        16 - 19   : Long 16
        20        : Word (short) 1
        22        : Word channnels
        24 - 27   : Long sample rate
        28 - 31   : Long: bytes/second = SR * channels / 8
        32        : Word: BlockAlign = bytes/sample = channels / (8 bits/byte)
        34        : Word: Size of sample = bits/sample/chan = 8
        36 - 39   : "data"
        40 - 43   : Data size = total size - 44
        44 - ...  : Sample data
         */

        // We'll search from the start and take the first one we hit which is the following:
        // 100(64), 97(61), 116(74), 97(61) = "data"
        for (int i = 0; i < bytes.length - 4; i++) {
            // Byte values 100, 97, 116, 97 are "data" in ASCII; the first match in the array is
            // taken.
            if ((int) bytes[i] == 100
                    && (int) bytes[i + 1] == 97
                    && (int) bytes[i + 2] == 116
                    && (int) bytes[i + 3] == 97) {

                // The data starts after the 4-byte tag and the 4-byte size...
                loc[0] = i + 8;
                // The chunk size is read from the 4 bytes after the tag.
                loc[1] = (int) BitConverter.getLE(bytes, i + 4, 4);
                break;
            }
        }

        // No match and a zero-length data chunk both leave loc[1] at 0, and both raise an Error
        // rather than an exception.
        if (loc[1] == 0) {
            throw new Error("Wave file contains no data!");
        }

        return loc;
    }

    // InterfaceImplementation
    @Override
    public SoundFormat getFormat() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isValidSoundFile(File file) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void open(File file) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void save(File file, SoundFormat format) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
