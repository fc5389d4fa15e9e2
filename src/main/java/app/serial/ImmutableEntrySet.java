/*
 * Entry-set view over an ImmutableMap, holding an array and a fixed count. Membership is answered
 * by looking up the entry's key in the map. Iteration and copying go through a ListView that is
 * built on first use and kept in the cachedList field inherited from ImmutableCollection.
 */
package app.serial;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet extends ImmutableCollection {
    public final transient ImmutableMap map;
    public final transient int count;
    public final transient Object[] values;

    public ImmutableEntrySet(ImmutableMap immutableMap, Object[] objects, int count) {
        this.map = immutableMap;
        this.values = objects;
        this.count = count;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry whose value is null never matches. Otherwise (k, v) is contained only when
            // map.get(k) equals v.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int copyInto(Object[] objects) {
        // The ListView is built once and then stored, so copyInto and iterator reuse the same
        // view.
        ImmutableList immutableList = this.cachedList;
        if (immutableList == null) {
            immutableList = new ListView(this);
            this.cachedList = immutableList;
        }
        return immutableList.copyInto(objects);
    }

    @Override
    public final Iterator iterator() {
        ImmutableList immutableList = this.cachedList;
        if (immutableList == null) {
            immutableList = new ListView(this);
            this.cachedList = immutableList;
        }
        // Iteration starts at index 0 of the shared list view.
        return immutableList.listIterator(0);
    }

    @Override
    public final int size() {
        return this.count;
    }
}
