package finance.connections;

/**
 * Immutable holder; the constructor takes source before account.
 */
public final class AccountParams {
    public final hl.a_2 account;
    public final com.stripe.android.dordevik.a_2.a_3 source;

    public AccountParams(com.stripe.android.dordevik.a_2.a_3 source, hl.a_2 account) {
        this.account = account;
        this.source = source;
    }
}
