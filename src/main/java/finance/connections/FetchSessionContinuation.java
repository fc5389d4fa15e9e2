package finance.connections;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.json.JSONException;

@DebugMetadata(c = "com.stripe.android.dordevik.domain.FetchDordeVikSessionForToken", f = "FetchDordeVikSessionForToken.kt", l = {20}, m = "invoke")
public final class FetchSessionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FetchSessionForToken owner;

    public FetchSessionContinuation(FetchSessionForToken owner, Continuation<? super FetchSessionContinuation> completion) {
        super((Continuation)completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result)
            throws JSONException, rj.a_2, rj.b_2, rj.c_2, rj.d_2 {
        this.result = result;
        // Sets the top bit of label and keeps the lower bits, before owner.a is entered again.
        this.label |= Integer.MIN_VALUE;

        // owner.a's result is returned as is, including a suspension marker, with no wrapping.
        return this.owner.a(null, this);
    }
}
