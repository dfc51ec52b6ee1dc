package elritix.infrastructure.audio.packaging;

import elritix.SoundFormat;
import elritix.infrastructure.audio.formats.FormatConverterFactory;
import elritix.infrastructure.audio.formats.IFormatConverter;
import elritix.infrastructure.audio.packaging.format.BdspDataChunk;
import elritix.infrastructure.audio.packaging.reader.BdspFileReader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class belongs to the Facade design pattern.
 */

public class SoundPackageFacade {

  /**
   * Entries are only ever added, so each package stays cached for the life of the class.
   */
  private static final Map soundPackageCache = new ConcurrentHashMap();
  private static final Object lock = new Object();

  private SoundPackageFacade() {
    // this is a utility class
  }

  /**
   * Loads sound from sound package
   * 
   * @param platformUri
   *          path to sound package
   * 
   * @param entryName
   *          name of the wanted entry
   * 
   * @return byte array, bdsp audio without header, or null if the package
   *         could not be loaded or has no such entry
   */
  public static byte[] getRawSoundData(String platformUri, String entryName) {
    SoundPackage soundPackage = getSoundPackage(platformUri);

    if (soundPackage == null) {
      return null;
    }

    BdspDataChunk dataChunk = soundPackage.getBdspDataChunk(entryName);

    if (dataChunk == null) {
      return null;
    }

    byte[] data;

    // The result is always 16 bit PCM, whatever format is stored. A stored format with no
    // converter throws IllegalArgumentException.
    if (SoundFormat.WavPcm16bit8kHzMono != dataChunk.getFormat()) {
      IFormatConverter converter = FormatConverterFactory.createConverter(dataChunk.getFormat());
      data = converter.convertToWavPcm16bit8kHzMono(dataChunk.getData());
    } else {
      data = dataChunk.getData();
    }

    return data;
  }

  /**
   * Loads sound package into cache
   * 
   * @param platformUri
   *          path to sound package
   */
  public static SoundPackage getSoundPackage(String platformUri) {
      // cache it
      if (!soundPackageCache.containsKey(platformUri)) {
        // The outer check skips the lock once a package is cached. This inner check stops two
        // threads from both parsing the same file.
        synchronized (lock) {
          if (!soundPackageCache.containsKey(platformUri)) {
            BdspFileReader bdspFileReader = new BdspFileReader();
            SoundPackage soundPackage = bdspFileReader.parseSoundPackageFile(platformUri);
            
            if (soundPackage == null) {
              // Nothing is cached on failure, so each later call reads the file again.
              return null;
            }
            
            soundPackageCache.put(platformUri, soundPackage);          
          }
        }
      }

      return (SoundPackage) soundPackageCache.get(platformUri);
  }

}
