/*
 * List iterator over a SubListView2 that runs validateIterator before forwarding each call to the
 * delegate iterator. Its add also raises the owning multimap's totalSize by one and calls addToMap
 * when the list was empty before the insert.
 */
package app.serial;

import java.util.List;
import java.util.ListIterator;

public final class ListIteratorView extends WrappedIterator implements ListIterator {
    public final SubListView2 owner;

    public ListIteratorView(SubListView2 subListView2) {
        super(subListView2);
        this.owner = subListView2;
    }

    public final void add(Object obj) {
        SubListView2 subListView2 = this.owner;
        // Emptiness is read before the insert; afterward the list is never empty, so addToMap
        // would never run.
        boolean isEmpty = subListView2.isEmpty();
        validateIterator();
        ((ListIterator) this.delegate).add(obj);
        subListView2.owner.totalSize++;
        if (isEmpty) {
            subListView2.addToMap();
        }
    }

    public final boolean hasPrevious() {
        validateIterator();
        return ((ListIterator) this.delegate).hasPrevious();
    }

    public final int nextIndex() {
        validateIterator();
        return ((ListIterator) this.delegate).nextIndex();
    }

    public final Object previous() {
        validateIterator();
        return ((ListIterator) this.delegate).previous();
    }

    public final int previousIndex() {
        validateIterator();
        return ((ListIterator) this.delegate).previousIndex();
    }

    public final void set(Object obj) {
        validateIterator();
        ((ListIterator) this.delegate).set(obj);
    }

    /**
     * Starts the delegate at index i of the sublist's backing list instead of at its beginning.
     */
    public ListIteratorView(SubListView2 subListView2, int i) {
        super(subListView2, ((List) subListView2.delegate).listIterator(i));
        this.owner = subListView2;
    }
}
