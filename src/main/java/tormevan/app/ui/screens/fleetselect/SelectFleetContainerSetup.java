package tormevan.app.ui.screens.fleetselect;

import ds.CoroutineScope;

import er.ResultKt;
import er.Unit;

import jr.Continuation;

import lr.DebugMetadata;
import lr.SuspendLambda;

import sr.Function2;

@DebugMetadata(c = "tormevan.app.ui.screens.fleetselect.SelectFleetViewModel$container$1$1", f = "SelectFleetViewModel.kt", l = {}, m = "invokeSuspend")
public final class SelectFleetContainerSetup extends SuspendLambda implements Function2 {
    public Object scope;
    public final SelectFleetViewModel viewModel;

    public SelectFleetContainerSetup(SelectFleetViewModel selectFleetViewModel, Continuation<? super SelectFleetContainerSetup> continuation) {
        super(2, (Continuation) continuation);
        viewModel = selectFleetViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each call gets a fresh instance holding the scope argument, so one instance is never
        // reused across runs.
        SelectFleetContainerSetup setup = new SelectFleetContainerSetup(viewModel, (Continuation) continuation);
        setup.scope = obj;
        return (Continuation<Unit>) (Continuation) setup;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SelectFleetContainerSetup) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Starts the two child coroutines in the given scope.
        ds.f_2.b(coroutineScope, null, null, new SelectFleetObserveUser(viewModel, null), 3);
        // The two observers run concurrently; neither waits for the other, and this body returns
        // as soon as both are launched.
        ds.f_2.b(coroutineScope, null, null, new SelectFleetObserveAppPrefs(viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
