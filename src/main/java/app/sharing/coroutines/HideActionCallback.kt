/*
 * Callback that clears the card view model's locating flag by setting it to false.
 */
package app.sharing.coroutines

import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel

class HideActionCallback(
    private val vehicleCardViewModel: VehicleCardViewModel
) : () -> Unit {

    override fun invoke() {
        vehicleCardViewModel.locatingFlag.value = false
    }
}
