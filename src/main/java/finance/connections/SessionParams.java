package finance.connections;

/**
 * Immutable holder; the constructor order source, repository matches the field order.
 */
public final class SessionParams {
    public final com.stripe.android.dordevik.a_2.a_3 source;
    public final hl.g_2 repository;

    public SessionParams(com.stripe.android.dordevik.a_2.a_3 source, hl.g_2 repository) {
        this.source = source;
        this.repository = repository;
    }
}
