package finance.connections;

/**
 * Immutable holder; constructor order source, account matches the fields.
 */
public final class AccountArgsAlt {
    public final com.stripe.android.dordevik.a_2.a_3 source;
    public final hl.a_2 account;

    public AccountArgsAlt(com.stripe.android.dordevik.a_2.a_3 source, hl.a_2 account) {
        this.source = source;
        this.account = account;
    }
}
