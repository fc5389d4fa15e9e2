/*
 * Groups a sheet configuration with a manifest repository; both go into final fields in the
 * constructor, which expects the configuration first and the repository second, with no
 * validation.
 */
package finance.connections;

public final class AuthParams {
    public final com.stripe.android.financialconnections.repository.FinancialConnectionsManifestRepository repository;
    public final com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration source;

    public AuthParams(com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration source, com.stripe.android.financialconnections.repository.FinancialConnectionsManifestRepository repository) {
        this.repository = repository;
        this.source = source;
    }
}
