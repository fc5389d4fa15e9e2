/*
 * Exposes the values array of a RawArrays by index through IndexedAccessor.
 */
package app.serial;

import app.codec2.IndexedAccessor;

public final class ObjectList extends IndexedAccessor {
    public final RawArrays source;

    public ObjectList(RawArrays rawArrays) {
        super(rawArrays);
        this.source = rawArrays;
    }

    @Override
    public final Object elementAt(int i) {
        Object[] values = this.source.values;
        values.getClass(); // null check
        // No bounds check is made here, so an index outside values throws
        // ArrayIndexOutOfBoundsException.
        return values[i];
    }
}
