/*
 * Coroutine body that receives a CurrentFlowResponse and hands its flow string to the onFlowLoaded
 * callback. invoke builds a fresh instance through create, which stores the incoming response in a
 * field, and then runs it. Each emission therefore gets its own instance of this step.
 */
package app.home.compose;

import tormevan.app.data.app.CurrentFlowResponse;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "tormevan.app.ui.screens.home.HomeViewModel$getCurrentFlow$3", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class CurrentFlowCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Only create sets this field. It holds the emitted value and is cast to CurrentFlowResponse
    // when the body runs.
    public Object response;
    public final Function1<String, Unit> onFlowLoaded;

    public CurrentFlowCollector(Function1<? super String, Unit> onFlowLoaded, Continuation completion) {
        super(2, completion);
        this.onFlowLoaded = (Function1<String, Unit>) onFlowLoaded;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String flow = ((CurrentFlowResponse) this.response).getFlow();
        // The flow string is passed on unchanged, and this step makes no checks of its own.
        this.onFlowLoaded.invoke(flow);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        CurrentFlowCollector collector = new CurrentFlowCollector(this.onFlowLoaded, completion);
        collector.response = value;
        return (Continuation) collector;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CurrentFlowCollector) this.create((CurrentFlowResponse) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
