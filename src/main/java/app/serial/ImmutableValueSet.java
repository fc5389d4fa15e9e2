/*
 * Collection view that answers membership with a map lookup and hands copying and iteration to the
 * list it was given. It is tied to a SingleEntryMap, because size casts the map to that type.
 */
package app.serial;

import java.util.Iterator;

public final class ImmutableValueSet extends ImmutableCollection {
    public final transient ImmutableMap map;
    public final transient ImmutableList list;

    public ImmutableValueSet(ImmutableMap immutableMap, ImmutableIndexList immutableIndexList) {
        this.map = immutableMap;
        this.list = immutableIndexList;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.get(obj) != null;
    }

    @Override
    public final int copyInto(Object[] objects) {
        return this.list.copyInto(objects);
    }

    @Override
    public final Iterator iterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final int size() {
        ((SingleEntryMap) this.map).getClass(); // null check
        // The cast throws ClassCastException for any other map type, so this view must wrap a
        // SingleEntryMap, and size is always 1.
        return 1;
    }
}
