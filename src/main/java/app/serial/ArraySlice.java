/*
 * Immutable list view over a shared object array, starting at offset.
 */
package app.serial;

public final class ArraySlice extends ImmutableList {
  public final transient int length;
  public final transient int offset;
  public final transient Object[] elements;

  public ArraySlice(int offset, int length, Object[] elements) {
    this.elements = elements;
    this.offset = offset;
    this.length = length;
  }

  @Override
  public final Object get(int i) {
    app.bridge.Preconditions.checkElementIndex(i, this.length);
    // Elements sit two slots apart: index i reads offset + 2i, so offset 1 and i 2 read slot 5; a
    // null slot throws.
    Object obj = this.elements[i + i + this.offset];
    obj.getClass();
    return obj;
  }

  @Override
  public final int size() {
    return this.length;
  }
}
