package elritix.infrastructure.audio.packaging;

import elritix.infrastructure.audio.packaging.format.BdspDataChunk;

import java.util.HashMap;
import java.util.Map;

public class SoundPackage {
  private String name;
  private String formatName;
  private String formatVersion;
  private String description;
  private String legalInfo;
  /**
   * Maps a name to a SoundPackageEntry. getEntries returns this map itself, so entries put there
   * skip the dot check.
   */
  private Map entries = new HashMap();

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getDescription() {
    return description;
  }

  public void setLegalInfo(String legalInfo) {
    this.legalInfo = legalInfo;
  }

  public String getLegalInfo() {
    return legalInfo;
  }

  public String getFormatName() {
    return formatName;
  }

  public void setFormatName(String formatName) {
    this.formatName = formatName;
  }

  public String getFormatVersion() {
    return formatVersion;
  }

  public void setFormatVersion(String formatVersion) {
    this.formatVersion = formatVersion;
  }

  /**
   * Returns bdsp data chunk, in raw form; same as getBdspDataChunk
   * 
   * @param id
   *          identifier of the wanted entry
   * @return BdspDataChunk raw or null if there were no entry available
   */
  public BdspDataChunk getEntry(String id) {
    // Same behaviour as getBdspDataChunk. Returns null for an unknown id, a null entry, or an
    // entry with neither data nor sub-entries.
    BdspDataChunk entry = null;

    if (entries.containsKey(id)) {
      SoundPackageEntry e = (SoundPackageEntry) entries.get(id);
      if (e != null && !e.isEmpty()) {
        entry = e.getBdspDataChunk();
      }
    }
    return entry;
  }

  public Map getEntries() {
    return entries;
  }

  public void addBdspDataChunk(String name, BdspDataChunk bdspDataChunk) {
    // A null name throws NullPointerException here.
    if (name.contains(".")) {
      throw new IllegalArgumentException(
          "This version of ElriTix doesn't support multi-voice sound packages.");
    }

    SoundPackageEntry entry = new SoundPackageEntry();
    entry.setBdspDataChunk(bdspDataChunk);

    // A later chunk with the same name replaces the earlier entry.
    entries.put(name, entry);
  }

  /**
   * Returns bdsp data chunk, in raw form
   * 
   * 
   * @param id
   *          identifier of the wanted entry
   * @return BdspDataChunk raw or null if there were no entry available
   */
  public BdspDataChunk getBdspDataChunk(String id) {
    // For an entry with sub-entries, the chunk comes from a random sub-entry, so repeated calls
    // can return different chunks.
    BdspDataChunk entry = null;

    if (entries.containsKey(id)) {
      SoundPackageEntry e = (SoundPackageEntry) entries.get(id);
      if (e != null && !e.isEmpty()) {
        entry = e.getBdspDataChunk();
      }
    }
    return entry;
  }


}
