/*
 * Pairs a manifest repository with a sheet configuration; the constructor takes the configuration
 * first even though the repository field is declared first, and stores both without checks.
 */
package finance.connections;

public final class ResultParams {
    public final com.stripe.android.financialconnections.repository.FinancialConnectionsManifestRepository repository;
    public final com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration source;

    public ResultParams(com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration source, com.stripe.android.financialconnections.repository.FinancialConnectionsManifestRepository repository) {
        this.repository = repository;
        this.source = source;
    }
}
