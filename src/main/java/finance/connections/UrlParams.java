package finance.connections;

/**
 * Immutable holder; constructor order source, repository matches the fields.
 */
public final class UrlParams {
    public final com.stripe.android.dordevik.a_2.a_3 source;
    public final hl.g_2 repository;

    public UrlParams(com.stripe.android.dordevik.a_2.a_3 source, hl.g_2 repository) {
        this.source = source;
        this.repository = repository;
    }
}
