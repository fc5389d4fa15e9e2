/*
 * A no-argument function object that sends PackagesTab to the given callback.
 */
package tormevan.app.ui.screens.vehiclepricing

class CancelEventSender(private val onEvent: (VehiclePricingUiEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onEvent(VehiclePricingUiEvent.PackagesTab)
    }
}
