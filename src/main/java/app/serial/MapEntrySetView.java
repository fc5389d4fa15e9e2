/*
 * Entry-set view over a RawArrays map; clear and size pass straight through. contains, iterator
 * and remove first ask for a delegate map and, if one exists, use that map's entry set. Otherwise
 * they work directly on the raw hash table, entry links, key array and value array.
 */
package app.serial;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapEntrySetView extends AbstractSet {
  public final RawArrays backingMap;

  public MapEntrySetView(RawArrays rawArrays) {
    this.backingMap = rawArrays;
  }

  @Override
  public final void clear() {
    this.backingMap.clear();
  }

  @Override
  public final boolean contains(Object obj) {
    RawArrays rawArrays = this.backingMap;
    Map mapDelegateMap = rawArrays.delegateMap();
    if (mapDelegateMap != null) {
      return mapDelegateMap.entrySet().contains(obj);
    }
    if (obj instanceof Map.Entry) {
      Map.Entry entry = (Map.Entry) obj;
      int iIndexOf = rawArrays.indexOf(entry.getKey());
      // indexOf returns -1 for an absent key; a present key still needs its stored value to match
      // the entry's value.
      if (iIndexOf != -1) {
        Object[] objArr = rawArrays.values;
        objArr.getClass();
        if (com.google.gson.internal.b_2.E(objArr[iIndexOf], entry.getValue())) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public final Iterator iterator() {
    RawArrays rawArrays = this.backingMap;
    Map mapDelegateMap = rawArrays.delegateMap();
    return mapDelegateMap != null ? mapDelegateMap.entrySet().iterator() : new EntryIterator(rawArrays);
  }

  @Override
  public final boolean remove(Object obj) {
    RawArrays rawArrays = this.backingMap;
    Map mapDelegateMap = rawArrays.delegateMap();
    if (mapDelegateMap != null) {
      return mapDelegateMap.entrySet().remove(obj);
    }
    if (obj instanceof Map.Entry) {
      Map.Entry entry = (Map.Entry) obj;
      // Before allocation there are no arrays to search, so remove returns false.
      if (rawArrays.isUnallocated()) {
        return false;
      }
      int iTableSize = rawArrays.tableSize();
      Object key = entry.getKey();
      Object value = entry.getValue();
      Object obj2 = rawArrays.table;
      obj2.getClass();
      int[] iArr = rawArrays.entries;
      iArr.getClass();
      Object[] objArr = rawArrays.keys;
      objArr.getClass();
      Object[] objArr2 = rawArrays.values;
      objArr2.getClass();
      // Finds the slot whose key and value both match, or returns -1; the table size is read first
      // and reused by removeAt.
      int iRemoveEntry = assetpack.CharUtils.removeEntry(key, value, iTableSize, obj2, iArr, objArr, objArr2);
      if (iRemoveEntry == -1) {
        return false;
      }
      // size and modCount change only after removeAt has taken the slot out.
      rawArrays.removeAt(iRemoveEntry, iTableSize);
      rawArrays.size--;
      rawArrays.modCount += 32;
      return true;
    }
    return false;
  }

  @Override
  public final int size() {
    return this.backingMap.size();
  }
}
