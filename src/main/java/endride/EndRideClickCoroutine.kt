/*
 * Suspends until the ride settings emit a non-null value, then decides how an end-ride click
 * proceeds. When isUserEndBelmeTra is set, the end location is updated only if both the supplied
 * check passes and location is available; otherwise the alert is shown.
 */
package endride

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.endride.EndRideViewModel

suspend fun EndRideClickCoroutine(viewModel: EndRideViewModel, locationCheck: () -> Boolean) {
    val settings = viewModel.rideUseCase.settings().filterNotNull().first()
    if (settings.isUserEndBelmeTra) {
        if(locationCheck()) {
            val value = viewModel.locationObserver.locationAvailable.value
            // A null availability value counts the same as false.
            if (value == true) {
                EndRideViewModel.updateEndLocation(viewModel)
            } else {
                EndRideViewModel.showBelmeTraAlert(viewModel)
            }
        } else {
            EndRideViewModel.showBelmeTraAlert(viewModel)
        }
    } else {
        EndRideViewModel.updateEndLocation(viewModel)
    }
}
