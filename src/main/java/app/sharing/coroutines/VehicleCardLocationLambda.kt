/*
 * Runs a start-ride action when called with no arguments. It hands the view model's action runner
 * a drag-swap coroutine, a drag-drop state built from the vehicle index, current location and id,
 * and a start-ride coroutine that carries the selected ids. It passes a dialog-flag reset as the
 * completion step.
 */
package app.sharing.coroutines

import app.data.runAction
import kotlinx.coroutines.CoroutineScope
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel

class VehicleCardLocationLambda(
    private val viewModel: VehicleCardViewModel,
    private val scope: CoroutineScope,
    private val vehicleIndex: Int,
    private val vehicleId: String,
    private val selectedIds: List<Int>,
) : () -> Unit {
    override fun invoke() {
        // The location is read on each call rather than at construction, so every call uses the
        // current last value.
        val location = viewModel.locationObserver.locationSource.lastLocation.value
        viewModel.actionRunner.runAction(
            scope,
            DragSwapCoroutine(viewModel),
            DragDropState(viewModel, vehicleIndex, location, vehicleId),
            StartRideClickCoroutine(viewModel, vehicleId, selectedIds),
            onComplete = ResetDialogFlagAction(viewModel),
        )
    }
}
