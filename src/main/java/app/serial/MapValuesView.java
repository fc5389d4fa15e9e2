/*
 * Live values view of a backing map: size, emptiness, membership and clear go straight to the map,
 * and iteration walks the map's entry set. Each removal first tries the AbstractCollection route
 * through that iterator; if it throws UnsupportedOperationException, the view removes entries by
 * key instead.
 */
package app.serial;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapValuesView extends AbstractCollection {
    public final Map backingMap;

    public MapValuesView(Map map) {
        this.backingMap = map;
    }

    public final void clear() {
        this.backingMap.clear();
    }

    public final boolean contains(Object obj) {
        return this.backingMap.containsValue(obj);
    }

    public final boolean isEmpty() {
        return this.backingMap.isEmpty();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        return new EntryIterator(this.backingMap.entrySet().iterator(), 1);
    }

    /**
     * The fallback removes only the first entry whose value matches, using its key, and returns at
     * once, so the loop never goes on over the just-changed entry set.
     */
    public final boolean remove(Object obj) {
        try {
            return super.remove(obj);
        } catch (UnsupportedOperationException unused) {
            Map map = this.backingMap;
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (com.google.gson.internal.b_2.E(obj, entry.getValue())) {
                    map.remove(entry.getKey());
                    return true;
                }
            }
            return false;
        }
    }

    public final boolean removeAll(Collection collection) {
        // Forces a NullPointerException for a null collection before any work is done.
        collection.getClass();
        try {
            return super.removeAll(collection);
        } catch (UnsupportedOperationException unused) {
            // Keys are gathered first and removed afterward through the key set, so the map is not
            // changed mid-iteration and every matching entry goes: {a=1, b=2, c=1} with [1] leaves
            // {b=2}.
            HashSet hashSet = new HashSet();
            Map map = this.backingMap;
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    hashSet.add(entry.getKey());
                }
            }
            return map.keySet().removeAll(hashSet);
        }
    }

    public final boolean retainAll(Collection collection) {
        collection.getClass();
        try {
            return super.retainAll(collection);
        } catch (UnsupportedOperationException unused) {
            // Keeps exactly the keys whose values are in the collection: {a=1, b=2} with [1]
            // leaves {a=1}.
            HashSet hashSet = new HashSet();
            Map map = this.backingMap;
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    hashSet.add(entry.getKey());
                }
            }
            return map.keySet().retainAll(hashSet);
        }
    }

    public final int size() {
        return this.backingMap.size();
    }
}
