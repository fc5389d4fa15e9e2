package finance.connections;

import app.coroutine.d_2;
import lr.c_2;
import lr.e_2;
import org.json.JSONException;

@e_2(c = "com.stripe.android.dordevik.domain.FetchDordeVikSessionForToken", f = "FetchDordeVikSessionForToken.kt", l = {20}, m = "invoke")
public final class FetchSessionContinuation extends c_2 {
    public Object result;
    public int label;
    public final FetchSessionForToken owner;

    public FetchSessionContinuation(FetchSessionForToken owner, d_2<? super FetchSessionContinuation> completion) {
        super((d_2)completion);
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
