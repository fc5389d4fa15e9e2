/*
 * Opens the support screen. It builds a route from the fixed SHARING context and the vehicle's
 * name, then sends it through the view model's navigator.
 */
package app.sharing.coroutines

import tormevan.app.data.vehicle.Vehicle
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel
import tormevan.app.ui.screens.support.SupportArgs
import app.navigation.support.SupportRouteBuilder

class OpenSupportAction(private val viewModel: VehicleCardViewModel, private val vehicle: Vehicle) : () -> Unit {
    override fun invoke() {
        val vehicleName = vehicle.name
        val args = SupportArgs("SHARING", vehicleName)
        val route = SupportRouteBuilder.route(args)
        viewModel.navigator.sendEvent(route)
    }
}
