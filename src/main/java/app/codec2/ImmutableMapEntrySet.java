/*
 * Entry set for an immutable map. Membership is answered through the map's own lookup, while
 * iteration and array copying go to a separate list of entries.
 */
package app.codec2;

import java.util.Iterator;

public final class ImmutableMapEntrySet extends CodedEnum {
    public final transient ImmutableMap hashTable;
    public final transient ValueType entries;

    public ImmutableMapEntrySet(ImmutableMap immutableMap, ArrayView immutableList) {
        this.hashTable = immutableMap;
        this.entries = immutableList;
    }

    @Override
    public final boolean contains(Object obj) {
        // An object counts as present when the map returns a non-null value for it.
        return this.hashTable.get(obj) != null;
    }

    @Override
    public final int copyIntoArray(int i, Object[] objArr) {
        return this.entries.copyIntoArray(i, objArr);
    }

    @Override
    public final Iterator iterator() {
        // Both iterators start at position 0 of the entries list.
        return this.entries.listIterator(0);
    }

    @Override
    public final int size() {
        ((SingletonMap) this.hashTable).getClass();
        return 1;
    }

    @Override
    public final ReadOnlyIterator unmodifiableIterator() {
        return this.entries.listIterator(0);
    }
}
