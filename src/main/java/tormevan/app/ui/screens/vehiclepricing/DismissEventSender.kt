/*
 * A no-argument function object that sends Close to the given callback.
 */
package tormevan.app.ui.screens.vehiclepricing

class DismissEventSender(private val onEvent: (VehiclePricingUiEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onEvent(VehiclePricingUiEvent.Close)
    }
}
