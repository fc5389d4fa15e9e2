/*
 * Holds a fixed list over a prefix of an array: only the first size slots of elements count.
 * offset is always 0, and internalArray exposes the backing array itself.
 */
package app.codec2;

import java.util.Objects;

public final class ImmutableArray extends ValueType {
    /**
     * Shared zero-length instance with size 0.
     */
    public static final ImmutableArray EMPTY = new ImmutableArray(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int size;

    public ImmutableArray(int i, Object[] elements) {
        this.elements = elements;
        this.size = i;
    }

    @Override
    public final int copyInto(int i, Object[] dest) {
        Object[] source = this.elements;
        int count = this.size;
        System.arraycopy(source, 0, dest, i, count);
        // Example: i = 2 and size = 3 fill dest[2], dest[3] and dest[4] and return 5, the next
        // free index.
        return i + count;
    }

    @Override
    public final Object get(int i) {
        IndexChecks.checkElementIndex(i, this.size);
        Object element = this.elements[i];
        // A null inside the counted range fails here with NullPointerException instead of being
        // returned.
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final int internalSize() {
        return this.size;
    }

    @Override
    public final int offset() {
        return 0;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }
}
