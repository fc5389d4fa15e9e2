package finance.connections;

import com.onesignal.j4_2;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "com.stripe.android.dordevik.domain.PollAuthorizationSessionOAuthResults$invoke$2",
        f = "PollAuthorizationSessionOAuthResults.kt",
        l = {},
        m = "invokeSuspend"
)

public final class PollOAuthResultsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Every call builds a fresh instance with arity 2 and stores value as its result.
        PollOAuthResultsContinuation continuation = new PollOAuthResultsContinuation(2, completion);
        continuation.result = value;

        return (Continuation<Unit>) (Continuation) continuation;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // value must be a Throwable, or the cast throws ClassCastException.
        return ((PollOAuthResultsContinuation) (Object) create((Throwable) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        ResultKt.throwOnFailure(suspendResult);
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

    public PollOAuthResultsContinuation(int arity, Continuation completion) {
        super(arity, completion);
    }
}
