/*
 * A one-argument suspend lambda that sets the card view model's locatingFlag to true and then
 * finishes with Unit. invoke calls create to build a fresh instance bound to the same view model,
 * then runs that instance's body at once. Each call therefore gets its own continuation, while
 * every instance shares the one view model.
 */
package app.sharing.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.home.sharing.VehicleCardViewModel$continueRide$1", f = "VehicleCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class ContinueRideLoadingAction extends SuspendLambda implements Function1<Object, Object> {
    public final VehicleCardViewModel viewModel;

    public ContinueRideLoadingAction(VehicleCardViewModel viewModel, Continuation<? super ContinueRideLoadingAction> continuation) {
        // Arity 1 is the continuation, the only argument this lambda takes.
        super(1, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ContinueRideLoadingAction(viewModel, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1) {
        return ((ContinueRideLoadingAction) (Object) create((Continuation<?>) (Continuation<Unit>) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed result is rethrown before the flag is touched. From invoke the result is Unit,
        // so the check passes.
        ResultKt.throwOnFailure($result);
        viewModel.locatingFlag.setValue(true);
        return Unit.INSTANCE;
    }
}
