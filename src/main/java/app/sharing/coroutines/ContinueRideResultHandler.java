/*
 * Handles the response of a continue-ride request for the vehicle card. create stores the incoming
 * ContinueRideResponse in a fresh instance, and invoke runs that instance straight away. A success
 * sends a VehiclePauseStateUpdatedResult carrying resultId and false. An error either opens the
 * insufficient-funds screen with the fund and balance, or opens a dialog showing its message if
 * that message is non-empty. Any other kind of response does nothing.
 */
package app.sharing.coroutines;

import apierror.DialogRouteKt;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.home.compose.VehiclePauseStateUpdatedResult;
import insufficientfunds.InsufficientFundsRouteKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import vehicle.ContinueRideResponse;
import tormevan.app.data.vehicle.ContinueRideResponseError;
import tormevan.app.data.vehicle.ContinueRideResponseSuccess;
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel;
import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsArgs;
import tormevan.core.ui.screens.apierror.DialogArgs;

@DebugMetadata(c = "tormevan.app.ui.screens.home.sharing.VehicleCardViewModel$continueRide$3", f = "VehicleCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class ContinueRideResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // Passed unchanged into the success result. create copies it into each new instance, so every
    // run reports the same id.
    public final int resultId;
    public final VehicleCardViewModel viewModel;
    // Set by create, not by the constructor. The body casts it to ContinueRideResponse, so a body
    // run on an instance that was not made by create sees null, and neither branch is taken.
    public Object response;

    public ContinueRideResultHandler(VehicleCardViewModel viewModel, int resultId, Continuation<? super ContinueRideResultHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.resultId = resultId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ContinueRideResultHandler continueRideResultHandler = new ContinueRideResultHandler(viewModel, resultId, (Continuation) completion);
        continueRideResultHandler.response = value;
        return (Continuation<Unit>) (Continuation) continueRideResultHandler;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ContinueRideResultHandler) (Object) create((ContinueRideResponse) p1, (Continuation<?>) (Continuation<Unit>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        ContinueRideResponse response = (ContinueRideResponse) this.response;
        if (response instanceof ContinueRideResponseSuccess) {
            // On success nothing is navigated here. Only the result is sent, with the two given
            // strings.
            viewModel.navigator.sendResult(new VehiclePauseStateUpdatedResult(resultId, false), "VehiclePauseStateUpdatedResult", "homeRoute");
        } else if (response instanceof ContinueRideResponseError) {
            ContinueRideResponseError error = (ContinueRideResponseError) response;
            boolean insufficient = error.insufficientFunds;
            // Insufficient funds takes priority: a message carried by the same error is not shown.
            if (insufficient) {
                // The "SHARING" tag, the fund and the balance go into the args as they come from
                // the error.
                viewModel.navigator.navigate(InsufficientFundsRouteKt.buildInsufficientFundsRoute(new InsufficientFundsArgs("SHARING", error.fund, error.balance)));
            } else {
                String str = error.message;
                // A null or empty message opens no dialog. So an error that is neither
                // insufficient-funds nor carries text ends with no visible reaction.
                if (str != null && str.length() != 0) {
                    viewModel.navigator.navigate(DialogRouteKt.buildDialogRoute(new DialogArgs(error.message, null, null, null, null, null, null, null, false, null, false, null, 4094, null), null, false, 6));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
