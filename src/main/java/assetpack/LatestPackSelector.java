/*
 * Implements PackStateSource over a PackStore and a list of requested pack names. getLatestPacks
 * makes one pass over the store's entries and builds a new HashMap from pack name to PackEntry.
 */
package assetpack;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class LatestPackSelector implements PackStateSource {
  public final PackStore packs;
  public final List packNames;

  public LatestPackSelector(PackStore packs, List packNames) {
    this.packs = packs;
    this.packNames = packNames;
  }

  // Keeps, per requested pack name, the entry with the highest version.
  @Override
  public final Object getLatestPacks() {
    PackStore packs = this.packs;

    // This throws NullPointerException up front when the store is null.
    packs.getClass();
    HashMap latestPacks = new HashMap<>();
    for (PackEntry entry : (Collection<PackEntry>) packs.entries.values()) {
      String packName = entry.metadata.packName;
      if (packNames.contains(packName)) {
        PackEntry existing = (PackEntry) latestPacks.get(packName);
        // Using -1 for a missing entry lets any version of 0 or more win the first time. The
        // strict comparison keeps the earlier entry on a tie, so versions 2, 5, 5 keep the first
        // 5. Entries with a negative version are never kept, and requested names with no entry are
        // absent from the map.
        int existingVersion = (existing == null) ? -1 : existing.version;
        if (existingVersion < entry.version) {
          latestPacks.put(packName, entry);
        }
      }
    }

    return latestPacks;
  }
}
