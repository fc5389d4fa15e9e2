/*
 * Handles an EndRideEvent by passing its vehicleId, together with the CoroutineScope held since
 * construction, to the card view model's onEndRideButtonClick. create builds a new instance with
 * the same view model and scope and stores the event in it. invoke runs that instance immediately
 * and returns TRUE.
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

@DebugMetadata(c = "tormevan.app.ui.screens.home.sharing.VehicleCardViewModel$observeNavigationResult$1$3", f = "VehicleCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class NavigationIdHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope scope;
    // Filled in only by create. The body reads vehicleId from it, so the body needs an instance
    // made by create, or it throws NullPointerException.
    public Object event;
    public final VehicleCardViewModel viewModel;

    public NavigationIdHandler(VehicleCardViewModel vehicleCardViewModel, CoroutineScope coroutineScope, Continuation<? super NavigationIdHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = vehicleCardViewModel;
        this.scope = coroutineScope;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        NavigationIdHandler navigationIdHandler = new NavigationIdHandler(viewModel, scope, (Continuation) completion);
        navigationIdHandler.event = value;
        return (Continuation<Unit>) (Continuation) navigationIdHandler;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument has to be an EndRideEvent, or the cast throws ClassCastException.
        return ((NavigationIdHandler) (Object) create((EndRideEvent) p1, (Continuation<?>) (Continuation<Unit>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        int i = ((EndRideEvent) event).vehicleId;
        VehicleCardViewModel vehicleCardViewModel = viewModel;
        // The handler's own scope is handed over, so the click logic gets the scope this handler
        // was built with.
        vehicleCardViewModel.onEndRideButtonClick(scope, i);
        return Boolean.TRUE;
    }
}
