/*
 * Pairs a general Financial Connections repository with a sheet configuration; the constructor
 * takes the repository first, then the configuration, and stores both in final fields without
 * checks.
 */
package finance.connections;

public final class ConsentParams {
    public final com.stripe.android.financialconnections.repository.FinancialConnectionsRepository repository;
    public final com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration source;

    public ConsentParams(com.stripe.android.financialconnections.repository.FinancialConnectionsRepository repository, com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration source) {
        this.repository = repository;
        this.source = source;
    }
}
