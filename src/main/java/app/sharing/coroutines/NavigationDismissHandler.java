/*
 * Handles an EndRideEvent by calling onEndRideButtonClick on the card view model with the event's
 * vehicleId and the CoroutineScope given at construction. create copies the view model and scope
 * into a fresh instance and stores the event there. invoke runs that instance at once, and the
 * handler returns TRUE.
 */
package app.sharing.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import app.home.compose.EndRideEvent;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.home.sharing.VehicleCardViewModel$observeNavigationResult$1$4", f = "VehicleCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class NavigationDismissHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope scope;
    // Set only by create. If the body runs on an instance built straight from the constructor, the
    // cast yields null and reading vehicleId throws NullPointerException.
    public Object event;
    public final VehicleCardViewModel viewModel;

    public NavigationDismissHandler(VehicleCardViewModel vehicleCardViewModel, CoroutineScope coroutineScope, Continuation<? super NavigationDismissHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = vehicleCardViewModel;
        this.scope = coroutineScope;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        NavigationDismissHandler navigationDismissHandler = new NavigationDismissHandler(viewModel, scope, (Continuation) completion);
        navigationDismissHandler.event = value;
        return (Continuation<Unit>) (Continuation) navigationDismissHandler;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A non-EndRideEvent argument fails this cast before any instance is created.
        return ((NavigationDismissHandler) (Object) create((EndRideEvent) p1, (Continuation<?>) (Continuation<Unit>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        int i = ((EndRideEvent) event).vehicleId;
        VehicleCardViewModel vehicleCardViewModel = viewModel;
        // The scope passed here is the one captured at construction, not one taken from the view
        // model.
        vehicleCardViewModel.onEndRideButtonClick(scope, i);
        return Boolean.TRUE;
    }
}
