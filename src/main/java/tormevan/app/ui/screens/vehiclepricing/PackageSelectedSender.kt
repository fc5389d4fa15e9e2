/*
 * Holds one package from construction on, and each time it is invoked sends PackageSelected with
 * that package's id.
 */
package tormevan.app.ui.screens.vehiclepricing

import tormevan.app.data.vehicle.PricingPackage

class PackageSelectedSender(
    private val onEvent: (VehiclePricingUiEvent) -> Unit,
    private val pricingPackage: PricingPackage
) : () -> Unit {
    override fun invoke() {
        onEvent(VehiclePricingUiEvent.PackageSelected(pricingPackage.id))
    }
}
