package finance.connections;

import com.onesignal.j4_2;
import er.a0_2;
import er.m_2;
import app.coroutine.d_2;
import lr.e_2;
import lr.i_2;
import sr.p_2;

@e_2(
        c = "com.stripe.android.dordevik.domain.PollAuthorizationSessionOAuthResults$invoke$2",
        f = "PollAuthorizationSessionOAuthResults.kt",
        l = {},
        m = "invokeSuspend"
)

public final class PollOAuthResultsContinuation extends i_2 implements p_2 {
    public Object result;

    @Override
    public final d_2<a0_2> create(Object value, d_2<?> completion) {
        // Every call builds a fresh instance with arity 2 and stores value as its result.
        PollOAuthResultsContinuation continuation = new PollOAuthResultsContinuation(2, completion);
        continuation.result = value;

        return (d_2<a0_2>) (d_2) continuation;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // value must be a Throwable, or the cast throws ClassCastException.
        return ((PollOAuthResultsContinuation) (Object) create((Throwable) value, (d_2) completion)).invokeSuspend(a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        m_2.b(suspendResult);
        // create stored a Throwable here, so this cast holds for instances made through invoke.
        Throwable t = (Throwable)this.result;

        return j4_2.b(t);
    }

    // Always throws a NullPointerException; usable instances come only from the two-argument
    // constructor.
    public PollOAuthResultsContinuation() {
        super(0);
        throw null;
    }

    public PollOAuthResultsContinuation(int arity, d_2 completion) {
        super(arity, completion);
    }
}
