/*
 * An entry holds either its own data chunk or named sub-entries. Reading a chunk prefers the
 * entry's own data and otherwise descends into a sub-entry picked at random.
 */
package elritix.infrastructure.audio.packaging;

import elritix.infrastructure.audio.packaging.format.BdspDataChunk;
import elritix.infrastructure.math.RandomGenerator;

import java.util.HashMap;
import java.util.Map;

/**
 * An entry of a SoundPackage: holds either a data chunk or named sub-entries.
 */
public class SoundPackageEntry {
  private BdspDataChunk bdspDataChunk;
  private Map subEntries = new HashMap();

  public boolean isEmpty() {
    return !hasData() && !hasSubEntries();
  }

  /**
   * Data counts only when the chunk and its byte array are non-null and non-empty. A chunk with an
   * empty array is treated as missing.
   */
  public boolean hasData() {
    return bdspDataChunk != null && bdspDataChunk.getData() != null && bdspDataChunk.getData().length != 0;
  }

  public boolean hasSubEntries() {
    return subEntries != null && subEntries.size() != 0;
  }

  public BdspDataChunk getBdspDataChunk() {
    BdspDataChunk chunk = null;

    if (hasData()) {
      chunk = bdspDataChunk;
    } else if (hasSubEntries()) {
      // get random entry
      String[] keys = new String[subEntries.size()];
      keys = (String[]) subEntries.keySet().toArray(keys);

      // The random index picks one key, so repeated calls may return different sub-entries'
      // chunks.
      int randomIndex = RandomGenerator.next(keys.length);

      String id = keys[randomIndex];

      SoundPackageEntry randomSubEntry = (SoundPackageEntry) subEntries.get(id);
      // This recursion descends through nested sub-entries and yields null if the chosen branch
      // holds no data.
      chunk = randomSubEntry.getBdspDataChunk();
    }

    return chunk;
  }

  public void setBdspDataChunk(BdspDataChunk bdspDataChunk) {
    this.bdspDataChunk = bdspDataChunk;
  }

}
