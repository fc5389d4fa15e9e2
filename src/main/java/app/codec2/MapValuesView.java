/*
 * A live view of a map's values. Reads and clear go straight to the map, and each removal first
 * tries the inherited AbstractCollection behaviour. When that is not supported, the view removes
 * the matching entries by key instead.
 */
package app.codec2;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import unnamed.ComposeUtils;

public final class MapValuesView extends AbstractCollection {
    public final Map map;

    public MapValuesView(Map map) {
        this.map = map;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsValue(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        // Iteration is driven by the map's entry-set iterator, so its order follows the map's
        // entry set.
        Iterator it = this.map.entrySet().iterator();
        return new ValueExtractor(it, 0);
    }

    @Override
    public final boolean remove(Object obj) {
        boolean z;
        try {
            // AbstractCollection.remove removes through the iterator, which throws
            // UnsupportedOperationException when the iterator cannot remove; the catch below then
            // deletes by key.
            z = super.remove(obj);
        } catch (UnsupportedOperationException unused) {
            // Fall back to removing the first entry holding this value.
            z = false;
            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                if (ComposeUtils.equalsNullSafe(obj, entry.getValue())) {
                    // Breaking right after the removal keeps the loop from going on over an entry
                    // set that has just changed. It also means only one entry is removed even when
                    // several hold equal values.
                    this.map.remove(entry.getKey());
                    z = true;
                    break;
                }
            }
        }
        return z;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        boolean remove;
        // The getClass call throws NullPointerException on a null collection before any removal
        // starts.
        collection.getClass();
        try {
            remove = super.removeAll(collection);
        } catch (UnsupportedOperationException unused) {
            // Keys are collected first and removed in one keySet call, so the map is not changed
            // while its entry set is being iterated. Example: map {a=1, b=2, c=1} with collection
            // [1] collects {a, c} and leaves {b=2}.
            HashSet hashSet = new HashSet();
            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                Object value = entry.getValue();
                if (collection.contains(value)) {
                    hashSet.add(entry.getKey());
                }
            }
            remove = this.map.keySet().removeAll(hashSet);
        }
        return remove;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        boolean retainAll;
        // As in removeAll, this rejects a null collection before anything is changed.
        collection.getClass();
        try {
            retainAll = super.retainAll(collection);
        } catch (UnsupportedOperationException unused) {
            // Keys whose values appear in the collection are kept and all other keys are dropped.
            // Example: {a=1, b=2, c=1} with [1] keeps {a=1, c=1} and returns true because b was
            // removed.
            HashSet hashSet = new HashSet();
            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                Object value = entry.getValue();
                if (collection.contains(value)) {
                    hashSet.add(entry.getKey());
                }
            }
            retainAll = this.map.keySet().retainAll(hashSet);
        }
        return retainAll;
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
