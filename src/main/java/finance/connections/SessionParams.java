/*
 * Bundles a sheet configuration and a manifest repository in two final fields, filled in
 * constructor argument order with no null checks.
 */
package finance.connections;

public final class SessionParams {
    public final com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration source;
    public final com.stripe.android.financialconnections.repository.FinancialConnectionsManifestRepository repository;

    public SessionParams(com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration source, com.stripe.android.financialconnections.repository.FinancialConnectionsManifestRepository repository) {
        this.source = source;
        this.repository = repository;
    }
}
