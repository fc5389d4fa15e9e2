package app.codec2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Multimap that keeps the values of each key in a collection stored in a
 * backing map.
 */
public abstract class MultiValueMap extends AbstractMultimap
		implements Serializable {
	/** Number of values stored across all keys. */
	public transient int totalSize;

	/**
	 * Creates a new multimap that uses the provided map.
	 *
	 * @param map place to store the mapping from each key to its corresponding
	 *     values; must be empty
	 */
	public MultiValueMap(BottomSheetState map) {
		// totalSize starts at 0, so a map that already holds values would leave the count wrong
		// from the start.
		if (!map.isEmpty()) {
			throw new IllegalArgumentException();
		}
		this.map = map;
	}

	/** Mapping from each key to the collection of its values. */
	public final transient Map map;

	/**
	 * Stores a key-value pair in the multimap.
	 *
	 * @param key key to store in the multimap
	 * @param value value to store in the multimap
	 * @return {@code true} if the value was added
	 */
	@Override
	public final boolean put(final Object key, final Long value) {
		Map backing = map;
		Collection values = (Collection) backing.get(key);
		if (values == null) {
			// A key enters the backing map only together with its first value, so put never stores
			// an empty collection.
			values = (Collection) new ArrayList(3);
			if (values.add(value)) {
				++this.totalSize;
				backing.put(key, values);
				return true;
			} else {
				throw new AssertionError("New Collection violated the Collection spec");
			}
		} else if (values.add(value)) {
			++this.totalSize;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Removes all key-value pairs from the multimap, leaving it empty.
	 */
	public final void clear() {
		Map backing = map;
		// Each collection is emptied before the map is cleared, so anyone still holding one sees
		// it empty.
		for (Collection collection : (Collection<Collection>) backing.values()) {
			collection.clear();
		}

		backing.clear();
		this.totalSize = 0;
	}

}
