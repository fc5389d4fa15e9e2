package finance.connections;

import dr.a_2;

public final class TokenParamsFactory implements a_2 {
    public final a_2<hl.g_2> repositoryProvider;
    public final a_2<com.stripe.android.dordevik.a_2.a_3> sourceProvider;
    public final a_2<String> tokenProvider;

    public TokenParamsFactory(a_2<hl.g_2> repositoryProvider, a_2<com.stripe.android.dordevik.a_2.a_3> sourceProvider, a_2<String> tokenProvider) {
        this.repositoryProvider = repositoryProvider;
        this.sourceProvider = sourceProvider;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public final Object get() {
        hl.g_2 repository = this.repositoryProvider.get();
        com.stripe.android.dordevik.a_2.a_3 source = this.sourceProvider.get();
        String token = this.tokenProvider.get();
        // Arguments go in the order source, repository, token.
        return new TokenRequestParams(source, repository, token);
    }
}
