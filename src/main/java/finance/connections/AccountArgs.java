package finance.connections;

/**
 * Immutable holder; the constructor takes source first, then account.
 */
public final class AccountArgs {
    public final hl.a_2 account;
    public final com.stripe.android.dordevik.a_2.a_3 source;

    public AccountArgs(com.stripe.android.dordevik.a_2.a_3 source, hl.a_2 account) {
        this.account = account;
        this.source = source;
    }
}
