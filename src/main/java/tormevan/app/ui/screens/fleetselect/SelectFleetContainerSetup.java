/*
 * Launches two child coroutines in the scope it runs in: one built from SelectFleetObserveUser and
 * one from SelectFleetObserveAppPrefs, each given the same view model. The scope arrives through
 * create, which stores it in the scope field of a fresh instance. invoke calls create and then
 * invokeSuspend, so on that path the body reads the scope create just set.
 */
package tormevan.app.ui.screens.fleetselect;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.app.ui.screens.fleetselect.SelectFleetViewModel$container$1$1", f = "SelectFleetViewModel.kt", l = {}, m = "invokeSuspend")
public final class SelectFleetContainerSetup extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create, before invokeSuspend casts it back to CoroutineScope.
    public Object scope;
    public final SelectFleetViewModel viewModel;

    public SelectFleetContainerSetup(SelectFleetViewModel selectFleetViewModel, Continuation<? super SelectFleetContainerSetup> continuation) {
        super(2, (Continuation) continuation);
        viewModel = selectFleetViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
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
        // Rethrows if the resume value carries a failure; on the invoke path the value is Unit, so
        // this passes.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Starts the two child coroutines in the given scope.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SelectFleetObserveUser(viewModel, null));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SelectFleetObserveAppPrefs(viewModel, null));
        // Returns without waiting for the children; with CoroutineStart.DEFAULT each launch only
        // schedules its coroutine under the scope's job.
        return Unit.INSTANCE;
    }
}
