package finance.connections;

/**
 * Immutable holder; the constructor takes repository first, then source.
 */
public final class ConsentParams {
    public final hl.k_2 repository;
    public final com.stripe.android.dordevik.a_2.a_3 source;

    public ConsentParams(hl.k_2 repository, com.stripe.android.dordevik.a_2.a_3 source) {
        this.repository = repository;
        this.source = source;
    }
}
