/*
 * Immutable map of exactly one entry, with the key at index 0 and the value at index 1 of the
 * entries array.
 */
package app.codec2;

public final class SingletonMap extends ImmutableMap {
    public final transient Object[] entries;

    public SingletonMap(Object[] objArr) {
        this.entries = objArr;
    }

    @Override
    public final Object get(Object obj) {
        // A null query or a key mismatch yields null. A null stored key, or a null value for a
        // matching key, makes getClass throw NullPointerException.
        Object obj2 = null;
        if (obj != null) {
            Object[] objArr = this.entries;
            Object key = objArr[0];
            key.getClass();
            if (key.equals(obj)) {
                obj2 = objArr[1];
                obj2.getClass();
            }
        }
        if (obj2 == null) {
            return null;
        }
        return obj2;
    }

    @Override
    public final int size() {
        return 1;
    }
}
