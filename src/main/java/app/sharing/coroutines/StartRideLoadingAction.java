/*
 * A one-argument suspend lambda that sets the card view model's startRideFlag to true and returns
 * Unit. invoke uses create to make a new instance tied to the same view model and runs it straight
 * away. Every call therefore runs on a fresh continuation, while all instances write to the one
 * view model's flag.
 */
package app.sharing.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.home.sharing.VehicleCardViewModel$onStartRideButtonClick$1$1", f = "VehicleCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class StartRideLoadingAction extends SuspendLambda implements Function1<Object, Object> {
    public final VehicleCardViewModel viewModel;

    public StartRideLoadingAction(VehicleCardViewModel vehicleCardViewModel, Continuation<? super StartRideLoadingAction> continuation) {
        // Arity 1 counts only the continuation, since the lambda takes no other argument.
        super(1, (Continuation) continuation);
        this.viewModel = vehicleCardViewModel;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new StartRideLoadingAction(viewModel, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1) {
        return ((StartRideLoadingAction) (Object) create((Continuation<?>) (Continuation<Unit>) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed result is rethrown before the flag changes. Through invoke the result is Unit,
        // so the check passes.
        ResultKt.throwOnFailure($result);
        viewModel.startRideFlag.setValue(true);
        return Unit.INSTANCE;
    }
}
