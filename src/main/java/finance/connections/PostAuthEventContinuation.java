package finance.connections;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.stripe.android.dordevik.domain.PostAuthSessionEvent", f = "PostAuthSessionEvent.kt", l = {20}, m = "invoke-0E7RQCE")
public final class PostAuthEventContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PostAuthSessionEvent owner;

    public PostAuthEventContinuation(PostAuthSessionEvent owner, Continuation<? super PostAuthEventContinuation> completion) {
        super((Continuation)completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and keeps the lower bits, before owner.b is entered again with
        // this continuation.
        this.label |= Integer.MIN_VALUE;

        Object outcome = this.owner.b(null, null, this);
        // The suspension marker is returned unchanged; any other outcome is wrapped in l_2.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result<>(outcome);
    }
}
