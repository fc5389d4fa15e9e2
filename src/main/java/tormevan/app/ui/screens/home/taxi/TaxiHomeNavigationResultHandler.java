/*
 * Handles a TaxiCancelScheduledRideResult: stores the result's scheduled ride info in the view
 * model's rideCodeState and, when the home screen is in a Confirmed state that is not loading,
 * asks the map controller to fetch taxi classes again for the current places. create stores the
 * incoming result in navigationResult on a fresh instance, and invokeSuspend reads it back. The
 * body returns Boolean.TRUE whether or not a refetch was started.
 */
package tormevan.app.ui.screens.home.taxi;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.welvevia.TaxiCancelScheduledRideResult;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.ui.common.DismissUnitAction;
import app.ui.common.NoOpUnitAction;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel$observeNavigationResult$1$4", f = "TaxiHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class TaxiHomeNavigationResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object navigationResult;
    public final CoroutineScope scope;
    public final TaxiHomeViewModel viewModel;

    public TaxiHomeNavigationResultHandler(TaxiHomeViewModel taxiHomeViewModel, CoroutineScope coroutineScope, Continuation<? super TaxiHomeNavigationResultHandler> continuation) {
        super(2, (Continuation) continuation);
        viewModel = taxiHomeViewModel;
        scope = coroutineScope;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        TaxiHomeNavigationResultHandler navigationResultHandler = new TaxiHomeNavigationResultHandler(viewModel, scope, (Continuation) continuation);
        navigationResultHandler.navigationResult = obj;
        return (Continuation<Unit>) (Continuation) navigationResultHandler;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((TaxiHomeNavigationResultHandler) (Object) create((TaxiCancelScheduledRideResult) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TaxiCancelScheduledRideResult taxiCancelScheduledRideResult = (TaxiCancelScheduledRideResult) navigationResult;
        // The ride info is written before the state check, so it is updated even when no refetch
        // follows.
        viewModel.rideCodeState.setValue(taxiCancelScheduledRideResult.getScheduledRideInfo());
        TaxiHomeUiState homeState = (TaxiHomeUiState) viewModel.getHomeUiState().getValue();
        // The refetch is skipped while a Confirmed state is loading, and whenever the home state
        // is any other kind.
        if (homeState instanceof TaxiHomeUiState.Confirmed && !((TaxiHomeUiState.Confirmed) homeState).isLoading) {
            RequestTaxiRide requestTaxiRide = viewModel.mapController;
            List list = (List) requestTaxiRide.getPlaces().getValue();
            // A null place list skips the refetch.
            if (list != null) {
                NoOpUnitAction noOpUnitAction = NoOpUnitAction.INSTANCE;
                DismissUnitAction dismissUnitAction = DismissUnitAction.INSTANCE;
                // Receives the scope captured at construction, not this body's own coroutine
                // context.
                requestTaxiRide.getTaxiClasses(scope, list, noOpUnitAction, dismissUnitAction);
            }
        }
        return Boolean.TRUE;
    }
}
