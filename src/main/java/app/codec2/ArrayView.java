/*
 * Read-only view over a slice of an object array, exposing length elements that start at offset.
 */
package app.codec2;

public final class ArrayView extends ValueType {
    public final transient Object[] array;
    public final transient int offset;
    public final transient int length;

    public ArrayView(int i, int i2, Object[] objArr) {
        this.array = objArr;
        this.offset = i;
        this.length = i2;
    }

    /**
     * Checks i against length, then reads slot offset + 2*i. With offset 1 and i 2 it returns
     * array[5]. getClass throws NullPointerException on a null element.
     */
    @Override
    public final Object get(int i) {
        IndexCheck.checkIndex(i, this.length);
        Object element = this.array[i + i + this.offset];
        element.getClass();
        return element;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
