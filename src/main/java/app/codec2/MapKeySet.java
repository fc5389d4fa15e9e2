/*
 * Key-set view of a BottomSheetState. clear, contains and size delegate to the map. Iteration and
 * removal use the backing Map when one exists, and the map's own arrays otherwise.
 */
package app.codec2;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapKeySet extends AbstractSet {
    public final BottomSheetState map;

    public MapKeySet(BottomSheetState bottomSheetState) {
        this.map = bottomSheetState;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final Iterator iterator() {
        BottomSheetState bottomSheetState = this.map;
        Map backing = bottomSheetState.backingMap();
        // Without a backing Map, a KeyIterator walks the map's internal storage directly.
        return backing != null ? backing.keySet().iterator() : new KeyIterator(bottomSheetState);
    }

    @Override
    public final boolean remove(Object obj) {
        BottomSheetState bottomSheetState = this.map;
        Map backing = bottomSheetState.backingMap();
        if (backing == null) {
            // removeKey returns the ABSENT marker when nothing was removed, so any other result
            // means the key existed.
            return bottomSheetState.removeKey(obj) != BottomSheetState.ABSENT;
        }
        return backing.keySet().remove(obj);
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
