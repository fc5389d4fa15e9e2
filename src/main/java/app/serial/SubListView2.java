/*
 * List view bound to a key and a MapBasedMultimap owner that forwards calls to a delegate list.
 * Reads call refreshIfEmpty first. Structural changes keep the owner's totalSize in step, call
 * addToMap when an insert fills an empty list, and call removeIfEmpty after a removal. Sublists
 * and list iterators are further views that share the same key and owner.
 */
package app.serial;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class SubListView2 extends WrappedCollection implements List {
    public final MapBasedMultimap owner;

    public SubListView2(MapBasedMultimap multimap, Object obj, List list, WrappedCollection ancestor) {
        super(multimap, obj, list, ancestor);
        this.owner = multimap;
    }

    public final void add(int i, Object obj) {
        refreshIfEmpty();
        // Emptiness is read before the insert so that addToMap runs only when this element is the
        // first.
        boolean isEmpty = this.delegate.isEmpty();
        ((List) this.delegate).add(i, obj);
        this.owner.totalSize++;
        if (isEmpty) {
            addToMap();
        }
    }

    public final boolean addAll(int i, Collection collection) {
        // An empty argument changes nothing and returns false without touching the delegate.
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        boolean addAll = ((List) this.delegate).addAll(i, collection);
        if (addAll) {
            // totalSize grows by the delegate's actual growth: adding three items to a list of two
            // adds 3, and because size was 2, addToMap is skipped.
            this.owner.totalSize += this.delegate.size() - size;
            if (size == 0) {
                addToMap();
                return true;
            }
        }
        return addAll;
    }

    public final Object get(int i) {
        refreshIfEmpty();
        return ((List) this.delegate).get(i);
    }

    public final int indexOf(Object obj) {
        refreshIfEmpty();
        return ((List) this.delegate).indexOf(obj);
    }

    public final int lastIndexOf(Object obj) {
        refreshIfEmpty();
        return ((List) this.delegate).lastIndexOf(obj);
    }

    public final ListIterator listIterator() {
        refreshIfEmpty();
        return new ListIteratorView(this);
    }

    public final Object remove(int i) {
        refreshIfEmpty();
        Object remove = ((List) this.delegate).remove(i);
        this.owner.totalSize--;
        removeIfEmpty();
        return remove;
    }

    public final Object set(int i, Object obj) {
        refreshIfEmpty();
        // Replacement keeps the size, so totalSize and map registration are untouched.
        return ((List) this.delegate).set(i, obj);
    }

    public final List subList(int i, int i2) {
        refreshIfEmpty();
        List list = (List) this.delegate;
        List subList = list.subList(i, i2);
        // A top-level view has no ancestor and passes itself, so every nested sublist points at
        // the outermost view rather than its direct parent.
        WrappedCollection ancestor = this.ancestor;
        if (ancestor == null) {
            ancestor = this;
        }
        MapBasedMultimap multimap = this.owner;
        boolean randomAccess = subList instanceof RandomAccess;
        Object key = this.key;
        return randomAccess ? new RandomAccessSubListView(multimap, key, subList, ancestor) : new SubListView2(multimap, key, subList, ancestor);
    }

    public final ListIterator listIterator(int i) {
        refreshIfEmpty();
        return new ListIteratorView(this, i);
    }
}
