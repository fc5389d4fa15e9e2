package finance.connections;

/**
 * Holds one cache reference, fixed at construction.
 */
public final class CacheHolder {
    public final hl.c_2 cache;

    public CacheHolder(hl.c_2 cache) {
        this.cache = cache;
    }
}
