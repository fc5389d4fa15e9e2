/*
 * Read-only sequence over a backing array where only the first count slots are elements. Size,
 * copying and the internal bounds all use count, not the array length, so with count 2 and a
 * four-slot array, size is 2 and two slots are copied.
 */
package app.serial;

import app.checks.IndexChecks;

public final class ImmutableObjectArray
        extends AbstractImmutableSequence {

    /**
     * Shared zero-length instance.
     */
    public static final ImmutableObjectArray EMPTY = new ImmutableObjectArray(0, new Object[0]);
    public final transient int count;
    public final transient Object[] elements;

    /**
     * Stores the caller's array reference as is, so later writes to that array show through this
     * sequence.
     */
    public ImmutableObjectArray(int count, Object[] elements) {
        this.elements = elements;
        this.count = count;
    }

    @Override
    public final int copyIntoArray(Object[] target) {
        Object[] thisElements = this.elements;
        int thisCount = this.count;
        // The target needs at least count slots, or System.arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(thisElements, 0, target, 0, thisCount);
        return thisCount;
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, this.count);
        Object element = this.elements[index];
        // Calling getClass on a null slot throws NullPointerException, so get never returns null.
        element.getClass();
        return element;
    }

    @Override
    public final int internalArrayEnd() {
        return this.count;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final int size() {
        return this.count;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }
}
