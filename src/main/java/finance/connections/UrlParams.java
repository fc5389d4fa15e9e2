/*
 * Keeps a sheet configuration and a manifest repository together in final public fields; both are
 * assigned once by the constructor and cannot be reassigned afterwards.
 */
package finance.connections;

public final class UrlParams {
    public final com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration source;
    public final com.stripe.android.financialconnections.repository.FinancialConnectionsManifestRepository repository;

    public UrlParams(com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration source, com.stripe.android.financialconnections.repository.FinancialConnectionsManifestRepository repository) {
        this.source = source;
        this.repository = repository;
    }
}
