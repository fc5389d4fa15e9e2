/*
 * Opens the addon info screen. It builds AddonInfoArgs from the addon, the new-addon flag, the
 * vehicle's model id and a form flag, turns them into a route, and sends that route through the
 * view model's navigator.
 */
package app.sharing.coroutines

import addon.buildRoute
import tormevan.app.data.vehicle.Addon
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.ui.screens.addoninfo.AddonInfoArgs
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel

class OpenAddonInfoAction(private val viewModel: VehicleCardViewModel, private val addon: Addon, private val isNewAddon: Boolean, private val vehicle: Vehicle, private val showDetails: Boolean) : () -> Unit {
    override fun invoke() {
        val modelId = vehicle.modelId
        // The form flag is the inverse of showDetails: true for showDetails gives false here.
        val showForm = !showDetails
        val args = AddonInfoArgs(addon, isNewAddon, modelId, showForm)
        val route = buildRoute(args)
        viewModel.navigator.sendEvent(route)
    }
}
