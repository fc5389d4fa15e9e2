package finance.connections;

public final class TokenParams {
    public final com.stripe.android.dordevik.a_2.a_3 source;
    public final String token;
    public final hl.g_2 repository;

    /**
     * The constructor takes repository before token, while the fields list token first.
     */
    public TokenParams(com.stripe.android.dordevik.a_2.a_3 source, hl.g_2 repository, String token) {
        this.source = source;
        this.token = token;
        this.repository = repository;
    }
}
