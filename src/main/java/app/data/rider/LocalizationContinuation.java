/*
 * Holds the suspended state of fetchRemoteLocalization between resumptions. The two L$ fields keep
 * live locals, label records where to resume, and result receives the value the awaited call
 * produced. invokeSuspend re-enters the owner's method with this object as its continuation.
 */
package app.data.rider;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "tormevan.app.data.app.RiderLocalizationRepository", f = "RiderLocalizationRepository.kt", l = {22, 20}, m = "getLocalization")
public final class LocalizationContinuation extends ContinuationImpl {
    public RiderApi L$0;
    public String L$1;
    public int label;
    public final LocalizationLoader owner;
    public Object result;

    public LocalizationContinuation(LocalizationLoader localizationLoader, Continuation<? super LocalizationContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = localizationLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as one being resumed, which the Kotlin
        // suspend state machine checks before reusing it.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchRemoteLocalization(null, this);
    }
}
