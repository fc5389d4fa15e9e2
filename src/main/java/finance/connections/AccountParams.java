/*
 * Pairs a sheet configuration with an accounts repository so they travel as one value; the
 * constructor order is configuration then repository, though the repository field is declared
 * first.
 */
package finance.connections;

public final class AccountParams {
    public final com.stripe.android.financialconnections.repository.FinancialConnectionsAccountsRepository account;
    public final com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration source;

    public AccountParams(com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration source, com.stripe.android.financialconnections.repository.FinancialConnectionsAccountsRepository account) {
        this.account = account;
        this.source = source;
    }
}
