/*
 * Fetches a synchronized session: fetch reads the client secret from the sheet configuration and
 * hands it, with the stored token, to the manifest repository's get-or-fetch call, returning that
 * call's result directly.
 */
package finance.connections;

import kotlin.coroutines.Continuation;

public final class SessionFetcher {
    public final com.stripe.android.financialconnections.repository.FinancialConnectionsManifestRepository repository;
    public final com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration source;
    public final String token;

    public SessionFetcher(com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration source, com.stripe.android.financialconnections.repository.FinancialConnectionsManifestRepository repository, String token) {
        this.repository = repository;
        this.source = source;
        this.token = token;
    }

    public final Object fetch(Continuation<? super com.stripe.android.financialconnections.model.SynchronizeSessionResponse> continuation) {
        try {
            String sourceKey = this.source.getFinancialConnectionsSessionClientSecret();
            String token = this.token;

            return this.repository.getOrFetchSynchronizeFinancialConnectionsSession(sourceKey, token, continuation);

        } catch (Throwable t) {
            // Any throwable, checked or not, reaches the caller unchanged; the throw statement is
            // there only because rethrow never returns normally.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at run time, so this cast never fails and the original object is thrown.
        throw (T) thrown;
    }
}
