/*
 * Bundles a sheet configuration and a manifest repository into one object with final fields;
 * neither argument is checked, so a null passed in is stored as is.
 */
package finance.connections;

public final class ClientParams {
    public final com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration source;
    public final com.stripe.android.financialconnections.repository.FinancialConnectionsManifestRepository repository;

    public ClientParams(com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration source, com.stripe.android.financialconnections.repository.FinancialConnectionsManifestRepository repository) {
        this.source = source;
        this.repository = repository;
    }
}
