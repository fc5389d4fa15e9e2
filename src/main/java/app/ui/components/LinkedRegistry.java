package app.ui.components;

import java.util.LinkedHashMap;

/**
 * The map keeps insertion order, so entries iterate in the order they were added.
 */
public final class LinkedRegistry<T> {
    public final LinkedHashMap entries;

    public LinkedRegistry() {
        this.entries = new LinkedHashMap();
    }

    /**
     * Puts the position of an anchor (registry[value] = position).
     */
    public final void set(T key, float position) {
        this.entries.put(key, Float.valueOf(position));
    }
}
