/*
 * Bundles a sheet configuration with an accounts repository; both final fields are assigned once
 * in the constructor, which takes the configuration before the repository and accepts nulls as
 * given.
 */
package finance.connections;

public final class AccountArgsAlt {
    public final com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration source;
    public final com.stripe.android.financialconnections.repository.FinancialConnectionsAccountsRepository account;

    public AccountArgsAlt(com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration source, com.stripe.android.financialconnections.repository.FinancialConnectionsAccountsRepository account) {
        this.source = source;
        this.account = account;
    }
}
