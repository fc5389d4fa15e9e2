/*
 * Groups a sheet configuration, a manifest repository and a token string; the constructor takes
 * the token last, after the repository, and stores all three in final fields unchecked.
 */
package finance.connections;

public final class TokenParams {
    public final com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration source;
    public final String token;
    public final com.stripe.android.financialconnections.repository.FinancialConnectionsManifestRepository repository;

    public TokenParams(com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration source, com.stripe.android.financialconnections.repository.FinancialConnectionsManifestRepository repository, String token) {
        this.source = source;
        this.token = token;
        this.repository = repository;
    }
}
