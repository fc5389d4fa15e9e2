/*
 * Builds a TokenParams from three injected providers: each get call asks every provider once and
 * returns a new TokenParams, and this factory keeps no instance between calls.
 */
package finance.connections;

import javax.inject.Provider;

public final class TokenParamsFactory implements Provider {
    public final Provider<com.stripe.android.financialconnections.repository.FinancialConnectionsManifestRepository> repositoryProvider;
    public final Provider<com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration> sourceProvider;
    public final Provider<String> tokenProvider;

    public TokenParamsFactory(Provider<com.stripe.android.financialconnections.repository.FinancialConnectionsManifestRepository> repositoryProvider, Provider<com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration> sourceProvider, Provider<String> tokenProvider) {
        this.repositoryProvider = repositoryProvider;
        this.sourceProvider = sourceProvider;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public final Object get() {
        // The providers are queried in the order repository, source, token; an exception from one
        // stops the later calls.
        com.stripe.android.financialconnections.repository.FinancialConnectionsManifestRepository repository = this.repositoryProvider.get();
        com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration source = this.sourceProvider.get();
        String token = this.tokenProvider.get();
        // The constructor expects source before repository, unlike the order the providers were
        // read in.
        return new TokenParams(source, repository, token);
    }
}
