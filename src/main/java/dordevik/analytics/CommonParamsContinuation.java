/*
 * Continuation object for the suspendable commonParams call on AnalyticsTracker. When resumed, it
 * stores the resume value, sets the high bit of labelFlags, and calls commonParams again with
 * itself so that method can carry on from its saved point.
 */
package dordevik.analytics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.stripe.android.dordevik.analytics.DordeVikAnalyticsTrackerImpl", f = "DordeVikAnalyticsTracker.kt", l = 114, m = "commonParams")
public final class CommonParamsContinuation extends ContinuationImpl {
    public AnalyticsTracker parentTracker;
    /**
     * Holds the value passed to invokeSuspend, for commonParams to read after it resumes.
     */
    public Object result;
    public int labelFlags;
    public final AnalyticsTracker tracker;
    public CommonParamsContinuation(AnalyticsTracker dordeVikAnalyticsTrackerImpl, Continuation<? super CommonParamsContinuation> continuation) {
        super((Continuation) continuation);
        this.tracker = dordeVikAnalyticsTrackerImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks this continuation as resumed before re-entering the state machine
        this.labelFlags |= Integer.MIN_VALUE;
        return this.tracker.commonParams(this);
    }
}
