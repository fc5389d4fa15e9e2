/*
 * Values view of a BottomSheetState. size and clear delegate to the map. Iteration uses the
 * backing Map's values when one exists, and otherwise a ValueIterator over the map's own storage.
 */
package app.codec2;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

public final class ValuesCollection extends AbstractCollection {
    public final BottomSheetState map;

    public ValuesCollection(BottomSheetState bottomSheetState) {
        this.map = bottomSheetState;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final Iterator iterator() {
        BottomSheetState bottomSheetState = this.map;
        Map backing = bottomSheetState.backingMap();
        return backing != null ? backing.values().iterator() : new ValueIterator(bottomSheetState);
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
