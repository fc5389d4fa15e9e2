/*
 * Reacts to a CancelReservationResult by starting a cancel-reservation load through DataLoader.
 * The result value itself is ignored: create keeps only the view model. The load receives the view
 * model's action runner and scope, plus a CancelReservationFlag, a CancelReservationCoroutine and
 * a ReservationCanceledAction, all bound to the same view model. The handler then returns TRUE.
 */
package app.sharing.coroutines;

import cancelreservation.CancelReservationResult;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import storage.DataLoader;
import viewmodel.ViewModelCoroutineScope;
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.home.sharing.VehicleCardViewModel$observeNavigationResult$1$2", f = "VehicleCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class NavigationDialogHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VehicleCardViewModel viewModel;

    public NavigationDialogHandler(VehicleCardViewModel vehicleCardViewModel, Continuation<? super NavigationDialogHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = vehicleCardViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new NavigationDialogHandler(viewModel, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The argument must be a CancelReservationResult or the cast fails, even though create
        // then drops it.
        return ((NavigationDialogHandler) (Object) create((CancelReservationResult) p1, (Continuation<?>) (Continuation<Unit>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        VehicleCardViewModel vehicleCardViewModel = viewModel;
        // load is a plain call with nothing to suspend on, so the body returns TRUE as soon as the
        // work is handed over. The scope passed is the view model's, not the one this lambda runs
        // in.
        DataLoader.load(vehicleCardViewModel.actionRunner, ViewModelCoroutineScope.scopeFor(vehicleCardViewModel), new CancelReservationFlag(vehicleCardViewModel, null), new CancelReservationCoroutine(vehicleCardViewModel, null), null, null, new ReservationCanceledAction(vehicleCardViewModel), 24);
        return Boolean.TRUE;
    }
}
