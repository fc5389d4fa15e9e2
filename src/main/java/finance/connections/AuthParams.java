package finance.connections;

/**
 * Immutable holder; the constructor takes source first, the reverse of the field order.
 */
public final class AuthParams {
    public final hl.g_2 repository;
    public final com.stripe.android.dordevik.a_2.a_3 source;

    public AuthParams(com.stripe.android.dordevik.a_2.a_3 source, hl.g_2 repository) {
        this.repository = repository;
        this.source = source;
    }
}
