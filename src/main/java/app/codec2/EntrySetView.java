/*
 * Gives a Set view of a BottomSheetState's entries. Each operation first calls map() on the state.
 * When that returns a Map, the call goes to that map's entrySet. Otherwise it works directly on
 * the state's hash table and its parallel hash, key and element arrays. The view's only field is
 * the state, so every change made through it lands in the state itself.
 */
package app.codec2;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import unnamed.ComposeUtils;

public final class EntrySetView extends AbstractSet {
    public final BottomSheetState state;

    public EntrySetView(BottomSheetState bottomSheetState) {
        super();
        this.state = bottomSheetState;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.AbstractSet, java.util.Set
    public final void clear() {
        this.state.clear();
    }

    /**
     * Without a backing map, anything that is not a Map.Entry yields false. Otherwise the key's
     * slot is found with indexOf and the stored element is compared null-safely with the entry's
     * value. A present key with a different value still yields false.
     */
    @Override // java.util.AbstractCollection, java.util.Collection, java.util.AbstractSet, java.util.Set
    public final boolean contains(Object obj) {
        int indexOf;
        BottomSheetState tempBasicState = this.state;
        Map lookupResultMap = tempBasicState.map();
        if (lookupResultMap != null) {
            return lookupResultMap.entrySet().contains(obj);
        }
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            if ((indexOf = tempBasicState.indexOf(key)) == -1) {
                return false;
            }
            // Once indexOf has found a slot, elements is required to exist. A null array fails
            // here with NullPointerException.
            Object[] values = tempBasicState.elements;
            Objects.requireNonNull(values);
            if (ComposeUtils.equalsNullSafe(values[indexOf], entry.getValue())) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * With no backing map, iteration runs over the state's own arrays through an EntryIterator
     * bound to the same state.
     */
    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable, java.util.AbstractSet, java.util.Set
    public final Iterator iterator() {
        BottomSheetState tempBasicState = this.state;
        Map lookupResultMap = tempBasicState.map();
        if (lookupResultMap != null) {
            return lookupResultMap.entrySet().iterator();
        }
        return new EntryIterator(tempBasicState);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.AbstractSet, java.util.Set
    public final boolean remove(Object obj) {
        int index;
        BottomSheetState tempBasicState = this.state;
        Map lookupResultMap = tempBasicState.map();
        if (lookupResultMap != null) {
            return lookupResultMap.entrySet().remove(obj);
        }
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            // An unallocated state goes straight to false without calling findIndex or requiring
            // the arrays.
            if (!tempBasicState.isUnallocated()) {
                int mask = tempBasicState.tableMask();
                // findIndex receives the entry's key and value together with the mask and all four
                // arrays. Any -1 result leaves the state untouched.
                if ((index = ImmutableIndexList.findIndex(entry.getKey(), entry.getValue(), mask, Objects.requireNonNull(tempBasicState.table), Objects.requireNonNull(tempBasicState.hashes), Objects.requireNonNull(tempBasicState.keys), Objects.requireNonNull(tempBasicState.elements))) != -1) {
                    // size and modCount change only after removeAt has actually removed a slot. A
                    // failed lookup leaves both as they were.
                    tempBasicState.removeAt(index, mask);
                    tempBasicState.size--;
                    tempBasicState.modCount += 32;
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Forwards to state.size() rather than counting entries.
     */
    @Override // java.util.Collection, java.util.AbstractSet, java.util.Set
    public final int size() {
        return this.state.size();
    }
}
