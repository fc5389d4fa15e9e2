/*
 * List view over the values of one key in a MultiValueMap. Most operations call refresh before
 * touching delegate. Each size change made here is mirrored into the owner's totalSize. When the
 * list goes from empty to non-empty, addAll and add call addToBackingMap; after a removal, remove
 * calls removeIfEmpty. subList returns nested views tied to the same owner and key.
 */
package app.codec2;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * List view of the values stored under one key of a {@link MultiValueMap}.
 */
public class SubListView extends KeyedCollection implements List {

	public SubListView(MultiValueMap base, Object cells, List array, KeyedCollection vol) {
        super(base, cells, array, vol);
        this.owner = base;
    }
    /**
     * The map whose totalSize these methods keep in step with the list's size.
     */
    public final MultiValueMap owner;



    /**
     * {@inheritDoc}
     */
    @Override
    public final void add(int index, Object cell) {
        refresh();
        // Captured before the insert, because afterwards the list is never empty. An out-of-range
        // index makes delegate throw before totalSize changes.
        boolean wasEmpty = delegate.isEmpty();
        ((List<Object>) delegate).add(index, cell);
        owner.totalSize++;
        if (wasEmpty) {
            addToBackingMap();
        }
    }



    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean addAll(int index, Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int oldSize = size();
        boolean changed = ((List<Object>) delegate).addAll(index, collection);
        if (changed) {
            int newSize = delegate.size();
            // Adds the actual growth. For example, with 2 values and 3 added, newSize is 5 and
            // totalSize rises by 3.
            owner.totalSize += (newSize - oldSize);
            if (oldSize == 0) {
                addToBackingMap();
            }
        }
        return changed;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object get(int index) {
        refresh();
        return ((List<Object>) delegate).get(index);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int indexOf(Object cell) {
        refresh();
        return ((List<Object>) delegate).indexOf(cell);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int lastIndexOf(Object cell) {
        refresh();
        return ((List<Object>) delegate).lastIndexOf(cell);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ListIterator listIterator() {
        refresh();
        return new ViewListIterator(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ListIterator listIterator(int index) {
        refresh();
        return new ViewListIterator(this, index);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object remove(int index) {
        refresh();
        Object result = ((List<Object>) delegate).remove(index);
        owner.totalSize--;
        removeIfEmpty();
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object set(int index, Object cell) {
        refresh();
        // Replacing a value keeps the size the same, so totalSize is left untouched.
        return ((List<Object>) delegate).set(index, cell);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List subList(int fromIndex, int toIndex) {
        refresh();
        List subList = ((List<Object>) delegate).subList(fromIndex, toIndex);
        // Nested sublists all take the outermost view as their ancestor, not the intermediate
        // view.
        KeyedCollection ancestor = (parent == null) ?
            this :
            parent;
        return subList instanceof RandomAccess
            ? new RandomAccessSubListView(owner, key, subList, ancestor)
            : new SubListView(owner, key, subList, ancestor);
    }
}
