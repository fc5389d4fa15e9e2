/*
 * Callable wrapper that suspends while the view model's vehicle repository cancels the
 * reservation.
 */
package app.sharing.coroutines

import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel

class CancelReservationCoroutine(
    private val viewModel: VehicleCardViewModel,
) {
    suspend operator fun invoke() = viewModel.vehicleRepository.cancelReservation()
}
