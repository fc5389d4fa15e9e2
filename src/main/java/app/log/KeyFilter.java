/*
 * Holds a mutable set of keys and a fixed list of reserved, location-related key names. Two
 * filters are equal when their key sets are equal.
 */
package app.log;

import java.util.HashSet;

public final class KeyFilter {
    public final static String[] reservedKeys = new String[] {
        "city",
        "country",
        "dma",
        "ip_address",
        "lat_lng",
        "region"
    };

    /**
     * Starts empty, and callers add to it directly.
     */
    public final HashSet keys;
    
    public KeyFilter() {
        super();
        this.keys = new HashSet();
    }

    @Override
    public boolean equals(Object key) {
        return this == key ? true : ((key == null || KeyFilter.class != key.getClass()) ? 
        false : ((KeyFilter) key).keys.equals(this.keys));
    }
}
