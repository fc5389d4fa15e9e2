/*
 * Read-only list of entries over an ArrayMap whose table interleaves keys and values. Each entry
 * is built on demand, and size follows the map's count live.
 */
package app.codec2;

import java.util.AbstractMap;
import java.util.Objects;

public final class EntryListView extends ValueType {
    public final ArrayMap map;

    public EntryListView(ArrayMap arrayMap) {
        super();
        this.map = arrayMap;
    }

    @Override
    public final Object get(int i) {
        ArrayMap arrayMap = this.map;
        IndexChecks.checkElementIndex(i, arrayMap.count);
        // Example: i = 3 reads the key from table[6] and the value from table[7]. The index is
        // checked against count first, so slots past the live pairs are never read.
        int keyIndex = i + i;
        Object[] table = arrayMap.table;
        Object key = table[keyIndex];
        Objects.requireNonNull(key);
        Object value = table[keyIndex + 1];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final int size() {
        return this.map.count;
    }
}
