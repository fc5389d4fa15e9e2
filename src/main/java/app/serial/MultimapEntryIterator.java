/*
 * Iterates the key-to-collection entries of a FlowState multimap, handing out each key with its
 * values wrapped in a WrappedList view. It remembers the collection it returned last. That lets
 * remove drop the whole entry, clear that collection and subtract its size from the shared Buckets
 * total, keeping the count in step with the map.
 */
package app.serial;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;

public final class MultimapEntryIterator implements Iterator {
	public final Iterator entryIterator;

	public Collection currentValues;
	public final FlowState multimap;

	public MultimapEntryIterator(FlowState multimap) {
		this.multimap = multimap;
		this.entryIterator = multimap.map.entrySet().iterator();
	}

	@Override
	public final boolean hasNext() {
		return this.entryIterator.hasNext();
	}

	@Override
	public final Object next() {
		Map.Entry entry = (Map.Entry)this.entryIterator.next();
		this.currentValues = (Collection)entry.getValue();
		Object key = entry.getKey();
		Buckets buckets = this.multimap.buckets;
		Collection values = (Collection)entry.getValue();
		ChatSupportState state = (ChatSupportState)buckets;
		// The List cast means each value collection must be a List, or next throws
		// ClassCastException.
		List list = (List)values;
		// RandomAccess lists get the RandomAccess subclass, so callers keep fast indexed access on
		// the view.
		WrappedList wrapped = list instanceof RandomAccess ? new RandomAccessWrappedList(state, key, list, null) : new WrappedList(state, key, list, null);
		return new MultimapEntry(key, wrapped);
	}

	@Override
	public final void remove() {
		boolean hasCurrent;
		// A null currentValues means next has not run yet, or remove already ran for this entry.
		if (this.currentValues != null) {
			hasCurrent = true;
		} else {
			hasCurrent = false;
		}

		if (hasCurrent) {
			this.entryIterator.remove();
			Buckets buckets = this.multimap.buckets;
			int size = this.currentValues.size();
			// The size is read before clear, because clearing first would subtract zero and leave
			// totalSize too high.
			buckets.totalSize -= size;
			this.currentValues.clear();
			this.currentValues = null;
		} else {
			throw new IllegalStateException("no calls to next() since the last call to remove()");
		}
	}
}
