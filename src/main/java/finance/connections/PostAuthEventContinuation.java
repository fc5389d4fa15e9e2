/*
 * Carries the resumption state for a post-auth session event call: invokeSuspend records the
 * result, flags the sign bit of label and re-enters owner.b with itself.
 */
package finance.connections;

import er.l_2;
import app.coroutine.d_2;
import app.coroutine.blocks.a_2;
import lr.c_2;
import lr.e_2;

@e_2(c = "com.stripe.android.dordevik.domain.PostAuthSessionEvent", f = "PostAuthSessionEvent.kt", l = {20}, m = "invoke-0E7RQCE")
public final class PostAuthEventContinuation extends c_2 {
    public Object result;
    public int label;
    public final PostAuthSessionEvent owner;

    public PostAuthEventContinuation(PostAuthSessionEvent owner, d_2<? super PostAuthEventContinuation> completion) {
        super((d_2)completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;

        Object outcome = this.owner.b(null, null, this);
        // A suspension marker passes through unchanged; any other outcome is wrapped in a new l_2
        // before returning.
        return outcome == a_2.COROUTINE_SUSPENDED ? outcome : new l_2<>(outcome);
    }
}
