package finance.connections;

import app.coroutine.d_2;

public final class SessionFetcher {
    public final hl.g_2 repository;
    public final com.stripe.android.dordevik.a_2.a_3 source;
    public final String token;

    public SessionFetcher(com.stripe.android.dordevik.a_2.a_3 source, hl.g_2 repository, String token) {
        this.repository = repository;
        this.source = source;
        this.token = token;
    }

    public final Object fetch(d_2<? super com.stripe.android.dordevik.model.e0_2> continuation) {
        try {
            String sourceKey = this.source.a;
            String token = this.token;

            return this.repository.k(sourceKey, token, continuation);

        } catch (Throwable t) {
            // rethrow never returns normally; throwing its result only satisfies the compiler's
            // flow checks.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and checked exceptions escape
        // without a throws clause.
        throw (T) thrown;
    }
}
