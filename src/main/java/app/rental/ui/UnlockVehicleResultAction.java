/*
 * Coroutine body run with a ContinueRideResponse that reacts to the unlock outcome. On success it
 * stores in selectedVehicle a copy of selectedVehicle2 with paused set to false. On an error
 * flagged as insufficient funds it navigates to the insufficient-funds route. On any other error
 * with a non-empty message it navigates to an API error dialog showing that message. An error with
 * a null or empty message, or a response of neither type, changes nothing.
 */
package app.rental.ui;

import apierror.dialog.ApiErrorNavigation;
import insufficientfunds.InsufficientFundsRouteKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import tormevan.app.data.vehicle.ContinueRideResponseError;
import tormevan.app.data.vehicle.ContinueRideResponseSuccess;
import tormevan.app.data.vehicle.Vehicle;
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel;
import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsArgs;
import tormevan.core.ui.screens.apierror.DialogArgs;
import app.vehicle.ContinueRideResponse;

@DebugMetadata(c = "tormevan.app.ui.screens.home.rental.RentalHomeViewModel$unlockVehicle$3", f = "RentalHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class UnlockVehicleResultAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Incoming ContinueRideResponse, set by create and read by invokeSuspend.
    public Object result;
    public final RentalHomeViewModel this$0;

    public UnlockVehicleResultAction(RentalHomeViewModel rentalHomeViewModel, Continuation<? super UnlockVehicleResultAction> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = rentalHomeViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        UnlockVehicleResultAction unlockVehicleResultAction = new UnlockVehicleResultAction(this.this$0, (Continuation) continuation);
        unlockVehicleResultAction.result = obj;
        return (Continuation<Unit>) (Continuation) unlockVehicleResultAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UnlockVehicleResultAction) (Object) create((ContinueRideResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ContinueRideResponse continueRideResponse = (ContinueRideResponse) this.result;
        boolean isSuccess = continueRideResponse instanceof ContinueRideResponseSuccess;
        RentalHomeViewModel rentalHomeViewModel = this.this$0;
        if (isSuccess) {
            MutableStateFlow selectedVehicleState = rentalHomeViewModel.selectedVehicle;
            Vehicle value = (Vehicle) rentalHomeViewModel.selectedVehicle2.getValue();
            // A missing vehicle leaves null in selectedVehicle instead of throwing.
            selectedVehicleState.setValue(value != null ? Vehicle.copyWithPaused(value, false) : null);
        } else if (continueRideResponse instanceof ContinueRideResponseError) {
            ContinueRideResponseError continueRideResponseError = (ContinueRideResponseError) continueRideResponse;
            // The insufficient-funds flag is checked first, so such an error never shows the
            // message dialog even if it carries a message.
            if (continueRideResponseError.getActionInsufficientFunds()) {
                // The args carry the error's payment method flow and amount, with the fixed string
                // RENTAL between them.
                rentalHomeViewModel.navigator.navigate(InsufficientFundsRouteKt.buildInsufficientFundsRoute(new InsufficientFundsArgs(continueRideResponseError.getPaymentMethodFlow(), "RENTAL", continueRideResponseError.getInsufficientFundsAmount())));
            } else {
                String message = continueRideResponseError.getMessage();
                // Example: a message of "" or null skips navigation, while "Card declined" opens
                // the dialog.
                if (message != null && message.length() != 0) {
                    // The message is the first DialogArgs field, and the route template string is
                    // passed as the last one.
                    rentalHomeViewModel.navigator.navigate(ApiErrorNavigation.buildApiErrorDestination$default(new DialogArgs(continueRideResponseError.getMessage(), null, null, null, null, null, null, null, false, null, true, "apiErrorRoute/{argumentPlaceholder}"), null, false, 6));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
