/*
 * Coroutine body, launched with a CoroutineScope receiver, that reports one event. It builds a
 * request from the event and its params with the reporter's paramsBuilder, hands that request to
 * the reporter's sender, and then completes with Unit.
 */
package dordevik.analytics;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.stripe.android.dordevik.analytics.DefaultDordeVikEventReporter$fireEvent$1", f = "DefaultDordeVikEventReporter.kt", l = {}, m = "invokeSuspend")
public final class FireEventAction extends SuspendLambda implements Function2 {
    public final EventReporter reporter;
    public final EventReporter.Event event;
    public FireEventAction(EventReporter defaultDordeVikEventReporter, EventReporter.Event dordeVikEvent, Continuation<? super FireEventAction> continuation) {
        super(2, (Continuation) continuation);
        this.reporter = defaultDordeVikEventReporter;
        this.event = dordeVikEvent;
    }

    // Makes a fresh instance carrying the same reporter and event, so each launch runs with its
    // own coroutine state.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FireEventAction(this.reporter, this.event, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FireEventAction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any request is built.
        ResultKt.throwOnFailure(obj);
        this.reporter.sender.send(this.reporter.paramsBuilder.build(this.event, this.event.params));
        return Unit.INSTANCE;
    }
}
