package app.solnerel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.stripe.android.paymentsheet.addresselement.analytics.DefaultSolneRelEventReporter$fireEvent$1", f = "DefaultSolneRelEventReporter.kt", l = {}, m = "invokeSuspend")
public final class ReporterFireEventSuspendLambda extends SuspendLambda implements Function2 {
    public final SolneRelEvent event;
    public final DefaultSolneRelEventReporter reporter;

    public ReporterFireEventSuspendLambda(DefaultSolneRelEventReporter defaultSolneRelEventReporter, SolneRelEvent event, Continuation<? super ReporterFireEventSuspendLambda> continuation) {
        // Arity 2 matches invoke(scope, continuation).
        super(2, (Continuation) continuation);
        this.reporter = defaultSolneRelEventReporter;
        this.event = event;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored. Each run gets a new instance with the same reporter and
        // event.
        return (Continuation<Unit>) (Continuation) new ReporterFireEventSuspendLambda(this.reporter, this.event, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReporterFireEventSuspendLambda) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, this rethrows it before any request is
        // built.
        ResultKt.throwOnFailure(result);
        DefaultSolneRelEventReporter defaultSolneRelEventReporter = this.reporter;
        // The request is built from the event and its own params, then handed to the executor.
        // Only Unit is returned.
        defaultSolneRelEventReporter.analyticsRequestExecutor.execute(defaultSolneRelEventReporter.analyticsRequestFactory.createRequest(this.event, this.event.getParams()));
        return Unit.INSTANCE;
    }
}
