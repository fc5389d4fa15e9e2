/*
 * Index-based view over a RawArrays that returns a wrapper object instead of a stored element.
 */
package app.serial;

import app.codec2.IndexedAccessor;

public final class LandmarkList extends IndexedAccessor {
    public final RawArrays source;

    public LandmarkList(RawArrays rawArrays) {
        super(rawArrays);
        this.source = rawArrays;
    }

    @Override
    public final Object elementAt(int i) {
        // Each call makes a new ElementView, so two reads of the same index return distinct
        // objects.
        return new ElementView(this.source, i);
    }
}
