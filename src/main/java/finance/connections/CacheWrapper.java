package finance.connections;

/**
 * Holds one cache reference, assigned once in the constructor.
 */
public final class CacheWrapper {
    public final hl.c_2 cache;

    public CacheWrapper(hl.c_2 cache) {
        this.cache = cache;
    }
}
