/*
 * Opens the pricing screen for this vehicle. It builds a route from the vehicle's id and sends it
 * through the view model's navigator.
 */
package app.sharing.coroutines

import tormevan.app.data.vehicle.Vehicle
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel
import tormevan.app.ui.screens.vehiclepricing.VehiclePricingArgs
import vehiclepricing.VehiclePricingRoute

class OpenPricingAction(private val viewModel: VehicleCardViewModel, private val vehicle: Vehicle) : () -> Unit {
    override fun invoke() {
        val vehicleId = vehicle.id
        val args = VehiclePricingArgs(vehicleId)
        val route = VehiclePricingRoute.buildRoute(args)
        viewModel.navigator.sendEvent(route)
    }
}
