package finance.connections;

/**
 * Immutable holder; the constructor takes source first, unlike the field order.
 */
public final class ResultParams {
    public final hl.g_2 repository;
    public final com.stripe.android.dordevik.a_2.a_3 source;

    public ResultParams(com.stripe.android.dordevik.a_2.a_3 source, hl.g_2 repository) {
        this.repository = repository;
        this.source = source;
    }
}
