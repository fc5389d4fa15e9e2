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
}
