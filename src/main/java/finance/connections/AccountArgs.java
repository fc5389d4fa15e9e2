/*
 * Holds a Financial Connections sheet configuration and an accounts repository together in two
 * final public fields; the constructor takes the configuration first and stores both without null
 * checks.
 */
package finance.connections;

public final class AccountArgs {
    public final com.stripe.android.financialconnections.repository.FinancialConnectionsAccountsRepository account;
    public final com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration source;

    public AccountArgs(com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration source, com.stripe.android.financialconnections.repository.FinancialConnectionsAccountsRepository account) {
        this.account = account;
        this.source = source;
    }
}
