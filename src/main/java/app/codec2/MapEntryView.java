/*
 * Map entry bound to one key of a BottomSheetState, remembering the array slot where that key was
 * found. When the map has a backing Map, reads and writes go straight to it. Otherwise the cached
 * slot is checked again before each access, and the value array is read or written in place.
 */
package app.codec2;

import java.util.Map;

import unnamed.EqualityHelpers;

public final class MapEntryView extends ImmutableCollection {
    public final BottomSheetState map;
    public final Object key;
    public int index;

    /**
     * Captures the key at slot i. keyArray must be non-null, since getClass throws on null.
     */
    public MapEntryView(BottomSheetState bottomSheetState, int i) {
        this.map = bottomSheetState;
        Object[] keys = bottomSheetState.keyArray;
        keys.getClass();
        this.key = keys[i];
        this.index = i;
    }

    /**
     * Looks the key up again when the cached slot is -1, lies past the current size, or holds a
     * different key. The slot stays -1 if the key is gone.
     */
    public final void refreshIndex() {
        int i = this.index;
        if (i == -1 || i >= this.map.size() || !EqualityHelpers.equal(this.key, this.map.keyArray[this.index])) {
            BottomSheetState bottomSheetState = this.map;
            Object obj = BottomSheetState.ABSENT;
            this.index = bottomSheetState.indexOf(this.key);
        }
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        BottomSheetState bottomSheetState = this.map;
        Map backing = bottomSheetState.backingMap();
        if (backing != null) {
            return backing.get(this.key);
        }
        refreshIndex();
        int i = this.index;
        // A key that is no longer present reads as null instead of throwing.
        if (i == -1) {
            return null;
        }
        Object[] values = bottomSheetState.valueArray;
        values.getClass();
        return values[i];
    }

    @Override
    public final Object setValue(Object obj) {
        BottomSheetState bottomSheetState = this.map;
        Map backing = bottomSheetState.backingMap();
        Object obj2 = this.key;
        if (backing != null) {
            return backing.put(obj2, obj);
        }
        refreshIndex();
        int i = this.index;
        // If the key is no longer present, the write inserts it again through put and reports no
        // previous value.
        if (i == -1) {
            bottomSheetState.put(obj2, obj);
            return null;
        }
        Object[] values = bottomSheetState.valueArray;
        values.getClass();
        // Otherwise the value is swapped in place and the old one is returned.
        Object obj3 = values[i];
        values[i] = obj;
        return obj3;
    }
}
