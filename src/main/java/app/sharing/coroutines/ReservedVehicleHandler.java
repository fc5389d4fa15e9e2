/*
 * Applies a ReservedVehicleResponse to the sharing home view model. If the response has no
 * vehicle, nothing changes. If it has one, that vehicle's id may become the pending selected
 * vehicle and is written into the current reservation header status. create stores the response in
 * a fresh instance, and invoke runs it at once.
 */
package app.sharing.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import app.home.compose.HeaderStatus;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import tormevan.app.data.vehicle.ReservedVehicleResponse;
import tormevan.app.data.vehicle.Vehicle;
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.home.sharing.SharingHomeViewModel$updateReservedVehicleFetcher$1$2", f = "SharingHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class ReservedVehicleHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SharingHomeViewModel viewModel;
    public Object response;

    public ReservedVehicleHandler(SharingHomeViewModel sharingHomeViewModel, Continuation<? super ReservedVehicleHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = sharingHomeViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ReservedVehicleHandler reservedVehicleHandler = new ReservedVehicleHandler(viewModel, (Continuation) completion);
        reservedVehicleHandler.response = value;
        return (Continuation<Unit>) (Continuation) reservedVehicleHandler;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ReservedVehicleHandler) (Object) create((ReservedVehicleResponse) p1, (Continuation<?>) (Continuation<Unit>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        ReservedVehicleResponse response = (ReservedVehicleResponse) this.response;
        Vehicle vehicle = response.vehicle;
        if (vehicle != null) {
            // Unboxing throws NullPointerException if the flag's value is null.
            boolean booleanValue = (Boolean) viewModel.isFreeFloatingMode.getValue();
            int i = vehicle.id;
            // In free-floating mode the pending selection is never touched.
            if (!booleanValue) {
                MutableStateFlow mutableStateFlow = viewModel.pendingSelectedVehicleId;
                // Only an empty slot is filled; an id that is already pending is kept. Example:
                // pending null with vehicle 42 gives 42, but pending 7 stays 7.
                if (mutableStateFlow.getValue() == null) {
                    mutableStateFlow.setValue(Integer.valueOf(i));
                }
            }
            MutableStateFlow mutableStateFlow2 = viewModel.vehicleRepository.headerStatusFlow;
            HeaderStatus.Reservation reservation = (HeaderStatus.Reservation) mutableStateFlow2.getValue();
            // Copies the reservation's timing fields unchanged and replaces only the vehicle id.
            // With no reservation present the flow is set back to null, so no header is created
            // here. Any HeaderStatus other than Reservation in the flow makes the cast throw.
            mutableStateFlow2.setValue(reservation != null ? new HeaderStatus.Reservation(reservation.secondsLeftWhenCreated, reservation.createdElapsedRealtime, Integer.valueOf(i)) : null);
        }
        return Unit.INSTANCE;
    }
}
