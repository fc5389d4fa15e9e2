/*
 * A key-set view backed by a map. Membership, emptiness and size are read from the map on each
 * call, so they follow later changes to it.
 */
package app.codec2;

import java.util.Map;

public class MapKeySetView extends KeySetBase {
    public final Map map;

    public MapKeySetView(Map map) {
        super(0);
        this.map = map;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
