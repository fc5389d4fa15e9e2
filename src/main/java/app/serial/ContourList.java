/*
 * Exposes the keys array of a RawArrays by index through IndexedAccessor.
 */
package app.serial;

import app.codec2.IndexedAccessor;

public final class ContourList extends IndexedAccessor {
    public final RawArrays source;

    public ContourList(RawArrays rawArrays) {
        super(rawArrays);
        this.source = rawArrays;
    }

    @Override
    public final Object elementAt(int i) {
        Object[] keys = this.source.keys;
        keys.getClass(); // null check
        // No bounds check happens here, so an index outside keys throws
        // ArrayIndexOutOfBoundsException.
        return keys[i];
    }
}
