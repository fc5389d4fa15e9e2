package finance.connections;

/**
 * Immutable holder of source and repository, in constructor order.
 */
public final class ClientParams {
    public final com.stripe.android.dordevik.a_2.a_3 source;
    public final hl.g_2 repository;

    public ClientParams(com.stripe.android.dordevik.a_2.a_3 source, hl.g_2 repository) {
        this.source = source;
        this.repository = repository;
    }
}
