/*
 * Immutable sub-list view that maps each index into its parent by adding a fixed offset and shares
 * the parent's backing array instead of copying it. backingStart and backingEnd place the view
 * inside that array. subList shifts the requested range and asks the parent for it, so views are
 * not stacked on views.
 */
package app.serial;

import checks.Preconditions;

public final class SubListView extends ImmutableListBase {
   public final ImmutableListBase parent;
   public final transient int offset;
   public final transient int length;

   public SubListView(ImmutableListBase parent, int offset, int length) {
      this.parent = parent;
      this.offset = offset;
      this.length = length;
   }

   @Override
   public final Object get(int index) {
      // The index is checked against the view's length, not the parent's, so an index past the
      // view's end throws even when the parent holds more elements.
      Preconditions.checkElementIndex(index, this.length);
      return this.parent.get(index + this.offset);
   }

   @Override
   public final int backingEnd() {
      int start = this.parent.backingStart();
      int offset = this.offset;
      int length = this.length;
      // Example: parent start 4, offset 2, length 3 gives an end of 9, exclusive.
      return start + offset + length;
   }

   @Override
   public final int backingStart() {
      return this.parent.backingStart() + this.offset;
   }

   @Override
   public final int size() {
      return this.length;
   }

   @Override
   public final ImmutableListBase subList(int fromIndex, int toIndex) {
      Preconditions.checkRange(fromIndex, toIndex, this.length);
      ImmutableListBase parent = this.parent;
      int offset = this.offset;
      // Example: with offset 2, subList(1, 3) asks the parent for 3 to 5.
      return parent.subList(fromIndex + offset, offset + toIndex);
   }

   @Override
   public final Object[] internalArray() {
      return this.parent.internalArray();
   }
}
