/*
 * A no-argument function object that sends RatesTab to the given callback.
 */
package tormevan.app.ui.screens.vehiclepricing

class ConfirmEventSender(private val onEvent: (VehiclePricingUiEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onEvent(VehiclePricingUiEvent.RatesTab)
    }
}
